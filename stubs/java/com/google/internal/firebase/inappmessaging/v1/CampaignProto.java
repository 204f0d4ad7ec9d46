// Stand-in for Firebase in-app messaging's CampaignProto: a campaign as the app receives it.
package com.google.internal.firebase.inappmessaging.v1;

import com.google.firebase.inappmessaging.CommonTypesProto;

public final class CampaignProto {

    private CampaignProto() {
    }

    // Stand-in for Firebase in-app messaging's CampaignProto.ThickContent: a campaign's test flag and
    // priority.
    public static final class ThickContent {

        private final boolean isTestCampaign;
        private final CommonTypesProto.Priority priority;

        public ThickContent(boolean isTestCampaign, CommonTypesProto.Priority priority) {
            this.isTestCampaign = isTestCampaign;
            this.priority = priority;
        }

        // Whether this is a test campaign
        public boolean getIsTestCampaign() {
            return isTestCampaign;
        }

        public CommonTypesProto.Priority getPriority() {
            return priority;
        }
    }
}
