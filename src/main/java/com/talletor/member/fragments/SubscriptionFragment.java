/*
 * Builds a read-only screen from the session. onCreateView inflates the layout, then copies the
 * e-mail id and mobile number from SessionManager's application data into two text views. Nothing
 * is fetched or edited here.
 */
package com.talletor.member.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.indbrewardz.R;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.common.model.ApplicationDataModel;
import com.talletor.member.SessionManager;

/**
 * Shows where the signed-in member receives program communication: the registered e-mail id and
 * mobile number.
 */
public class SubscriptionFragment extends BaseFragment {

    public SubscriptionFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        // Read each time the view is built, so a rebuilt view shows the current session values.
        ApplicationDataModel data = SessionManager.getInstance().getApplicationData();
        ((TextView) view.findViewById(R.id.tvSubscriptionEmail)).setText(data.getEmailId());
        ((TextView) view.findViewById(R.id.tvSubscriptionMobile)).setText(data.getMobileNumber());
        return view;
    }
}
