/*
 * Wraps the views of the express header layout so callers can reach them as typed fields instead
 * of repeated lookups. Either inflate overload produces the root ConstraintLayout and hands it to
 * bind. Bind resolves each child id in a fixed order and calls the private constructor only after
 * every lookup has succeeded, so a binding object exists only when all required views were found.
 * Callers get instances only through inflate or bind, and the final fields keep the same views for
 * the life of the binding.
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

import ru.melvilor.dmbonus.ui.DmSwitch;
import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemView;

public final class LayoutExpressHeaderBinding implements ViewBinding {
    /**
     * Holds the view returned by getRoot. Bind fills it with the very view passed in, cast to
     * ConstraintLayout, so it is the same object as expressHeaderRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DmTextView expressHeaderChangeShop;

    @NonNull
    public final DmTextView expressHeaderDeliveryShop;

    @NonNull
    public final DmTextView expressHeaderGoodsDescription;

    @NonNull
    public final ShimmerFrameLayout expressHeaderGoodsDescriptionShimmer;

    @NonNull
    public final FrameLayout expressHeaderGoodsPreviewWrapper;

    /**
     * This field is not looked up by id. Bind assigns the root view itself here, so this field and
     * getRoot() refer to one object.
     */
    @NonNull
    public final ConstraintLayout expressHeaderRoot;

    @NonNull
    public final DmTextView expressHeaderShop;

    @NonNull
    public final DmTextView expressHeaderShopDetails;

    @NonNull
    public final DmTextView expressHeaderShopInDisable;

    @NonNull
    public final DmSwitch expressHeaderSwitchTitle;

    @NonNull
    public final SegmentedControlItemView expressHeaderSwitcher;

    @NonNull
    public final ConstraintLayout expressHeaderSwitcherAddressWrapper;

    @NonNull
    public final DmTextView expressHeaderTitle;

    /**
     * Typed only as View, so bind stores whatever view carries this id, with no cast and so no
     * type requirement.
     */
    @NonNull
    public final View expressHeaderWhiteBg;

    /**
     * The constructor is private, so instances come only from bind, after every reference has been
     * checked as non-null. It only stores the arguments.
     */
    private LayoutExpressHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull DmTextView expressHeaderChangeShop,
            @NonNull DmTextView expressHeaderDeliveryShop,
            @NonNull DmTextView expressHeaderGoodsDescription,
            @NonNull ShimmerFrameLayout expressHeaderGoodsDescriptionShimmer,
            @NonNull FrameLayout expressHeaderGoodsPreviewWrapper,
            @NonNull ConstraintLayout expressHeaderRoot, @NonNull DmTextView expressHeaderShop,
            @NonNull DmTextView expressHeaderShopDetails,
            @NonNull DmTextView expressHeaderShopInDisable, @NonNull DmSwitch expressHeaderSwitchTitle,
            @NonNull SegmentedControlItemView expressHeaderSwitcher,
            @NonNull ConstraintLayout expressHeaderSwitcherAddressWrapper,
            @NonNull DmTextView expressHeaderTitle, @NonNull View expressHeaderWhiteBg) {
        this.rootView = rootView;
        this.expressHeaderChangeShop = expressHeaderChangeShop;
        this.expressHeaderDeliveryShop = expressHeaderDeliveryShop;
        this.expressHeaderGoodsDescription = expressHeaderGoodsDescription;
        this.expressHeaderGoodsDescriptionShimmer = expressHeaderGoodsDescriptionShimmer;
        this.expressHeaderGoodsPreviewWrapper = expressHeaderGoodsPreviewWrapper;
        this.expressHeaderRoot = expressHeaderRoot;
        this.expressHeaderShop = expressHeaderShop;
        this.expressHeaderShopDetails = expressHeaderShopDetails;
        this.expressHeaderShopInDisable = expressHeaderShopInDisable;
        this.expressHeaderSwitchTitle = expressHeaderSwitchTitle;
        this.expressHeaderSwitcher = expressHeaderSwitcher;
        this.expressHeaderSwitcherAddressWrapper = expressHeaderSwitcherAddressWrapper;
        this.expressHeaderTitle = expressHeaderTitle;
        this.expressHeaderWhiteBg = expressHeaderWhiteBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and nothing attached. The root's layout_ attributes are not
     * turned into layout params, because LayoutInflater has no parent to build them from until the
     * caller adds the view somewhere.
     */
    @NonNull
    public static LayoutExpressHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutExpressHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // This call always inflates detached, so a non-null parent is used only to build layout
        // params, and any attaching happens explicitly below. For example, inflate(inflater, list,
        // true) inflates with list as the params source, then calls list.addView(root).
        View root = inflater.inflate(R.layout.layout_express_header, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutExpressHeaderBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed and the throw below can name it.
        int id;
        // Each lookup sets id first and breaks out of this block on null. Success returns from
        // inside the block, and only a break reaches the throw. The order decides which missing id
        // is reported: if both change_shop and title are absent, only change_shop is named.
        missingId: {
            id = R.id.express_header_change_shop;
            // The cast assumes the layout declares this id on a DmTextView. A view of another type
            // here ends in ClassCastException rather than the missing-view error.
            DmTextView expressHeaderChangeShop = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (expressHeaderChangeShop == null) {
                break missingId;
            }

            id = R.id.express_header_delivery_shop;
            DmTextView expressHeaderDeliveryShop = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (expressHeaderDeliveryShop == null) {
                break missingId;
            }

            id = R.id.express_header_goods_description;
            DmTextView expressHeaderGoodsDescription = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (expressHeaderGoodsDescription == null) {
                break missingId;
            }

            id = R.id.express_header_goods_description_shimmer;
            ShimmerFrameLayout expressHeaderGoodsDescriptionShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (expressHeaderGoodsDescriptionShimmer == null) {
                break missingId;
            }

            id = R.id.express_header_goods_preview_wrapper;
            FrameLayout expressHeaderGoodsPreviewWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (expressHeaderGoodsPreviewWrapper == null) {
                break missingId;
            }

            // The root is reused instead of being looked up, so no null check is needed. The cast
            // requires the bound view to be a ConstraintLayout.
            ConstraintLayout expressHeaderRoot = (ConstraintLayout) rootView;

            id = R.id.express_header_shop;
            DmTextView expressHeaderShop = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (expressHeaderShop == null) {
                break missingId;
            }

            id = R.id.express_header_shop_details;
            DmTextView expressHeaderShopDetails = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (expressHeaderShopDetails == null) {
                break missingId;
            }

            id = R.id.express_header_shop_in_disable;
            DmTextView expressHeaderShopInDisable = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (expressHeaderShopInDisable == null) {
                break missingId;
            }

            id = R.id.express_header_switch_title;
            DmSwitch expressHeaderSwitchTitle = (DmSwitch) ViewBindings.findChildViewById(rootView, id);
            if (expressHeaderSwitchTitle == null) {
                break missingId;
            }

            id = R.id.express_header_switcher;
            SegmentedControlItemView expressHeaderSwitcher = (SegmentedControlItemView) ViewBindings.findChildViewById(rootView, id);
            if (expressHeaderSwitcher == null) {
                break missingId;
            }

            id = R.id.express_header_switcher_address_wrapper;
            ConstraintLayout expressHeaderSwitcherAddressWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (expressHeaderSwitcherAddressWrapper == null) {
                break missingId;
            }

            id = R.id.express_header_title;
            DmTextView expressHeaderTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (expressHeaderTitle == null) {
                break missingId;
            }

            id = R.id.express_header_white_bg;
            View expressHeaderWhiteBg = ViewBindings.findChildViewById(rootView, id);
            if (expressHeaderWhiteBg == null) {
                break missingId;
            }

            // Reached only when all thirteen id lookups returned non-null. The root is passed
            // twice, once as the binding root and once as expressHeaderRoot.
            return new LayoutExpressHeaderBinding((ConstraintLayout) rootView, expressHeaderChangeShop,
                    expressHeaderDeliveryShop, expressHeaderGoodsDescription,
                    expressHeaderGoodsDescriptionShimmer, expressHeaderGoodsPreviewWrapper, expressHeaderRoot,
                    expressHeaderShop, expressHeaderShopDetails, expressHeaderShopInDisable,
                    expressHeaderSwitchTitle, expressHeaderSwitcher, expressHeaderSwitcherAddressWrapper,
                    expressHeaderTitle, expressHeaderWhiteBg);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, so the message says which view the layout lacks. Every missing view leads
        // to this same NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
