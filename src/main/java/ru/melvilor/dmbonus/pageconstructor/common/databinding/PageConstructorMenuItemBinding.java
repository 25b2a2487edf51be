/*
 * Wraps an inflated menu item: the PageConstructorMenuItemView root plus its icon image, divider
 * and title text children. inflate attaches the layout to the given parent and then binds that
 * same parent, so the parent must itself be the menu item view. bind looks up each child by id
 * and, if one is absent, throws a NullPointerException naming the first missing one.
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

import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorMenuItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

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

    /** Inflates page_constructor_menu_item into parent, the item view itself, and binds its children. */
    @NonNull
    public static PageConstructorMenuItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches the inflated views to parent, which is why bind
        // receives parent rather than the returned view. A parent of any type other than
        // PageConstructorMenuItemView fails the cast in bind.
        inflater.inflate(R.layout.page_constructor_menu_item, parent);
        return bind(parent);
    }

    @NonNull
    public static PageConstructorMenuItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // child's id and the exception names it. For example, an icon present but a divider absent
        // leaves id at page_constructor_menu_divider.
        int id = R.id.page_constructor_menu_icon;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = R.id.page_constructor_menu_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.page_constructor_menu_title;
                DmTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    return new PageConstructorMenuItemBinding((PageConstructorMenuItemView) rootView, iconImage, divider, titleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
