/*
 * Holds typed references to the product delivery item layout. Its views fall into a courier
 * delivery group and a pickup group, each with a button, an info TextView, a RecyclerView and a
 * ShimmerFrameLayout. There are also a delivery title, a pickup title, a size-required info text
 * and an inner container. The inflate overloads build the layout detached, optionally add it to a
 * parent, and pass the new root to bind. bind looks up twelve child IDs in a fixed order and
 * throws on the first one missing, so every field of a constructed binding is non-null.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ProductNewDeliveryItemViewBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts it to ConstraintLayout, so callers of getRoot get
     * that type without casting.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout found by ID among the root's descendants. It is a separate object from
     * rootView, because findChildViewById searches only the root's children and their descendants.
     */
    @NonNull
    public final ConstraintLayout productDeliveryItemContainer;

    @NonNull
    public final ButtonItemView productDeliveryItemCourierDeliveryButton;

    /**
     * A plain TextView, unlike the DmTextView titles, so bind accepts any TextView subclass under
     * this ID.
     */
    @NonNull
    public final TextView productDeliveryItemCourierDeliveryInfo;

    @NonNull
    public final RecyclerView productDeliveryItemCourierDeliveryRecycler;

    /**
     * A Shimmer library layout. This binding only stores it and does not start or stop any
     * animation.
     */
    @NonNull
    public final ShimmerFrameLayout productDeliveryItemCourierDeliveryShimmer;

    @NonNull
    public final DmTextView productDeliveryItemDeliveryTitle;

    @NonNull
    public final ButtonItemView productDeliveryItemPickupButton;

    @NonNull
    public final TextView productDeliveryItemPickupInfo;

    @NonNull
    public final RecyclerView productDeliveryItemPickupRecycler;

    @NonNull
    public final ShimmerFrameLayout productDeliveryItemPickupShimmer;

    @NonNull
    public final DmTextView productDeliveryItemPickupTitle;

    @NonNull
    public final DmTextView productDeliveryItemSizeRequiredInfo;

    /**
     * Private, so only bind creates instances, and only after all twelve lookups succeed.
     */
    private ProductNewDeliveryItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout productDeliveryItemContainer,
            @NonNull ButtonItemView productDeliveryItemCourierDeliveryButton,
            @NonNull TextView productDeliveryItemCourierDeliveryInfo,
            @NonNull RecyclerView productDeliveryItemCourierDeliveryRecycler,
            @NonNull ShimmerFrameLayout productDeliveryItemCourierDeliveryShimmer,
            @NonNull DmTextView productDeliveryItemDeliveryTitle,
            @NonNull ButtonItemView productDeliveryItemPickupButton,
            @NonNull TextView productDeliveryItemPickupInfo,
            @NonNull RecyclerView productDeliveryItemPickupRecycler,
            @NonNull ShimmerFrameLayout productDeliveryItemPickupShimmer,
            @NonNull DmTextView productDeliveryItemPickupTitle,
            @NonNull DmTextView productDeliveryItemSizeRequiredInfo) {
        this.rootView = rootView;
        this.productDeliveryItemContainer = productDeliveryItemContainer;
        this.productDeliveryItemCourierDeliveryButton = productDeliveryItemCourierDeliveryButton;
        this.productDeliveryItemCourierDeliveryInfo = productDeliveryItemCourierDeliveryInfo;
        this.productDeliveryItemCourierDeliveryRecycler = productDeliveryItemCourierDeliveryRecycler;
        this.productDeliveryItemCourierDeliveryShimmer = productDeliveryItemCourierDeliveryShimmer;
        this.productDeliveryItemDeliveryTitle = productDeliveryItemDeliveryTitle;
        this.productDeliveryItemPickupButton = productDeliveryItemPickupButton;
        this.productDeliveryItemPickupInfo = productDeliveryItemPickupInfo;
        this.productDeliveryItemPickupRecycler = productDeliveryItemPickupRecycler;
        this.productDeliveryItemPickupShimmer = productDeliveryItemPickupShimmer;
        this.productDeliveryItemPickupTitle = productDeliveryItemPickupTitle;
        this.productDeliveryItemSizeRequiredInfo = productDeliveryItemSizeRequiredInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductNewDeliveryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflater produces no layout params from a container for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductNewDeliveryItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent with attachToRoot false supplies layout params without attaching. If
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.product_new_delivery_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the freshly inflated root, not parent, so lookups stay inside this item
        // even when parent holds other views.
        return bind(root);
    }

    @NonNull
    public static ProductNewDeliveryItemViewBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks to the shared error path. Because id is reassigned before
        // each search, it always names the first view that was not found.
        missingId: {
            id = R.id.product_delivery_item_container;
            ConstraintLayout productDeliveryItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (productDeliveryItemContainer == null) {
                break missingId;
            }

            id = R.id.product_delivery_item_courier_delivery_button;
            // The generic result of findChildViewById is cast to ButtonItemView on assignment. A
            // view of another class under this ID throws ClassCastException rather than reaching
            // the missing-view error.
            ButtonItemView productDeliveryItemCourierDeliveryButton = ViewBindings.findChildViewById(rootView, id);
            if (productDeliveryItemCourierDeliveryButton == null) {
                break missingId;
            }

            id = R.id.product_delivery_item_courier_delivery_info;
            TextView productDeliveryItemCourierDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
            if (productDeliveryItemCourierDeliveryInfo == null) {
                break missingId;
            }

            id = R.id.product_delivery_item_courier_delivery_recycler;
            RecyclerView productDeliveryItemCourierDeliveryRecycler = ViewBindings.findChildViewById(rootView, id);
            if (productDeliveryItemCourierDeliveryRecycler == null) {
                break missingId;
            }

            // Each shimmer view is checked after its recycler. A layout lacking both the courier
            // recycler and the courier shimmer reports only
            // product_delivery_item_courier_delivery_recycler.
            id = R.id.product_delivery_item_courier_delivery_shimmer;
            ShimmerFrameLayout productDeliveryItemCourierDeliveryShimmer = ViewBindings.findChildViewById(rootView, id);
            if (productDeliveryItemCourierDeliveryShimmer == null) {
                break missingId;
            }

            id = R.id.product_delivery_item_delivery_title;
            DmTextView productDeliveryItemDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
            if (productDeliveryItemDeliveryTitle == null) {
                break missingId;
            }

            // Pickup lookups run only after the first six lookups have passed, so a pickup ID is
            // never reported while an earlier ID is missing.
            id = R.id.product_delivery_item_pickup_button;
            ButtonItemView productDeliveryItemPickupButton = ViewBindings.findChildViewById(rootView, id);
            if (productDeliveryItemPickupButton == null) {
                break missingId;
            }

            id = R.id.product_delivery_item_pickup_info;
            TextView productDeliveryItemPickupInfo = ViewBindings.findChildViewById(rootView, id);
            if (productDeliveryItemPickupInfo == null) {
                break missingId;
            }

            id = R.id.product_delivery_item_pickup_recycler;
            RecyclerView productDeliveryItemPickupRecycler = ViewBindings.findChildViewById(rootView, id);
            if (productDeliveryItemPickupRecycler == null) {
                break missingId;
            }

            id = R.id.product_delivery_item_pickup_shimmer;
            ShimmerFrameLayout productDeliveryItemPickupShimmer = ViewBindings.findChildViewById(rootView, id);
            if (productDeliveryItemPickupShimmer == null) {
                break missingId;
            }

            id = R.id.product_delivery_item_pickup_title;
            DmTextView productDeliveryItemPickupTitle = ViewBindings.findChildViewById(rootView, id);
            if (productDeliveryItemPickupTitle == null) {
                break missingId;
            }

            // Last lookup. If only this view is absent, the exception message ends with
            // id/product_delivery_item_size_required_info.
            id = R.id.product_delivery_item_size_required_info;
            DmTextView productDeliveryItemSizeRequiredInfo = ViewBindings.findChildViewById(rootView, id);
            if (productDeliveryItemSizeRequiredInfo == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, after all lookups. A root of another
            // type that passes every search therefore throws ClassCastException at this point.
            return new ProductNewDeliveryItemViewBinding((ConstraintLayout) rootView,
                    productDeliveryItemContainer, productDeliveryItemCourierDeliveryButton,
                    productDeliveryItemCourierDeliveryInfo, productDeliveryItemCourierDeliveryRecycler,
                    productDeliveryItemCourierDeliveryShimmer, productDeliveryItemDeliveryTitle,
                    productDeliveryItemPickupButton, productDeliveryItemPickupInfo,
                    productDeliveryItemPickupRecycler, productDeliveryItemPickupShimmer,
                    productDeliveryItemPickupTitle, productDeliveryItemSizeRequiredInfo);
        }
        // getResourceName yields the package:type/entry form of the failing ID. The error is
        // raised as a NullPointerException that names the missing required view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
