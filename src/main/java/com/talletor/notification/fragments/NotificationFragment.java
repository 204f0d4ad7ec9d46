/*
 * Notifications screen that only inflates its layout. Passing false leaves attaching the view to
 * the container to the fragment manager; no state or listeners are set up here.
 */
package com.talletor.notification.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.indbrewardz.R;

/**
 * Notifications screen, opened from the account menu.
 */
public class NotificationFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification, container, false);
    }
}
