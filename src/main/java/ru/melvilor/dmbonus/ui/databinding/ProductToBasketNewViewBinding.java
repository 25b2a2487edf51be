/*
 * Binds a product-to-basket layout whose root is a ConstraintLayout holding thirteen required
 * child views of mixed widget types. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each child by ID in a fixed order and builds the binding only when every
 * lookup succeeds. The binding keeps final references to the root and all children, so callers use
 * fields instead of repeated lookups. getRoot returns the same view that bind received.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.counter.CounterItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView;

public final class ProductToBasketNewViewBinding implements ViewBinding {

    @NonNull
    public final ShimmerFrameLayout priceShimmer;

    @NonNull
    public final ButtonItemView productToBasketBuy;

    @NonNull
    public final CounterItemView productToBasketCounter;

    @NonNull
    public final DmTextView productToBasketCumulativeDiscount;

    @NonNull
    public final LabelDiscountItemView productToBasketDiscount;

    @NonNull
    public final DmTextView productToBasketFullPriceContainer;

    @NonNull
    public final DmTextView productToBasketInfoText;

    @NonNull
    public final DmTextView productToBasketNewPrice;

    @NonNull
    public final DmTextView productToBasketOldPrice;

    @NonNull
    public final ButtonItemView productToBasketOptionalButton;

    @NonNull
    public final FrameLayout productToBasketPriceContainer;

    @NonNull
    public final ConstraintLayout productToBasketSaleContainer;

    @NonNull
    public final View productToBasketStrokeLine;

    /**
     * Holds the view passed to bind, cast to ConstraintLayout. Unlike the child fields it is
     * private and is exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind after every lookup has succeeded. It only stores
     * its arguments and does no checks of its own.
     */
    private ProductToBasketNewViewBinding(@NonNull ConstraintLayout rootView, @NonNull ShimmerFrameLayout priceShimmer, @NonNull ButtonItemView productToBasketBuy, @NonNull CounterItemView productToBasketCounter, @NonNull DmTextView productToBasketCumulativeDiscount, @NonNull LabelDiscountItemView productToBasketDiscount, @NonNull DmTextView productToBasketFullPriceContainer, @NonNull DmTextView productToBasketInfoText, @NonNull DmTextView productToBasketNewPrice, @NonNull DmTextView productToBasketOldPrice, @NonNull ButtonItemView productToBasketOptionalButton, @NonNull FrameLayout productToBasketPriceContainer, @NonNull ConstraintLayout productToBasketSaleContainer, @NonNull View productToBasketStrokeLine) {
        this.rootView = rootView;
        this.priceShimmer = priceShimmer;
        this.productToBasketBuy = productToBasketBuy;
        this.productToBasketCounter = productToBasketCounter;
        this.productToBasketCumulativeDiscount = productToBasketCumulativeDiscount;
        this.productToBasketDiscount = productToBasketDiscount;
        this.productToBasketFullPriceContainer = productToBasketFullPriceContainer;
        this.productToBasketInfoText = productToBasketInfoText;
        this.productToBasketNewPrice = productToBasketNewPrice;
        this.productToBasketOldPrice = productToBasketOldPrice;
        this.productToBasketOptionalButton = productToBasketOptionalButton;
        this.productToBasketPriceContainer = productToBasketPriceContainer;
        this.productToBasketSaleContainer = productToBasketSaleContainer;
        this.productToBasketStrokeLine = productToBasketStrokeLine;
    }

    /**
     * Throws NullPointerException instead of returning a partial binding if any required child is
     * absent. Throws ClassCastException if a found child is not of the expected widget type, or if
     * view itself is not a ConstraintLayout.
     */
    @NonNull
    public static ProductToBasketNewViewBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when one fails it still holds the ID that was
        // not found, and the final throw uses it to name that view. For example, if price_shimmer
        // is found but product_to_basket_buy is not, the message names product_to_basket_buy and
        // no later IDs are checked.
        int id = R.ViewIds.price_shimmer;
        // ViewBindings.findChildViewById searches the children of view, not view itself, and
        // yields null when nothing carries the ID.
        ShimmerFrameLayout priceShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id);
        if (priceShimmer != null) {
            id = R.ViewIds.product_to_basket_buy;
            ButtonItemView buy = (ButtonItemView) ViewBindings.findChildViewById(view, id);
            if (buy != null) {
                id = R.ViewIds.product_to_basket_counter;
                CounterItemView counter = (CounterItemView) ViewBindings.findChildViewById(view, id);
                if (counter != null) {
                    id = R.ViewIds.product_to_basket_cumulative_discount;
                    DmTextView cumulativeDiscount = (DmTextView) ViewBindings.findChildViewById(view, id);
                    if (cumulativeDiscount != null) {
                        id = R.ViewIds.product_to_basket_discount;
                        LabelDiscountItemView discount = (LabelDiscountItemView) ViewBindings.findChildViewById(view, id);
                        if (discount != null) {
                            id = R.ViewIds.product_to_basket_full_price_container;
                            DmTextView fullPriceContainer = (DmTextView) ViewBindings.findChildViewById(view, id);
                            if (fullPriceContainer != null) {
                                id = R.ViewIds.product_to_basket_info_text;
                                DmTextView infoText = (DmTextView) ViewBindings.findChildViewById(view, id);
                                if (infoText != null) {
                                    id = R.ViewIds.product_to_basket_new_price;
                                    DmTextView newPrice = (DmTextView) ViewBindings.findChildViewById(view, id);
                                    if (newPrice != null) {
                                        id = R.ViewIds.product_to_basket_old_price;
                                        DmTextView oldPrice = (DmTextView) ViewBindings.findChildViewById(view, id);
                                        if (oldPrice != null) {
                                            id = R.ViewIds.product_to_basket_optional_button;
                                            ButtonItemView optionalButton = (ButtonItemView) ViewBindings.findChildViewById(view, id);
                                            if (optionalButton != null) {
                                                id = R.ViewIds.product_to_basket_price_container;
                                                FrameLayout priceContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                if (priceContainer != null) {
                                                    id = R.ViewIds.product_to_basket_sale_container;
                                                    ConstraintLayout saleContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                    if (saleContainer != null) {
                                                        id = R.ViewIds.product_to_basket_stroke_line;
                                                        // No cast here, because this child is bound as a
                                                        // plain View, so a widget of any type with this ID
                                                        // is accepted.
                                                        View strokeLine = ViewBindings.findChildViewById(view, id);
                                                        if (strokeLine != null) {
                                                            // The root is cast only after all thirteen lookups
                                                            // succeed, so a wrong root type shows up as
                                                            // ClassCastException only when every child is
                                                            // present.
                                                            return new ProductToBasketNewViewBinding((ConstraintLayout) view, priceShimmer, buy, counter, cumulativeDiscount, discount, fullPriceContainer, infoText, newPrice, oldPrice, optionalButton, priceContainer, saleContainer, strokeLine);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of whichever nested check failed first. getResourceName turns the
        // stored numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ProductToBasketNewViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ProductToBasketNewViewBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asks to attach. viewGroup is
        // used only so the inflater can build layout params suited to it, and the explicit addView
        // below does the attaching.
        View view = layoutInflater.inflate(R.layout.product_to_basket_new_view, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view given to bind, already typed as ConstraintLayout.
        return this.rootView;
    }
}
