package ru.melvilor.dmbonus.pageconstructor.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorMenuItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Holds the menu item's root, icon, divider and title; each field is set once and never changes.
 */
public final class PageConstructorMenuItemBinding implements ViewBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final PageConstructorMenuItemView rootView;

    @NonNull
    public final DmTextView titleText;

    public PageConstructorMenuItemBinding(@NonNull PageConstructorMenuItemView rootView, @NonNull ImageView iconImage, @NonNull View divider, @NonNull DmTextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.divider = divider;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
