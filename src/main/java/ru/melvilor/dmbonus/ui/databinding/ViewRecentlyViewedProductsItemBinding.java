/*
 * Binds a layout whose root is a LinearLayoutCompat holding a recycler container view and a title
 * text. Unlike a binding that attaches into a parent, inflate here creates a standalone root, adds
 * it to the parent only on request, and binds that new root. As a result, getRoot returns the
 * inflated layout itself. bind treats the view it receives as the wrapper and looks up just the
 * two children under it.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ViewRecentlyViewedProductsItemBinding implements ViewBinding {
    /**
     * Typed as LinearLayoutCompat, so getRoot can return the concrete class without a cast by
     * callers.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Root view. Provided for convenience.
     */
    @NonNull
    public final LinearLayoutCompat recentlyViewedProductsMainWrapper;

    @NonNull
    public final RecyclerContainerItemView recentlyViewedProductsRecyclerContainer;

    @NonNull
    public final DmTextView recentlyViewedProductsTitle;

    private ViewRecentlyViewedProductsItemBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat recentlyViewedProductsMainWrapper,
            @NonNull RecyclerContainerItemView recentlyViewedProductsRecyclerContainer,
            @NonNull DmTextView recentlyViewedProductsTitle) {
        this.rootView = rootView;
        this.recentlyViewedProductsMainWrapper = recentlyViewedProductsMainWrapper;
        this.recentlyViewedProductsRecyclerContainer = recentlyViewedProductsRecyclerContainer;
        this.recentlyViewedProductsTitle = recentlyViewedProductsTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecentlyViewedProductsItemBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a view of another class fails here with
        // ClassCastException instead of the missing-id exception.
        LinearLayoutCompat recentlyViewedProductsMainWrapper = (LinearLayoutCompat) rootView;

        int id;
        missingId: {
            id = R.id.recently_viewed_products_recycler_container;
            // findChildViewById skips rootView itself and searches only the views below it.
            RecyclerContainerItemView recentlyViewedProductsRecyclerContainer = (RecyclerContainerItemView) ViewBindings.findChildViewById(rootView, id);
            if (recentlyViewedProductsRecyclerContainer == null) {
                break missingId;
            }

            id = R.id.recently_viewed_products_title;
            DmTextView recentlyViewedProductsTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (recentlyViewedProductsTitle == null) {
                break missingId;
            }

            return new ViewRecentlyViewedProductsItemBinding((LinearLayoutCompat) rootView, recentlyViewedProductsMainWrapper, recentlyViewedProductsRecyclerContainer, recentlyViewedProductsTitle);
        }
        // Example: if the recycler container is present but recently_viewed_products_title is not,
        // id holds the title id at the break and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewRecentlyViewedProductsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout's root gets no layout params derived from a parent; the
        // caller supplies them when adding the view somewhere.
        return ViewRecentlyViewedProductsItemBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecentlyViewedProductsItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets a non-null parent generate layout params for the root,
        // while leaving the new view detached so it, not parent, becomes the binding's root.
        View root = inflater.inflate(R.layout.view_recently_viewed_products_item, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return ViewRecentlyViewedProductsItemBinding.bind(root);
    }
}
