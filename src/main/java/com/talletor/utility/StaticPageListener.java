/*
 * Callback for a static content fetch. When at least one entry arrives, the first entry's
 * description and title are shown in a web dialog on the fragment manager of the context, which
 * must be a BaseActivity. Errors and an empty list show nothing.
 */
package com.talletor.utility;

import android.content.Context;

import com.talletor.common.activity.BaseActivity;
import com.talletor.common.apimanagers.StaticContentApiManager;
import com.talletor.common.fragments.WebDialogFragment;
import com.talletor.common.model.StaticContentResponseModel;

import java.util.List;

class StaticPageListener implements StaticContentApiManager.StaticContentListener {
    public final Context context;

    public StaticPageListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onError(String message) {

    }

    @Override
    public final void onContentReceived(List<StaticContentResponseModel> responseModels) {
        if (!responseModels.isEmpty())
            WebDialogFragment.showWebDialog(
                    ((BaseActivity) this.context).getSupportFragmentManager(), null
                    , responseModels.get(0).getDescription(), responseModels.get(0).getTitle());
    }
}
