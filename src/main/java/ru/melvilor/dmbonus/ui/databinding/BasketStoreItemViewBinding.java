/*
 * Binds the basket store item layout's eighteen child views (text fields, images, availability
 * labels, shimmer placeholders, a divider, a metro container and a guideline) to typed final
 * fields. bind is the only way to build an instance: it looks up each view by id under the given
 * root in a fixed order. It stops at the first one that is missing and throws naming that id.
 * inflate adds the layout to a parent first and then binds against that parent, so getRoot returns
 * the parent itself rather than a view created from the layout.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.label.LabelItemView;

public final class BasketStoreItemViewBinding implements ViewBinding {
    /**
     * Root passed to bind; after inflate this is the parent ViewGroup.
     */
    @NonNull
    private final View rootView;

    /**
     * Bound from basket_shop_item_delivery_price_placeholder, the first id bind checks, so it is
     * the one named when every view is missing.
     */
    @NonNull
    public final ShimmerItemView basketShopItemDeliveryPricePlaceholder;

    @NonNull
    public final LabelItemView basketStoreItemAvailability;

    @NonNull
    public final ShimmerItemView basketStoreItemAvailabilityPlaceholder;

    @NonNull
    public final ImageView basketStoreItemContactlessIssueImage;

    @NonNull
    public final DmTextView basketStoreItemContactlessIssueTitle;

    @NonNull
    public final DmTextView basketStoreItemDeliveryPrice;

    @NonNull
    public final DmTextView basketStoreItemDistance;

    /**
     * Held as a plain View, so bind looks it up without a cast and accepts any view class with
     * that id.
     */
    @NonNull
    public final View basketStoreItemDivider;

    @NonNull
    public final ImageView basketStoreItemFavoriteShop;

    @NonNull
    public final LinearLayout basketStoreItemMetroContainer;

    @NonNull
    public final DmTextView basketStoreItemOnlyOnlinePayment;

    @NonNull
    public final DmTextView basketStoreItemPriorityStoreText;

    @NonNull
    public final ImageView basketStoreItemQrAccessImage;

    @NonNull
    public final DmTextView basketStoreItemQrAccessTitle;

    @NonNull
    public final DmTextView basketStoreItemTitle;

    /**
     * A ConstraintLayout Guideline; bind requires it under the root like the visible views, and a
     * view of another class with that id makes the cast throw ClassCastException.
     */
    @NonNull
    public final Guideline guidelineBottom;

    @NonNull
    public final LabelItemView productStoreItemAvailabilityAdditional;

    /**
     * Bound from product_store_item_item_availablity_main, spelled exactly as the resource id; it
     * is the last lookup in bind.
     */
    @NonNull
    public final LabelItemView productStoreItemItemAvailablityMain;

    /**
     * Private, so instances come only from bind, which passes views already checked to be
     * non-null.
     */
    private BasketStoreItemViewBinding(@NonNull View rootView,
            @NonNull ShimmerItemView basketShopItemDeliveryPricePlaceholder,
            @NonNull LabelItemView basketStoreItemAvailability,
            @NonNull ShimmerItemView basketStoreItemAvailabilityPlaceholder,
            @NonNull ImageView basketStoreItemContactlessIssueImage,
            @NonNull DmTextView basketStoreItemContactlessIssueTitle,
            @NonNull DmTextView basketStoreItemDeliveryPrice, @NonNull DmTextView basketStoreItemDistance,
            @NonNull View basketStoreItemDivider, @NonNull ImageView basketStoreItemFavoriteShop,
            @NonNull LinearLayout basketStoreItemMetroContainer,
            @NonNull DmTextView basketStoreItemOnlyOnlinePayment,
            @NonNull DmTextView basketStoreItemPriorityStoreText, @NonNull ImageView basketStoreItemQrAccessImage,
            @NonNull DmTextView basketStoreItemQrAccessTitle, @NonNull DmTextView basketStoreItemTitle,
            @NonNull Guideline guidelineBottom,
            @NonNull LabelItemView productStoreItemAvailabilityAdditional,
            @NonNull LabelItemView productStoreItemItemAvailablityMain) {
        this.rootView = rootView;
        this.basketShopItemDeliveryPricePlaceholder = basketShopItemDeliveryPricePlaceholder;
        this.basketStoreItemAvailability = basketStoreItemAvailability;
        this.basketStoreItemAvailabilityPlaceholder = basketStoreItemAvailabilityPlaceholder;
        this.basketStoreItemContactlessIssueImage = basketStoreItemContactlessIssueImage;
        this.basketStoreItemContactlessIssueTitle = basketStoreItemContactlessIssueTitle;
        this.basketStoreItemDeliveryPrice = basketStoreItemDeliveryPrice;
        this.basketStoreItemDistance = basketStoreItemDistance;
        this.basketStoreItemDivider = basketStoreItemDivider;
        this.basketStoreItemFavoriteShop = basketStoreItemFavoriteShop;
        this.basketStoreItemMetroContainer = basketStoreItemMetroContainer;
        this.basketStoreItemOnlyOnlinePayment = basketStoreItemOnlyOnlinePayment;
        this.basketStoreItemPriorityStoreText = basketStoreItemPriorityStoreText;
        this.basketStoreItemQrAccessImage = basketStoreItemQrAccessImage;
        this.basketStoreItemQrAccessTitle = basketStoreItemQrAccessTitle;
        this.basketStoreItemTitle = basketStoreItemTitle;
        this.guidelineBottom = guidelineBottom;
        this.productStoreItemAvailabilityAdditional = productStoreItemAvailabilityAdditional;
        this.productStoreItemItemAvailablityMain = productStoreItemItemAvailablityMain;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns a binding only when all eighteen ids resolve under rootView; otherwise throws
     * NullPointerException carrying the resource name of the first missing id.
     */
    @NonNull
    public static BasketStoreItemViewBinding bind(@NonNull View rootView) {

        int id;
        // The labelled block is a single exit: every failed lookup breaks out to the shared throw
        // below, while success returns from inside the block. Ids are checked in alphabetical
        // order of their resource names, so with both distance and title missing the message names
        // basket_store_item_distance.
        missingId: {
            id = R.id.basket_shop_item_delivery_price_placeholder;
            // The cast runs before the null check; a null result passes through the cast
            // unchanged, but a view of another class throws ClassCastException rather than
            // reaching the missing-view message.
            ShimmerItemView basketShopItemDeliveryPricePlaceholder = (ShimmerItemView) ViewBindings.findChildViewById(rootView, id);
            if (basketShopItemDeliveryPricePlaceholder == null) {
                break missingId;
            }

            id = R.id.basket_store_item_availability;
            LabelItemView basketStoreItemAvailability = (LabelItemView) ViewBindings.findChildViewById(rootView, id);
            if (basketStoreItemAvailability == null) {
                break missingId;
            }

            id = R.id.basket_store_item_availability_placeholder;
            ShimmerItemView basketStoreItemAvailabilityPlaceholder = (ShimmerItemView) ViewBindings.findChildViewById(rootView, id);
            if (basketStoreItemAvailabilityPlaceholder == null) {
                break missingId;
            }

            id = R.id.basket_store_item_contactless_issue_image;
            ImageView basketStoreItemContactlessIssueImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (basketStoreItemContactlessIssueImage == null) {
                break missingId;
            }

            id = R.id.basket_store_item_contactless_issue_title;
            DmTextView basketStoreItemContactlessIssueTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (basketStoreItemContactlessIssueTitle == null) {
                break missingId;
            }

            id = R.id.basket_store_item_delivery_price;
            DmTextView basketStoreItemDeliveryPrice = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (basketStoreItemDeliveryPrice == null) {
                break missingId;
            }

            id = R.id.basket_store_item_distance;
            DmTextView basketStoreItemDistance = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (basketStoreItemDistance == null) {
                break missingId;
            }

            id = R.id.basket_store_item_divider;
            // No cast here, since the field type is plain View.
            View basketStoreItemDivider = ViewBindings.findChildViewById(rootView, id);
            if (basketStoreItemDivider == null) {
                break missingId;
            }

            id = R.id.basket_store_item_favorite_shop;
            ImageView basketStoreItemFavoriteShop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (basketStoreItemFavoriteShop == null) {
                break missingId;
            }

            id = R.id.basket_store_item_metro_container;
            LinearLayout basketStoreItemMetroContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (basketStoreItemMetroContainer == null) {
                break missingId;
            }

            id = R.id.basket_store_item_only_online_payment;
            DmTextView basketStoreItemOnlyOnlinePayment = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (basketStoreItemOnlyOnlinePayment == null) {
                break missingId;
            }

            id = R.id.basket_store_item_priority_store_text;
            DmTextView basketStoreItemPriorityStoreText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (basketStoreItemPriorityStoreText == null) {
                break missingId;
            }

            id = R.id.basket_store_item_qr_access_image;
            ImageView basketStoreItemQrAccessImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (basketStoreItemQrAccessImage == null) {
                break missingId;
            }

            id = R.id.basket_store_item_qr_access_title;
            DmTextView basketStoreItemQrAccessTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (basketStoreItemQrAccessTitle == null) {
                break missingId;
            }

            id = R.id.basket_store_item_title;
            // basket_store_item_title sorts after the qr_access ids, so it is checked late; the
            // guideline and the two product_store_item labels follow it.
            DmTextView basketStoreItemTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (basketStoreItemTitle == null) {
                break missingId;
            }

            id = R.id.guideline_bottom;
            // The guideline is located by id like any other child, so the layout must declare it
            // with this id for binding to succeed.
            Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom == null) {
                break missingId;
            }

            id = R.id.product_store_item_availability_additional;
            LabelItemView productStoreItemAvailabilityAdditional = (LabelItemView) ViewBindings.findChildViewById(rootView, id);
            if (productStoreItemAvailabilityAdditional == null) {
                break missingId;
            }

            id = R.id.product_store_item_item_availablity_main;
            LabelItemView productStoreItemItemAvailablityMain = (LabelItemView) ViewBindings.findChildViewById(rootView, id);
            if (productStoreItemItemAvailablityMain == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly: seven parameters share the
            // DmTextView type and three share LabelItemView, so swapping two of them would still
            // compile but bind the wrong views.
            return new BasketStoreItemViewBinding(rootView, basketShopItemDeliveryPricePlaceholder,
                    basketStoreItemAvailability, basketStoreItemAvailabilityPlaceholder,
                    basketStoreItemContactlessIssueImage, basketStoreItemContactlessIssueTitle,
                    basketStoreItemDeliveryPrice, basketStoreItemDistance, basketStoreItemDivider,
                    basketStoreItemFavoriteShop, basketStoreItemMetroContainer,
                    basketStoreItemOnlyOnlinePayment, basketStoreItemPriorityStoreText,
                    basketStoreItemQrAccessImage, basketStoreItemQrAccessTitle, basketStoreItemTitle,
                    guidelineBottom, productStoreItemAvailabilityAdditional,
                    productStoreItemItemAvailablityMain);
        }
        // Reached only through a break; id still holds the value set just before the failed
        // lookup, and getResourceName turns it into package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BasketStoreItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects a null parent with message "parent" before inflating; without a parent the
        // layout would not be attached anywhere for bind to search.
        if (parent == null) {
           throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches the inflated views; its return
        // value is ignored because bind searches parent directly.
        inflater.inflate(R.layout.basket_store_item_view, parent);
        return bind(parent);
    }
}
