/*
 * Holds the PageConstructorSocialItemView root and its single icon image. inflate attaches the
 * layout to parent and binds parent itself, so the parent has to be the social item view or the
 * cast in bind fails.
 */
package ru.melvilor.dmbonus.pageconstructor.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import ru.melvilor.dmbonus.zoo.R;

import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialItemView;

public final class PageConstructorSocialItemBinding implements ViewBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final PageConstructorSocialItemView rootView;

    public PageConstructorSocialItemBinding(@NonNull PageConstructorSocialItemView rootView, @NonNull ImageView iconImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Inflates page_constructor_social_item into parent, the item view itself, and binds its children. */
    @NonNull
    public static PageConstructorSocialItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.page_constructor_social_item, parent);
        return bind(parent);
    }

    @NonNull
    public static PageConstructorSocialItemBinding bind(@NonNull View rootView) {
        int id = R.id.page_constructor_social_icon;
        // Only one child is required here. If the icon id is absent from the root's hierarchy, the
        // NullPointerException below names that id via getResourceName.
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            return new PageConstructorSocialItemBinding((PageConstructorSocialItemView) rootView, iconImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
