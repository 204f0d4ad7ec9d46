/*
 * Shows the outcome of a finished payment. onCreate reads moduleId, orderId and
 * TRANSACTION_DETAILS from the arguments, which must be present, and onCreateView fills in status,
 * order number and amount from the transaction model. For a successful order it asks
 * PaymentReceiptManager for the receipt and shows the mailed address when the answer arrives. The
 * dialog can't be cancelled, so tapping the order number and pressing Done are the only ways out.
 */
package com.talletor.payment.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.indbrewardz.R;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.apimanagers.PaymentReceiptManager;
import com.talletor.common.fragments.TrackOrderFragment;
import com.talletor.common.model.TransactionDetailsModel;
import com.talletor.utility.Utils;

/**
 * Final screen of a payment: shows whether the order went through, its number and amount, and for
 * a successful order the address its receipt was mailed to. The order number opens its items; Done
 * leads home.
 */
public class PaymentStatusDialogFragment extends DialogFragment {

    public String moduleId;
    public String orderId;
    public TransactionDetailsModel transactionDetails;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL with the app theme gives the dialog the app's regular look rather than a
        // dialog theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
        moduleId = getArguments().getString("moduleId");
        orderId = getArguments().getString("orderId");
        transactionDetails = getArguments().getParcelable("TRANSACTION_DETAILS");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payment_status_dialog, container, false);
        setCancelable(false);
        TextView tvStatus = rootView.findViewById(R.id.tvPaymentStatus);
        TextView tvOrderNo = rootView.findViewById(R.id.tvOrderNo);
        TextView tvAmount = rootView.findViewById(R.id.tvAmount);
        final TextView tvReceipt = rootView.findViewById(R.id.tvReceipt);

        // An empty model (error before the order was confirmed) counts as a failure
        boolean isSuccessful = "Successful".equalsIgnoreCase(transactionDetails.status);
        tvStatus.setText(isSuccessful ? R.string.txt_payment_successful : R.string.txt_payment_failed);
        // The model's own order number is shown when it has one. orderId is used only when it is
        // null, as with an empty model.
        tvOrderNo.setText(getString(R.string.txt_order_no, transactionDetails.orderNo == null ? orderId : transactionDetails.orderNo));
        // The amount is printed as the model holds it, after the currency label and a space.
        tvAmount.setText(getString(R.string.Rs) + " " + transactionDetails.amount);

        if (isSuccessful) {
            new PaymentReceiptManager(getActivity(), orderId, new PaymentReceiptManager.ReceiptDataListener() {
                @Override
                public void onEmailReceived(String email) {
                    // The receipt answer can come after the dialog is gone. isAdded protects
                    // getString, which needs an attached fragment, and skips updating a view no
                    // one sees.
                    if (isAdded()) {
                        tvReceipt.setText(getString(R.string.txt_receipt_sent, email));
                        tvReceipt.setVisibility(View.VISIBLE);
                    }
                }
            }).fetchReceipt();
        }

        // The order number opens the order's items and their tracking in place of the payment screen,
        // closing the payment's dialogs (this status and a card part's gateway page) over it.
        tvOrderNo.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putString("orderId", orderId);
            TrackOrderFragment trackOrder = new TrackOrderFragment();
            trackOrder.setArguments(args);
            ((BaseActivity) requireActivity()).loadFragment(trackOrder, R.id.fragmentContainer, false);
            // Walks every fragment in the parent manager and dismisses each dialog among them,
            // this one included.
            for (Fragment fragment : getParentFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismiss();
                }
            }
        });

        rootView.findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first removes this dialog before the home screen opens.
                dismiss();
                Utils.openHomeActivity(getActivity());
            }
        });
        return rootView;
    }
}
