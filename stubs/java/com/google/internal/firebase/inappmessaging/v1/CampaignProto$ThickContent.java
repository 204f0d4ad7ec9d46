// Stand-in for Firebase in-app messaging's CampaignProto.ThickContent: a campaign's test flag and
// priority.
package com.google.internal.firebase.inappmessaging.v1;

import com.google.firebase.inappmessaging.CommonTypesProto$Priority;

public final class CampaignProto$ThickContent {

    private final boolean isTestCampaign;
    private final CommonTypesProto$Priority priority;

    public CampaignProto$ThickContent(boolean isTestCampaign, CommonTypesProto$Priority priority) {
        this.isTestCampaign = isTestCampaign;
        this.priority = priority;
    }

    // Whether this is a test campaign
    public boolean A() {
        return isTestCampaign;
    }

    public CommonTypesProto$Priority C() {
        return priority;
    }
}
