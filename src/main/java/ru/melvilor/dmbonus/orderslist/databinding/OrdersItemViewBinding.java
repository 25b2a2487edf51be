/*
 * Holds typed references to the child views of the orders_item_view layout, which is inflated
 * straight into an OrdersItemView, so that view is both parent and root. inflate() does the
 * inflation and then looks up each required id in a fixed order. The first id that cannot be found
 * aborts the build with a NullPointerException naming it, and only a complete set reaches the
 * constructor. Callers read the public final fields afterward, and nothing is looked up again.
 */
package ru.melvilor.dmbonus.orderslist.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.zoo.R;

public final class OrdersItemViewBinding implements ViewBinding {
    /**
     * The OrdersItemView passed to inflate; the layout's views are found among its children, not
     * under a separately inflated root.
     */
    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.orderslist.ui.OrdersItemView rootView;

    /**
     * Found under R.id.my_order_delivery.
     */
    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.uikit.dmtextview.DmTextView deliveryText;

    /**
     * Found under R.id.my_order_list.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView orderList;

    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.uikit.dmtextview.DmTextView paymentSumText;

    /**
     * Found under R.id.my_order_pickup_notification.
     */
    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.uikit.notification.NotificationItemView pickupNotification;

    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView previews;

    /**
     * Found under R.id.my_order_repeat_btn.
     */
    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.uikit.button.ButtonItemView repeatButton;

    /**
     * Found under R.id.my_order_status.
     */
    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.uikit.label.LabelItemView statusLabel;

    /**
     * Found under R.id.my_order_status_family.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView statusFamilyIcon;

    /**
     * Found under R.id.my_order_store_contactless_issue_image.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView contactlessIssueIcon;

    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.uikit.dmtextview.DmTextView contactlessIssueTitle;

    /**
     * Found under R.id.my_order_store_qr_access_image.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView qrAccessIcon;

    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.uikit.dmtextview.DmTextView qrAccessTitle;

    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.uikit.dmtextview.DmTextView titleText;

    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.uikit.dmtextview.DmTextView titleNumber;

    /**
     * Found under R.id.my_order_title_number_stroked; it is a separate view from titleNumber.
     */
    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.uikit.dmtextview.DmTextView titleNumberStroked;

    /**
     * Kept as a plain View because its lookup result is never cast, so any view type with id
     * my_orders_previews_click_interceptor is accepted.
     */
    @androidx.annotation.NonNull
    public final View previewsClickInterceptor;

    /**
     * Only stores the views. The null checks live in inflate, and the NonNull annotations here are
     * not enforced at runtime.
     */
    public OrdersItemViewBinding(
        @androidx.annotation.NonNull 
        ru.melvilor.dmbonus.orderslist.ui.OrdersItemView rootView,
        @androidx.annotation.NonNull 
        ru.melvilor.dmbonus.uikit.dmtextview.DmTextView deliveryText,
        @androidx.annotation.NonNull 
        androidx.recyclerview.widget.RecyclerView orderList,
        @androidx.annotation.NonNull 
        ru.melvilor.dmbonus.uikit.dmtextview.DmTextView paymentSumText,
        @androidx.annotation.NonNull 
        ru.melvilor.dmbonus.uikit.notification.NotificationItemView pickupNotification,
        @androidx.annotation.NonNull 
        ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView previews,
        @androidx.annotation.NonNull 
        ru.melvilor.dmbonus.uikit.button.ButtonItemView repeatButton,
        @androidx.annotation.NonNull 
        ru.melvilor.dmbonus.uikit.label.LabelItemView statusLabel,
        @androidx.annotation.NonNull 
        android.widget.ImageView statusFamilyIcon,
        @androidx.annotation.NonNull 
        android.widget.ImageView contactlessIssueIcon,
        @androidx.annotation.NonNull 
        ru.melvilor.dmbonus.uikit.dmtextview.DmTextView contactlessIssueTitle,
        @androidx.annotation.NonNull 
        android.widget.ImageView qrAccessIcon,
        @androidx.annotation.NonNull 
        ru.melvilor.dmbonus.uikit.dmtextview.DmTextView qrAccessTitle,
        @androidx.annotation.NonNull 
        ru.melvilor.dmbonus.uikit.dmtextview.DmTextView titleText,
        @androidx.annotation.NonNull 
        ru.melvilor.dmbonus.uikit.dmtextview.DmTextView titleNumber,
        @androidx.annotation.NonNull 
        ru.melvilor.dmbonus.uikit.dmtextview.DmTextView titleNumberStroked,
        @androidx.annotation.NonNull 
        View previewsClickInterceptor
    ) {
        this.rootView = rootView;
        this.deliveryText = deliveryText;
        this.orderList = orderList;
        this.paymentSumText = paymentSumText;
        this.pickupNotification = pickupNotification;
        this.previews = previews;
        this.repeatButton = repeatButton;
        this.statusLabel = statusLabel;
        this.statusFamilyIcon = statusFamilyIcon;
        this.contactlessIssueIcon = contactlessIssueIcon;
        this.contactlessIssueTitle = contactlessIssueTitle;
        this.qrAccessIcon = qrAccessIcon;
        this.qrAccessTitle = qrAccessTitle;
        this.titleText = titleText;
        this.titleNumber = titleNumber;
        this.titleNumberStroked = titleNumberStroked;
        this.previewsClickInterceptor = previewsClickInterceptor;
    }

