package ru.melvilor.dmbonus.pageconstructor.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialsItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Binding for the socials block; holds the layout, the icon and both text views, all assigned
 * once.
 */
public final class PageConstructorSocialsItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final PageConstructorSocialsItemView rootView;

    @NonNull
    public final DmTextView subtitleText;

    @NonNull
    public final DmTextView titleText;

    /**
     * The argument order differs from the field order: iconImage comes before contentLayout, and
     * titleText before subtitleText.
     */
    public PageConstructorSocialsItemBinding(@NonNull PageConstructorSocialsItemView rootView, @NonNull ImageView iconImage, @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView socialsList, @NonNull DmTextView titleText, @NonNull DmTextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
