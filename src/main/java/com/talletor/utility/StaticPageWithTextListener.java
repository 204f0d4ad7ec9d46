/*
 * Callback for a static content fetch that appends extraText to the page body. The first entry's
 * description followed by extraText becomes the web dialog's content, under that entry's title.
 * The activity is stored as a Context and cast to BaseActivity when used; errors and an empty list
 * show nothing.
 */
package com.talletor.utility;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.talletor.common.activity.BaseActivity;
import com.talletor.common.apimanagers.StaticContentApiManager;
import com.talletor.common.fragments.WebDialogFragment;
import com.talletor.common.model.StaticContentResponseModel;

import java.util.List;

class StaticPageWithTextListener implements StaticContentApiManager.StaticContentListener {
    public final Context context;
    public final String extraText;

    public StaticPageWithTextListener(FragmentActivity activity, String extraText) {
        this.context = activity;
        this.extraText = extraText;
    }

    @Override
    public final void onError(String message) {

    }

    @Override
    public final void onContentReceived(List<StaticContentResponseModel> responseModels) {
        if (!responseModels.isEmpty())
            WebDialogFragment.showWebDialog(
                ((BaseActivity) this.context).getSupportFragmentManager(), null
                , responseModels.get(0).getDescription() + this.extraText, responseModels.get(0).getTitle());
    }
}
