/*
 * Inflates the header item's layout into a HeaderItemView and holds typed references to its title,
 * icon, subtitle and value views. The item view is both inflation parent and binding root.
 */
package ru.melvilor.dmbonus.egiftcard.impl.databinding;

import android.view.LayoutInflater;
import ru.melvilor.dmbonus.zoo.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.egiftcard.impl.ui.header.HeaderItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class EGiftCardHeaderBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final HeaderItemView rootView;

    @NonNull
    public final DmTextView subtitleView;

    @NonNull
    public final DmTextView titleView;

    @NonNull
    public final DmTextView valueView;

    /**
     * Parameter order is title, icon, subtitle, value rather than field order; inflate passes the
     * looked-up views in exactly this sequence, so both must change together.
     */
    public EGiftCardHeaderBinding(@NonNull HeaderItemView rootView, @NonNull DmTextView titleView, @NonNull AppCompatImageView iconView, @NonNull DmTextView subtitleView, @NonNull DmTextView valueView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates view_e_gift_card_header_item.xml into the item view and binds its children.
     */
    @NonNull
    public static EGiftCardHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull HeaderItemView parent) {
        // Two-argument inflate with a non-null parent attaches the children, so the following
        // lookups run against parent rather than a returned view.
        inflater.inflate(R.layout.view_e_gift_card_header_item, parent);
        return new EGiftCardHeaderBinding(parent,
                parent.findViewById(R.id.e_gift_card_header_title),
                parent.findViewById(R.id.e_gift_card_header_icon),
                parent.findViewById(R.id.e_gift_card_header_subtitle),
                parent.findViewById(R.id.e_gift_card_header_value));
    }
}