    @Override
    @androidx.annotation.NonNull
    public final View getRoot() {
        // Returns the OrdersItemView that inflate received as parent.
        return rootView;
    }

    /**
     * Inflates orders_item_view into parent and binds the result; parent must be non-null because
     * it is both the inflation root and the search root for every lookup.
     */
    @androidx.annotation.NonNull
    public static OrdersItemViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                               @androidx.annotation.NonNull ru.melvilor.dmbonus.orderslist.ui.OrdersItemView parent) {
        // The two-argument inflate attaches the new views to parent, which is why the lookups
        // below search parent and the return value is ignored.
        inflater.inflate(R.layout.orders_item_view, parent);
        // Holds the id being looked up; after a break it still names the missing view, which is
        // what the error message reports.
        int id;
        // Labeled block: any break jumps past the return to the throw below, with id left at the
        // failing lookup.
        missingId: {
            // Lookups run in this order, so when several views are missing only the first one in
            // this sequence is reported.
            id = R.id.barrier;
            // The barrier must exist for the binding to succeed but is stored in no field; it
            // serves only as a presence check.
            androidx.constraintlayout.widget.Barrier barrier = (androidx.constraintlayout.widget.Barrier) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.my_order_delivery;
            // Each cast assumes the layout declares that type under this id; a different type
            // throws ClassCastException rather than reaching the null check.
            ru.melvilor.dmbonus.uikit.dmtextview.DmTextView deliveryText = (ru.melvilor.dmbonus.uikit.dmtextview.DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (deliveryText == null) {
                break missingId;
            }

            id = R.id.my_order_list;
            androidx.recyclerview.widget.RecyclerView orderList = (androidx.recyclerview.widget.RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (orderList == null) {
                break missingId;
            }

            id = R.id.my_order_payment_sum;
            ru.melvilor.dmbonus.uikit.dmtextview.DmTextView paymentSumText = (ru.melvilor.dmbonus.uikit.dmtextview.DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (paymentSumText == null) {
                break missingId;
            }

            id = R.id.my_order_pickup_notification;
            ru.melvilor.dmbonus.uikit.notification.NotificationItemView pickupNotification = (ru.melvilor.dmbonus.uikit.notification.NotificationItemView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (pickupNotification == null) {
                break missingId;
            }

            id = R.id.my_order_previews;
            ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView previews = (ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (previews == null) {
                break missingId;
            }

            id = R.id.my_order_repeat_btn;
            ru.melvilor.dmbonus.uikit.button.ButtonItemView repeatButton = (ru.melvilor.dmbonus.uikit.button.ButtonItemView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (repeatButton == null) {
                break missingId;
            }

            id = R.id.my_order_status;
            ru.melvilor.dmbonus.uikit.label.LabelItemView statusLabel = (ru.melvilor.dmbonus.uikit.label.LabelItemView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (statusLabel == null) {
                break missingId;
            }

            id = R.id.my_order_status_family;
            android.widget.ImageView statusFamilyIcon = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (statusFamilyIcon == null) {
                break missingId;
            }

            id = R.id.my_order_store_contactless_issue_image;
            android.widget.ImageView contactlessIssueIcon = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (contactlessIssueIcon == null) {
                break missingId;
            }

            id = R.id.my_order_store_contactless_issue_title;
            ru.melvilor.dmbonus.uikit.dmtextview.DmTextView contactlessIssueTitle = (ru.melvilor.dmbonus.uikit.dmtextview.DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (contactlessIssueTitle == null) {
                break missingId;
            }

            id = R.id.my_order_store_qr_access_image;
            android.widget.ImageView qrAccessIcon = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (qrAccessIcon == null) {
                break missingId;
            }

            id = R.id.my_order_store_qr_access_title;
            ru.melvilor.dmbonus.uikit.dmtextview.DmTextView qrAccessTitle = (ru.melvilor.dmbonus.uikit.dmtextview.DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (qrAccessTitle == null) {
                break missingId;
            }

            id = R.id.my_order_title;
            ru.melvilor.dmbonus.uikit.dmtextview.DmTextView titleText = (ru.melvilor.dmbonus.uikit.dmtextview.DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.my_order_title_number;
            ru.melvilor.dmbonus.uikit.dmtextview.DmTextView titleNumber = (ru.melvilor.dmbonus.uikit.dmtextview.DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (titleNumber == null) {
                break missingId;
            }

            id = R.id.my_order_title_number_stroked;
            ru.melvilor.dmbonus.uikit.dmtextview.DmTextView titleNumberStroked = (ru.melvilor.dmbonus.uikit.dmtextview.DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (titleNumberStroked == null) {
                break missingId;
            }

            id = R.id.my_orders_previews_click_interceptor;
            // No cast here, matching the plain View field.
            View previewsClickInterceptor = androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (previewsClickInterceptor == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups found a view; parent becomes the binding's
            // rootView.
            return new OrdersItemViewBinding(parent, deliveryText,
                    orderList, paymentSumText, pickupNotification, previews, repeatButton, statusLabel,
                    statusFamilyIcon, contactlessIssueIcon, contactlessIssueTitle, qrAccessIcon, qrAccessTitle,
                    titleText, titleNumber, titleNumberStroked, previewsClickInterceptor);
        }
        // Example: if my_order_previews is absent, the checks before it pass, id equals
        // R.id.my_order_previews, and getResourceName yields a package:id/my_order_previews style
        // name for the message.
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
