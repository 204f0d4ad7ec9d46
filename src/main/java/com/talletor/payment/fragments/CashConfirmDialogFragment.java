/*
 * Shows a non-cancellable dialog that renders an HTML form, passed in through its arguments,
 * inside a WebView and watches where that page navigates. onCreate reads the module id, order id,
 * form and token from the arguments, and onCreateView uses them once the view exists. The client
 * is attached before loadData, so the first page and every redirect pass through it. A finished
 * page whose URL equals the configured success URL submits the cash confirmation, and one equal to
 * the failure URL shows an alert leading home. A load error only makes the dialog dismissible.
 */
package com.talletor.payment.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.indbrewardz.R;
import com.talletor.payment.utility.PaymentApis;
import com.talletor.payment.utility.PaymentUtil;
import com.talletor.utility.Utils;

public class CashConfirmDialogFragment extends DialogFragment {

    @BindView(R.id.webView)
    public WebView webView;
    public String moduleId;
    public String orderId;
    public String htmlForm;
    public String token;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);

        // Without arguments all four fields stay null, and htmlForm is still handed to loadData.
        if (getArguments() != null) {
            moduleId = getArguments().getString("moduleId");
            orderId = getArguments().getString("orderId");
            htmlForm = getArguments().getString("htmlForm");
            token = getArguments().getString("token");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cash_confirm_dialog, container, false);
        ButterKnife.bind(this, rootView);
        // Back presses and outside taps are ignored while the gateway page runs; only
        // onReceivedError turns cancelling back on.
        setCancelable(false);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        // A 1% initial scale with the wide viewport opens the page zoomed out as far as WebView
        // allows, so the form's full width fits.
        webView.setInitialScale(1);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Toast.makeText(getContext(), "ERROR", Toast.LENGTH_SHORT).show();
                // The flag is set on the Dialog object itself, so back or outside taps can now
                // close it.
                getDialog().setCancelable(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded in this same WebView rather than handed to another app, so
                // onPageFinished sees every redirect URL.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The gateway redirects to the success or failure URL once the payment completes
                if (PaymentUtil.getCpgSuccessUrl() != null && url.equals(PaymentUtil.getCpgSuccessUrl())) {
                    PaymentApis paymentApis = new PaymentApis(getActivity());
                    // The module, order and token come from the arguments read in onCreate.
                    paymentApis.submitCashConfirm(moduleId, orderId, token);
                } else if (PaymentUtil.getCpgFailureUrl() != null && url.equals(PaymentUtil.getCpgFailureUrl())) {
                    Utils.showAlertDialog(getActivity(),
                            getActivity().getResources().getString(R.string.card_payment_failed),
                            ((dialog, which) -> Utils.openHomeActivity(getActivity())));
                }
            }
        });

        String mimeType = "text/html";
        String encoding = "UTF-8";
        webView.loadData(htmlForm, mimeType, encoding);
        return rootView;
    }
}
