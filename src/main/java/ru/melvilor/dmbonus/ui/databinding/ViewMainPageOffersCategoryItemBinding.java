/*
 * Binds the offers category item layout and gives typed access to five children: background and
 * border as plain Views, a ConstraintLayout container, an AppCompatImageView image and an
 * AppCompatTextView name. inflate places the layout's content inside the given parent and passes
 * that parent to bind, so getRoot returns the parent. bind checks the children in the order
 * background, border, container, image, name, and stops at the first one that is absent.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;

public final class ViewMainPageOffersCategoryItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View mainPageOffersCategoryItemBackground;

    @NonNull
    public final View mainPageOffersCategoryItemBorder;

    /**
     * Found by ID and then cast, so a view of a different type under this ID fails with a
     * ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final ConstraintLayout mainPageOffersCategoryItemContainer;

    @NonNull
    public final AppCompatImageView mainPageOffersCategoryItemImage;

    @NonNull
    public final AppCompatTextView mainPageOffersCategoryItemName;

    private ViewMainPageOffersCategoryItemBinding(@NonNull View rootView, @NonNull View mainPageOffersCategoryItemBackground, @NonNull View mainPageOffersCategoryItemBorder, @NonNull ConstraintLayout mainPageOffersCategoryItemContainer, @NonNull AppCompatImageView mainPageOffersCategoryItemImage, @NonNull AppCompatTextView mainPageOffersCategoryItemName) {
        this.rootView = rootView;
        this.mainPageOffersCategoryItemBackground = mainPageOffersCategoryItemBackground;
        this.mainPageOffersCategoryItemBorder = mainPageOffersCategoryItemBorder;
        this.mainPageOffersCategoryItemContainer = mainPageOffersCategoryItemContainer;
        this.mainPageOffersCategoryItemImage = mainPageOffersCategoryItemImage;
        this.mainPageOffersCategoryItemName = mainPageOffersCategoryItemName;
    }

    @NonNull
    public static ViewMainPageOffersCategoryItemBinding bind(@NonNull View view) {
        // Each nested branch runs only if every earlier lookup succeeded, and missingId ends up
        // holding the first ID whose lookup returned null. For example, if background, border and
        // container are found but the image is null, missingId becomes imageId and the name is
        // never looked up.
        int missingId = R.id.main_page_offers_category_item_background;
        View background = ViewBindings.findChildViewById(view, missingId);
        if (background != null) {
            int borderId = R.id.main_page_offers_category_item_border;
            View border = ViewBindings.findChildViewById(view, borderId);
            if (border != null) {
                int containerId = R.id.main_page_offers_category_item_container;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, containerId);
                if (constraintLayout != null) {
                    int imageId = R.id.main_page_offers_category_item_image;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, imageId);
                    if (appCompatImageView != null) {
                        int nameId = R.id.main_page_offers_category_item_name;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, nameId);
                        if (appCompatTextView != null) {
                            // Constructor arguments follow the lookup order, and the root is the
                            // view given to bind, not any of the five children.
                            return new ViewMainPageOffersCategoryItemBinding(view, background, border, constraintLayout, appCompatImageView, appCompatTextView);
                        }
                        missingId = nameId;
                    } else {
                        missingId = imageId;
                    }
                } else {
                    missingId = containerId;
                }
            } else {
                missingId = borderId;
            }
        }
        // Reached only when a lookup failed. The message carries the resource name of missingId,
        // looked up through the view's Resources, rather than the bare integer ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ViewMainPageOffersCategoryItemBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent throws a NullPointerException with the message "parent", despite the
        // non-null annotation.
        if (viewGroup != null) {
            // The two-argument inflate attaches the content to viewGroup. The following bind
            // searches viewGroup and makes it the root.
            layoutInflater.inflate(R.layout.view_main_page_offers_category_item, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
