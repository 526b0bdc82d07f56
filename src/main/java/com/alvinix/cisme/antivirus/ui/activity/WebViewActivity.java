/*
 * Shows one web page full screen, with the URL and toolbar title taken from the "web_view_url" and
 * "web_view_title" intent extras. JavaScript is enabled, and the back arrow or back key closes the
 * screen.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.uilib.activity.BaseFragmentActivity;

public class WebViewActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag is applied only on API 19 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.fragment_webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        ImageView back = findViewById(R.id.center_back_arrow);
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);

        // Expects both extras to be present; the URL is read as a plain string.
        Bundle bundle = getIntent().getExtras();
        String weburl = bundle.getString("web_view_url");
        toolbarTitle.setText(bundle.getString("web_view_title"));
        WebView urlView = findViewById(R.id.url_view);
        WebSettings webSettings = urlView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        urlView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // A URL containing "pdf" anywhere is passed as the url parameter of the Google Docs
        // viewer, because WebView does not render PDF files itself.
        if(weburl.contains("pdf")) {
            urlView.loadUrl("https://docs.google.com/gview?embedded=true&url="+weburl);
        }else {
            urlView.loadUrl(weburl);
        }

        back.setOnClickListener(view -> finish());
    }

    /**
     * Both toolbar hooks are left empty; this screen has no toolbar tools to refresh or handle.
     */
    @Override
    public void updateToolbarToolsOnResume() {

    }

    @Override
    public void onToolbarItemClicked(View view) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
