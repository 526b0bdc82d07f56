/*
 * Inflates the web page layout, hides the layout's own toolbar and loads the URL passed in
 * web_view_url. Without that argument the WebView stays blank.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.alvinix.cisme.antivirus.R;

/**
 * Shows the page at the web_view_url argument inside the drawer screen, whose toolbar carries the
 * web_view_title.
 */
public class WebViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        view.findViewById(R.id.toolbar).setVisibility(View.GONE);
        WebView urlView = view.findViewById(R.id.url_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        urlView.setWebViewClient(new WebViewClient());
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getString("web_view_url") != null) {
            urlView.loadUrl(bundle.getString("web_view_url"));
        }
        return view;
    }
}
