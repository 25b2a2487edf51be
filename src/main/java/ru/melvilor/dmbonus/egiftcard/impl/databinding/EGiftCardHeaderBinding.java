package ru.melvilor.dmbonus.egiftcard.impl.databinding;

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
     * Three DmTextView parameters map by position to title, subtitle and value. Swapping them
     * compiles but puts text in the wrong view.
     */
    public EGiftCardHeaderBinding(@NonNull HeaderItemView headerItemView, @NonNull DmTextView dmTextView, @NonNull AppCompatImageView appCompatImageView, @NonNull DmTextView dmTextView2, @NonNull DmTextView dmTextView3) {
        this.rootView = headerItemView;
        this.titleView = dmTextView;
        this.iconView = appCompatImageView;
        this.subtitleView = dmTextView2;
        this.valueView = dmTextView3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
