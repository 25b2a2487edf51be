/*
 * Finds the count text, icon and label text views of the legacy tag item layout and holds them as
 * typed fields. inflate adds the layout to a parent and binds against that parent, which getRoot
 * then returns. bind throws a NullPointerException naming the first missing ID.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class TagItemLegacyViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final DmTextView tagItemViewCount;

    @NonNull
    public final ImageView tagItemViewIcon;

    @NonNull
    public final DmTextView tagItemViewText;

    private TagItemLegacyViewBinding(@NonNull View view, @NonNull DmTextView countView, @NonNull ImageView imageView, @NonNull DmTextView textView) {
        this.rootView = view;
        this.tagItemViewCount = countView;
        this.tagItemViewIcon = imageView;
        this.tagItemViewText = textView;
    }

    @NonNull
    public static TagItemLegacyViewBinding bind(@NonNull View view) {
        // Lookups run in the order count, icon, text, and id keeps the one being tried, so a
        // missing icon reports tag_item_view_icon.
        int id = R.id.tag_item_view_count;
        DmTextView countView = (DmTextView) ViewBindings.findChildViewById(view, id);
        if (countView != null) {
            id = R.id.tag_item_view_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.tag_item_view_text;
                DmTextView textView = (DmTextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new TagItemLegacyViewBinding(view, countView, imageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TagItemLegacyViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The views are attached to viewGroup rather than returned as a detached view, so the
            // binding's root is the parent itself.
            layoutInflater.inflate(R.layout.tag_item_legacy_view, viewGroup);
            return bind(viewGroup);
        }
        // Thrown despite the @NonNull annotation when a caller still passes null.
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
