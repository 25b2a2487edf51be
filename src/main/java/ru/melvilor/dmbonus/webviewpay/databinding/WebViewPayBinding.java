/*
 * Holds references to the payment screen's views: a ConstraintLayout root, a progress/error view,
 * a toolbar and the WebView that shows the page. Callers build it by passing views they have
 * already found, and getRoot returns the layout root.
 */
package ru.melvilor.dmbonus.webviewpay.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;

public final class WebViewPayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BigProgressErrorView progressErrorView;

    @NonNull
    public final DmToolbarView toolbar;

    @NonNull
    public final WebView webView;

    public WebViewPayBinding(@NonNull ConstraintLayout rootView, @NonNull BigProgressErrorView progressErrorView, @NonNull DmToolbarView toolbar, @NonNull WebView webView) {
        this.root = rootView;
        this.progressErrorView = progressErrorView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    /**
     * Returns the ConstraintLayout root itself, not one of its children, so this is the view to
     * attach when showing the screen.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
