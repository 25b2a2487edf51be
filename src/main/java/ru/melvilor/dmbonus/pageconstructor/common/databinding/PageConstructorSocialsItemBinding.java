/*
 * Holds the PageConstructorSocialsItemView root with its five required children: an image, a
 * content ConstraintLayout, a RecyclerView list, and title and subtitle texts. inflate attaches
 * the layout to parent and then binds parent, so the parent is the item view itself. bind resolves
 * the children one at a time in nested checks and stops at the first missing one.
 */
package ru.melvilor.dmbonus.pageconstructor.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import ru.melvilor.dmbonus.zoo.R;

import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialsItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PageConstructorSocialsItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final PageConstructorSocialsItemView rootView;

    @NonNull
    public final RecyclerView socialsList;

    @NonNull
    public final DmTextView subtitleText;

    @NonNull
    public final DmTextView titleText;

    public PageConstructorSocialsItemBinding(@NonNull PageConstructorSocialsItemView rootView, @NonNull ImageView iconImage, @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView socialsList, @NonNull DmTextView titleText, @NonNull DmTextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.socialsList = socialsList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Inflates page_constructor_socials_item into parent, the item view itself, and binds its children. */
    @NonNull
    public static PageConstructorSocialsItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.page_constructor_socials_item, parent);
        // Binding parent instead of the inflated result relies on the layout's views landing
        // directly in parent. parent must be a PageConstructorSocialsItemView for the cast in bind
        // to succeed.
        return bind(parent);
    }

    @NonNull
    public static PageConstructorSocialsItemBinding bind(@NonNull View rootView) {
        // Lookups run in the order background, content, list, title, subtitle, and id tracks the
        // current one. If, say, the list is missing, the first two lookups succeed, id is left at
        // page_constructor_socials_list, and the exception names that resource.
        int id = R.id.page_constructor_socials_background;
        // The view found under the background id is what the binding exposes as iconImage.
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = R.id.page_constructor_socials_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.page_constructor_socials_list;
                RecyclerView socialsList = ViewBindings.findChildViewById(rootView, id);
                if (socialsList != null) {
                    id = R.id.page_constructor_socials_title;
                    DmTextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.page_constructor_socials_subtitle;
                        DmTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            return new PageConstructorSocialsItemBinding((PageConstructorSocialsItemView) rootView, iconImage, contentLayout, socialsList, titleText, subtitleText);
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested checks fails. getResourceName turns the stored id
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
