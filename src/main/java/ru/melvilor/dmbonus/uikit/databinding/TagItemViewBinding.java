/*
 * Binds the tag item layout's clear button, its container, the count text, the icon and the label
 * text to typed fields, checking each lookup for null. inflate places the layout inside a given
 * parent and binds against that parent, making it the root. bind succeeds only if all five views
 * exist; otherwise it throws a NullPointerException with the resource name of the first one
 * absent.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class TagItemViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ButtonClosingItemView tagItemViewClear;

    @NonNull
    public final FrameLayout tagItemViewClearContainer;

    @NonNull
    public final DmTextView tagItemViewCount;

    @NonNull
    public final ImageView tagItemViewIcon;

    @NonNull
    public final DmTextView tagItemViewText;

    /**
     * Private; only bind constructs it, once all five views are known to be non-null.
     */
    private TagItemViewBinding(@NonNull View view, @NonNull ButtonClosingItemView buttonClosingItemView, @NonNull FrameLayout frameLayout, @NonNull DmTextView countView, @NonNull ImageView imageView, @NonNull DmTextView textView) {
        this.rootView = view;
        this.tagItemViewClear = buttonClosingItemView;
        this.tagItemViewClearContainer = frameLayout;
        this.tagItemViewCount = countView;
        this.tagItemViewIcon = imageView;
        this.tagItemViewText = textView;
    }

    @NonNull
    public static TagItemViewBinding bind(@NonNull View view) {
        // The search order is clear, clear container, count, icon, text, and id tracks the lookup
        // in progress. If both the icon and the text are missing, the message names only
        // tag_item_view_icon.
        int id = R.id.tag_item_view_clear;
        ButtonClosingItemView buttonClosingItemView = (ButtonClosingItemView) ViewBindings.findChildViewById(view, id);
        if (buttonClosingItemView != null) {
            id = R.id.tag_item_view_clear_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = R.id.tag_item_view_count;
                DmTextView countView = (DmTextView) ViewBindings.findChildViewById(view, id);
                if (countView != null) {
                    id = R.id.tag_item_view_icon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.tag_item_view_text;
                        DmTextView textView = (DmTextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            return new TagItemViewBinding(view, buttonClosingItemView, frameLayout, countView, imageView, textView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TagItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // A LayoutInflater given a non-null root attaches the inflated views to viewGroup,
            // which bind then searches.
            layoutInflater.inflate(R.layout.tag_item_view, viewGroup);
            return bind(viewGroup);
        }
        // A null parent is rejected here, since there would be nothing to attach to or bind.
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
