/*
 * Binds the web view and its loading overlay inside an already inflated FrameLayout root. bind
 * looks the two children up in order, reusing one id variable, and returns the binding only when
 * both are found. Otherwise it throws a NullPointerException naming the lookup that failed, so
 * callers never get a binding with a null field.
 */
package ru.tinkoff.dolyame.sdk.internal.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.zoo.R;

/** Binding of dolyame_fragment_webview (the code and bid pages): the web view and its loader. */
public final class DolyameFragmentWebviewBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final WebView webView;

    @NonNull
    public final FrameLayout layoutLoader;

    private DolyameFragmentWebviewBinding(@NonNull FrameLayout rootView, @NonNull WebView webView,
            @NonNull FrameLayout layoutLoader) {
        this.rootView = rootView;
        this.webView = webView;
        this.layoutLoader = layoutLoader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DolyameFragmentWebviewBinding bind(@NonNull View rootView) {
        int id = R.id.web_view;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView != null) {
            id = R.id.layout_loader;
            FrameLayout layoutLoader = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoader != null) {
                return new DolyameFragmentWebviewBinding((FrameLayout) rootView, webView, layoutLoader);
            }
        }
        // This is reached only when a lookup returned null, and id still holds that lookup's
        // resource. For example, it reports layout_loader if the web view was found but the loader
        // was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
