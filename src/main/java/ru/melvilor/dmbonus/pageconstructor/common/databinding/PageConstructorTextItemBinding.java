package ru.melvilor.dmbonus.pageconstructor.common.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorTextItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Binding for a text item that holds a text view, a WebView and two images.
 */
public final class PageConstructorTextItemBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatImageView secondaryImageView;

    @NonNull
    public final PageConstructorTextItemView rootView;

    @NonNull
    public final DmTextView textView;

    @NonNull
    public final WebView webView;

    /**
     * Both image arguments are AppCompatImageView, so swapping imageView and secondaryImageView at
     * the call site still compiles.
     */
    public PageConstructorTextItemBinding(@NonNull PageConstructorTextItemView rootView, @NonNull DmTextView textView, @NonNull WebView webView, @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView secondaryImageView) {
        this.rootView = rootView;
        this.textView = textView;
        this.webView = webView;
        this.imageView = imageView;
        this.secondaryImageView = secondaryImageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
