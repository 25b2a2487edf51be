/*
 * Holds the PageConstructorTextItemView root and four required children: a DmTextView, a WebView
 * and two AppCompatImageViews. inflate attaches the layout to parent and binds parent, which must
 * therefore be the text item view. bind looks up the children by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package ru.melvilor.dmbonus.pageconstructor.common.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import ru.melvilor.dmbonus.zoo.R;

import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorTextItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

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

    /** Inflates page_constructor_text_item into parent, the item view itself, and binds its children. */
    @NonNull
    public static PageConstructorTextItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.page_constructor_text_item, parent);
        // bind casts parent to PageConstructorTextItemView, so inflating into any other ViewGroup
        // ends in a ClassCastException once all four children have been found.
        return bind(parent);
    }

    @NonNull
    public static PageConstructorTextItemBinding bind(@NonNull View rootView) {
        // The textView field is taken from the collapse button id, imageView from the background
        // id, and secondaryImageView from the gradient id. The constructor receives them in this
        // lookup order, after the root.
        int id = R.id.page_constructor_text_collapse_button;
        DmTextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.page_constructor_text_content;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
                id = R.id.page_constructor_text_background;
                AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.page_constructor_text_gradient;
                    AppCompatImageView secondaryImageView = ViewBindings.findChildViewById(rootView, id);
                    if (secondaryImageView != null) {
                        return new PageConstructorTextItemBinding((PageConstructorTextItemView) rootView, textView, webView, imageView, secondaryImageView);
                    }
                }
            }
        }
        // id always holds the id of the failed lookup here, for example
        // page_constructor_text_content when the WebView is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
