/*
 * Shows a non-cancelable bottom sheet that lists either operators or regions in a RecyclerView and
 * forwards the picked operator code to the caller's listener. The sheet is forced to stay
 * expanded. The dialog lives in a public static field, so each call replaces the reference to the
 * previous sheet.
 */
package com.talletor.recharge;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.common.customviews.CustomTextView;
import com.talletor.recharge.adapter.OperatorListAdapter;
import com.talletor.recharge.interfaces.OperatorClickListener;

import app.recharge.ui.DismissClickListener;

import java.util.ArrayList;

public class RechargeUtils {
    /**
     * Holds the most recently created sheet; the state callback dismisses through this field, so
     * it acts on whichever sheet was built last.
     */
    public static BottomSheetDialog bottomSheetDialog;


    public static void showOperatorSheet(final FragmentActivity activity, ArrayList operatorLists, ArrayList regionList, OperatorClickListener listener) {
        CustomTextView tvTitle;
        RecyclerView operatorListRecyclerView;

        // A null activity returns with nothing shown and leaves the static field unchanged.
        if (activity == null) {
            return;
        }
        bottomSheetDialog = new BottomSheetDialog(activity);

        // Back presses and outside taps do not cancel this dialog.
        bottomSheetDialog.setCancelable(false);

        @SuppressLint("InflateParams") View bottomSheetView = View.inflate(activity, R.layout.layout_info_dialog, null);
        bottomSheetDialog.setContentView(bottomSheetView);
        ConstraintLayout constraintLayout = bottomSheetView.findViewById(R.id.bottomSheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(constraintLayout);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        tvTitle = bottomSheetView.findViewById(R.id.tvTitle);
        // A non-null operator list selects the operator title; otherwise the region title is used,
        // whatever regionList holds.
        if (operatorLists != null) {
            tvTitle.setText(activity.getResources().getString(R.string.select_operator));
        } else {
            tvTitle.setText(activity.getResources().getString(R.string.select_region));
        }
        ((CustomImageView) bottomSheetView.findViewById(R.id.ivClose)).setOnClickListener(new DismissClickListener());

        // Being non-hideable, together with the callback re-expanding on collapse, keeps the sheet
        // fully open. The STATE_HIDDEN branch dismisses through the static field.
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });


        operatorListRecyclerView = bottomSheetView.findViewById(R.id.recyclerViewOperatorList);
        // Both lists pass to the adapter unchanged, and the lambda relays each chosen operator
        // code to the caller's listener.
        OperatorListAdapter operatorListAdapter = new OperatorListAdapter(activity, operatorLists, regionList, operatorCode -> listener.onClick(operatorCode));
        operatorListRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        operatorListRecyclerView.setAdapter(operatorListAdapter);
        bottomSheetDialog.show();

    }
}
