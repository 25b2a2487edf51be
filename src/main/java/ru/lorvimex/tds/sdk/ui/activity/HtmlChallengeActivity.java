/*
 * Shows an HTML challenge page in the SdkWebView, decoding its markup from Base64 intent extras
 * into UTF-8 text. onCreate decodes the acsHtml page and loads it, and also decodes an optional
 * acsHTMLRefresh page. The refreshUi flag links the lifecycle methods: onPause sets it and
 * onResume reads it to choose which page to load. onSaveInstanceState writes refreshUi and
 * dataSubmitted, and onCreate reads them back, so both survive recreation.
 */
package ru.lorvimex.tds.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.w0;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.melvilor.dmbonus.zoo.R;
import ru.lorvimex.tds.sdk.base.SdkBaseActivity;
import ru.lorvimex.tds.sdk.log.LogLevel;
import ru.lorvimex.tds.sdk.ui.view.SdkWebView;
import ru.lorvimex.tds.sdk.web.SdkWebViewClient;

public class HtmlChallengeActivity extends SdkBaseActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * Atomic and public; this class itself only saves and restores it.
     */
    public final AtomicBoolean dataSubmitted = new AtomicBoolean(false);
    public String decodedHtml;
    public String decodedRefreshHtml;
    public boolean refreshUi = false;
    public SdkWebView webView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.challenge_html_activity);
        // The saved bundle is null on a first launch, so both flags keep their default of false.
        if (bundle != null) {
            this.refreshUi = bundle.getBoolean("refreshUi");
            this.dataSubmitted.set(bundle.getBoolean("dataSubmitted"));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setUpToolbar();
        this.webView = (SdkWebView) findViewById(R.id.webView);
        SdkWebViewClient sdkWebViewClient = new SdkWebViewClient(new w0(this));
        this.webView.setSdkWebViewClient(sdkWebViewClient);
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("acsHtml");
        String stringExtra2 = intent.getStringExtra("acsHTMLRefresh");
        // Without acsHtml there is no page to show, so the activity finishes; if the encoding
        // exception is caught, decodedHtml stays null and null is loaded.
        if (stringExtra != null) {
            try {
                this.decodedHtml = new String(Base64.decode(stringExtra.getBytes(StandardCharsets.UTF_8.name()), 9), StandardCharsets.UTF_8.name());
            } catch (UnsupportedEncodingException e) {
                LogLevel logLevel = LogLevel.ERROR;
            }
            this.webView.loadDataWithBaseURL(null, this.decodedHtml, "text/html", StandardCharsets.UTF_8.name(), null);
        } else {
            LogLevel logLevel2 = LogLevel.ERROR;
            finish();
        }
        if (stringExtra2 != null) {
            // Reset before decoding so a caught exception leaves it null and onResume falls back
            // to decodedHtml.
            this.decodedRefreshHtml = null;
            try {
                this.decodedRefreshHtml = new String(Base64.decode(stringExtra2.getBytes(StandardCharsets.UTF_8.name()), 9), StandardCharsets.UTF_8.name());
            } catch (UnsupportedEncodingException e2) {
                LogLevel logLevel3 = LogLevel.ERROR;
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A rotation or other configuration change leaves this false; any other pause, such as
        // going to the background, sets it.
        this.refreshUi = !isChangingConfigurations();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Example: after returning from another app, refreshUi is true, so the refresh page loads
        // if one was supplied and the return skips the main page; otherwise decodedHtml is
        // reloaded.
        if (this.refreshUi) {
            String str = this.decodedRefreshHtml;
            if (str != null) {
                this.webView.loadDataWithBaseURL(null, str, "text/html", StandardCharsets.UTF_8.name(), null);
                return;
            }
        }
        this.webView.loadDataWithBaseURL(null, this.decodedHtml, "text/html", StandardCharsets.UTF_8.name(), null);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("refreshUi", this.refreshUi);
        bundle.putBoolean("dataSubmitted", this.dataSubmitted.get());
    }
}
