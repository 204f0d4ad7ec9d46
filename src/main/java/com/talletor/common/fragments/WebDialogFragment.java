/*
 * Opens a dialog with a title, a close button and a WebView. showWebDialog packs url, html and
 * title into the fragment's arguments, and onCreateView reads them back. The content therefore
 * comes from the arguments Bundle, which the framework keeps when it recreates the fragment.
 */
package com.talletor.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.indbrewardz.R;

/**
 * A full-screen dialog showing a web page: the url when one is given, else the html text.
 */
public class WebDialogFragment extends DialogFragment {

    /**
     * Shows a page in a new dialog. url wins over html; title may be null.
     */
    public static void showWebDialog(FragmentManager fragmentManager, String url, String html, String title) {
        WebDialogFragment fragment = new WebDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("html", html);
        bundle.putString("title", title);
        // Arguments are used instead of constructor fields because the framework restores
        // arguments on recreation and builds the fragment through its no-argument constructor.
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, "web_dialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_dialog, container, false);
        TextView tvTitle = view.findViewById(R.id.tvWebTitle);
        WebView webView = view.findViewById(R.id.webView);
        view.findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());

        // getArguments() is non-null only when the fragment was built by showWebDialog.
        String url = getArguments().getString("url");
        String title = getArguments().getString("title");
        tvTitle.setText(title != null ? title : "");
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        } else {
            // The html is loaded as data with a null base URL, and only when url is null.
            webView.loadDataWithBaseURL(null, getArguments().getString("html"), "text/html", "UTF-8", null);
        }
        return view;
    }
}
