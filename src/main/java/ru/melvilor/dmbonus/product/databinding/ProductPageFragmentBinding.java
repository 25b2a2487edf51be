/*
 * Binds the product_page_fragment layout: a CoordinatorLayout root with toolbar, recycler, bottom
 * views, banner, basket view, progress and error views, snack container and a tint overlay. The
 * inflate overloads inflate without attaching, optionally add the root to a parent, then call
 * bind. bind looks up ten children by id in a fixed order, stops at the first missing one and
 * throws naming it; the eleventh field, productPageTop, is the root itself. The private
 * constructor keeps every instance coming from a full, successful bind.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.product.ui.producttobasket.ProductToBasketView;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItemView;
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView;

public final class ProductPageFragmentBinding implements ViewBinding {
    /**
     * bind casts the root to CoordinatorLayout, so the layout's top element must be one.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Typed as plain View, so any view type carrying this id is accepted.
     */
    @NonNull
    public final View productPageBottomSheetBackground;

    @NonNull
    public final BigProgressErrorView productPageError;

    @NonNull
    public final LinearLayout productPageNewBottomView;

    @NonNull
    public final NotificationItemView productPageNewOmniBanner;

    @NonNull
    public final RecyclerView productPageNewRecycler;

    @NonNull
    public final DmToolbarView productPageNewToolbar;

    @NonNull
    public final ProductToBasketView productPageProductToBasket;

    /**
     * Прогресс
     */
    @NonNull
    public final LoadingItemView productPageProgressItem;

    @NonNull
    public final FrameLayout productPageProgressTintOverlay;

    @NonNull
    public final LinearLayout productPageSnacks;

    /**
     * Same object as rootView; taken from the root in bind rather than by id lookup.
     */
    @NonNull
    public final CoordinatorLayout productPageTop;

    /**
     * Receives the root twice, as rootView and as productPageTop, both cast from the same view.
     */
    private ProductPageFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull View productPageBottomSheetBackground, @NonNull BigProgressErrorView productPageError,
            @NonNull LinearLayout productPageNewBottomView,
            @NonNull NotificationItemView productPageNewOmniBanner,
            @NonNull RecyclerView productPageNewRecycler,
            @NonNull DmToolbarView productPageNewToolbar,
            @NonNull ProductToBasketView productPageProductToBasket,
            @NonNull LoadingItemView productPageProgressItem,
            @NonNull FrameLayout productPageProgressTintOverlay,
            @NonNull LinearLayout productPageSnacks, @NonNull CoordinatorLayout productPageTop) {
        this.rootView = rootView;
        this.productPageBottomSheetBackground = productPageBottomSheetBackground;
        this.productPageError = productPageError;
        this.productPageNewBottomView = productPageNewBottomView;
        this.productPageNewOmniBanner = productPageNewOmniBanner;
        this.productPageNewRecycler = productPageNewRecycler;
        this.productPageNewToolbar = productPageNewToolbar;
        this.productPageProductToBasket = productPageProductToBasket;
        this.productPageProgressItem = productPageProgressItem;
        this.productPageProgressTintOverlay = productPageProgressTintOverlay;
        this.productPageSnacks = productPageSnacks;
        this.productPageTop = productPageTop;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root by hand below; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.product_page_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds on the layout's root, not on parent, because inflate returned the root with
        // attachToRoot false.
        return bind(root);
    }

    @NonNull
    public static ProductPageFragmentBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup for the exception after a break.
        int id;
        // Each failed lookup leaves this labeled block and skips construction.
        missingId: {
            id = R.id.product_page_bottom_sheet_background;
            // No cast here, so this lookup fails only when the id is absent, never on type.
            View productPageBottomSheetBackground = ViewBindings.findChildViewById(rootView, id);
            if (productPageBottomSheetBackground == null) {
                break missingId;
            }

            id = R.id.product_page_error;
            BigProgressErrorView productPageError = (BigProgressErrorView) ViewBindings.findChildViewById(rootView, id);
            if (productPageError == null) {
                break missingId;
            }

            id = R.id.product_page_new_bottom_view;
            LinearLayout productPageNewBottomView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (productPageNewBottomView == null) {
                break missingId;
            }

            id = R.id.product_page_new_omni_banner;
            NotificationItemView productPageNewOmniBanner = (NotificationItemView) ViewBindings.findChildViewById(rootView, id);
            if (productPageNewOmniBanner == null) {
                break missingId;
            }

            id = R.id.product_page_new_recycler;
            RecyclerView productPageNewRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (productPageNewRecycler == null) {
                break missingId;
            }

            id = R.id.product_page_new_toolbar;
            DmToolbarView productPageNewToolbar = (DmToolbarView) ViewBindings.findChildViewById(rootView, id);
            if (productPageNewToolbar == null) {
                break missingId;
            }

            id = R.id.product_page_product_to_basket;
            // The basket view is a required child; a layout without this id fails bind even if the
            // page never uses it.
            ProductToBasketView productPageProductToBasket = (ProductToBasketView) ViewBindings.findChildViewById(rootView, id);
            if (productPageProductToBasket == null) {
                break missingId;
            }

            id = R.id.product_page_progress_item;
            // A view with this id of another type throws ClassCastException instead of the
            // missing-view exception.
            LoadingItemView productPageProgressItem = (LoadingItemView) ViewBindings.findChildViewById(rootView, id);
            if (productPageProgressItem == null) {
                break missingId;
            }

            id = R.id.product_page_progress_tint_overlay;
            FrameLayout productPageProgressTintOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (productPageProgressTintOverlay == null) {
                break missingId;
            }

            id = R.id.product_page_snacks;
            LinearLayout productPageSnacks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (productPageSnacks == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeeded; this cast cannot return null but
            // throws if the root is not a CoordinatorLayout.
            CoordinatorLayout productPageTop = (CoordinatorLayout) rootView;

            return new ProductPageFragmentBinding((CoordinatorLayout) rootView,
                    productPageBottomSheetBackground, productPageError, productPageNewBottomView,
                    productPageNewOmniBanner, productPageNewRecycler, productPageNewToolbar,
                    productPageProductToBasket, productPageProgressItem,
                    productPageProgressTintOverlay, productPageSnacks, productPageTop);
        }
        // For example, if product_page_snacks is missing, nine lookups succeed, id is left at that
        // id and the message names product_page_snacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
