package ru.melvilor.dmbonus.pageconstructor.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialItemView;

/**
 * Binding for a single social item: the root view plus one ImageView, both final.
 */
public final class PageConstructorSocialItemBinding implements ViewBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final PageConstructorSocialItemView rootView;

    public PageConstructorSocialItemBinding(@NonNull PageConstructorSocialItemView rootView, @NonNull ImageView iconImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
    }

    /**
     * The root is the custom item view itself.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
