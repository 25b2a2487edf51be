/*
 * Holds typed references to the views of the order_mini_item layout, so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree from
 * R.layout.order_mini_item and passes its root to bind. bind finds seventeen child views by id in
 * a fixed order and fails on the first one that is absent. bind can also be called directly on a
 * tree inflated elsewhere. A successful bind yields an object whose final public fields and
 * getRoot all point into that one tree, so changes made through the fields show up in the tree
 * returned by getRoot.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItemView;
import ru.melvilor.dmbonus.ui.orderhint.OrderHintView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView;

/**
 * Implements ViewBinding, whose contract is getRoot; the other members are static factories and
 * final view fields that the private constructor sets once.
 */
public final class OrderMiniItemBinding implements ViewBinding {
    /**
     * A plain View with no cast, so whatever widget carries bottom_space is accepted as long as it
     * exists.
     */
    @NonNull
    public final View bottomSpace;
    /**
     * Kept private and reached through getRoot; bind sets it by casting the view passed in, so it
     * is the same object the caller supplied or inflate produced.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View orderMiniBorder;
    @NonNull
    public final NotificationItemView orderMiniDelayedOrderInfo;
    @NonNull
    public final FrameLayout orderMiniInstorePlusPrompt;
    @NonNull
    public final NotificationItemView orderMiniNotification;
    @NonNull
    public final DmTextView orderMiniNumber;
    @NonNull
    public final DmTextView orderMiniNumberDate;
    @NonNull
    public final DmTextView orderMiniNumberStroked;
    @NonNull
    public final GoodsShortItemView orderMiniPreviews;
    @NonNull
    public final View orderMiniRipple;
    @NonNull
    public final OrderHintView orderMiniSector;
    @NonNull
    public final DmTextView orderMiniStatus;
    @NonNull
    public final FlexboxLayout orderMiniStatusesWrapper;
    @NonNull
    public final ImageView orderMiniStoreContactlessIssueImage;
    @NonNull
    public final DmTextView orderMiniStoreContactlessIssueTitle;
    @NonNull
    public final ImageView orderMiniStoreQrAccessImage;
    @NonNull
    public final DmTextView orderMiniStoreQrAccessTitle;

    /**
     * Private, so bind is the only path to an instance, and bind calls it only after every lookup
     * returned non-null; hence every field is non-null for the object's whole life, as the
     * annotations state.
     */
    private OrderMiniItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSpace, @NonNull View orderMiniBorder, @NonNull NotificationItemView orderMiniDelayedOrderInfo, @NonNull FrameLayout orderMiniInstorePlusPrompt, @NonNull NotificationItemView orderMiniNotification, @NonNull DmTextView orderMiniNumber, @NonNull DmTextView orderMiniNumberDate, @NonNull DmTextView orderMiniNumberStroked, @NonNull GoodsShortItemView orderMiniPreviews, @NonNull View orderMiniRipple, @NonNull OrderHintView orderMiniSector, @NonNull DmTextView orderMiniStatus, @NonNull FlexboxLayout orderMiniStatusesWrapper, @NonNull ImageView orderMiniStoreContactlessIssueImage, @NonNull DmTextView orderMiniStoreContactlessIssueTitle, @NonNull ImageView orderMiniStoreQrAccessImage, @NonNull DmTextView orderMiniStoreQrAccessTitle) {
        this.rootView = rootView;
        this.bottomSpace = bottomSpace;
        this.orderMiniBorder = orderMiniBorder;
        this.orderMiniDelayedOrderInfo = orderMiniDelayedOrderInfo;
        this.orderMiniInstorePlusPrompt = orderMiniInstorePlusPrompt;
        this.orderMiniNotification = orderMiniNotification;
        this.orderMiniNumber = orderMiniNumber;
        this.orderMiniNumberDate = orderMiniNumberDate;
        this.orderMiniNumberStroked = orderMiniNumberStroked;
        this.orderMiniPreviews = orderMiniPreviews;
        this.orderMiniRipple = orderMiniRipple;
        this.orderMiniSector = orderMiniSector;
        this.orderMiniStatus = orderMiniStatus;
        this.orderMiniStatusesWrapper = orderMiniStatusesWrapper;
        this.orderMiniStoreContactlessIssueImage = orderMiniStoreContactlessIssueImage;
        this.orderMiniStoreContactlessIssueTitle = orderMiniStoreContactlessIssueTitle;
        this.orderMiniStoreQrAccessImage = orderMiniStoreQrAccessImage;
        this.orderMiniStoreQrAccessTitle = orderMiniStoreQrAccessTitle;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use ConstraintLayout
     * methods on the root without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is given, so the root gets no layout params from a container and is not attached;
     * the caller must add getRoot to a parent itself.
     */
    @NonNull
    public static OrderMiniItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with a null parent and true,
     * parent.addView throws NullPointerException after inflation has already happened.
     */
    @NonNull
    public static OrderMiniItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False is passed here even when attaching. With false, LayoutInflater returns the
        // layout's own root rather than parent, while still using parent to build the root's
        // layout params. Attaching is then done separately below, so bind always receives the item
        // root.
        View root = inflater.inflate(R.layout.order_mini_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree whose root is a ConstraintLayout that contains all seventeen ids among its
     * descendants. Lookups run in declaration order and stop at the first null, so when two views
     * are missing only the earlier one is reported.
     */
    @NonNull
    public static OrderMiniItemBinding bind(@NonNull View rootView) {
        // id always holds the view id looked up last, so the error names the missing view
        int id = R.id.bottom_space;
        // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
        // returns null when no match exists; that null drives the nested checks below.
        View bottomSpace = ViewBindings.findChildViewById(rootView, id);
        if (bottomSpace != null) {
            id = R.id.order_mini_border;
            View orderMiniBorder = ViewBindings.findChildViewById(rootView, id);
            if (orderMiniBorder != null) {
                id = R.id.order_mini_delayed_order_info;
                // A view that is found under the id but has another type fails this cast with
                // ClassCastException, not with the missing-view error below.
                NotificationItemView orderMiniDelayedOrderInfo = (NotificationItemView) ViewBindings.findChildViewById(rootView, id);
                if (orderMiniDelayedOrderInfo != null) {
                    id = R.id.order_mini_instore_plus_prompt;
                    FrameLayout orderMiniInstorePlusPrompt = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (orderMiniInstorePlusPrompt != null) {
                        id = R.id.order_mini_notification;
                        NotificationItemView orderMiniNotification = (NotificationItemView) ViewBindings.findChildViewById(rootView, id);
                        if (orderMiniNotification != null) {
                            id = R.id.order_mini_number;
                            DmTextView orderMiniNumber = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                            if (orderMiniNumber != null) {
                                id = R.id.order_mini_number_date;
                                DmTextView orderMiniNumberDate = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                                if (orderMiniNumberDate != null) {
                                    id = R.id.order_mini_number_stroked;
                                    DmTextView orderMiniNumberStroked = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (orderMiniNumberStroked != null) {
                                        id = R.id.order_mini_previews;
                                        GoodsShortItemView orderMiniPreviews = (GoodsShortItemView) ViewBindings.findChildViewById(rootView, id);
                                        if (orderMiniPreviews != null) {
                                            id = R.id.order_mini_ripple;
                                            View orderMiniRipple = ViewBindings.findChildViewById(rootView, id);
                                            if (orderMiniRipple != null) {
                                                id = R.id.order_mini_sector;
                                                OrderHintView orderMiniSector = (OrderHintView) ViewBindings.findChildViewById(rootView, id);
                                                if (orderMiniSector != null) {
                                                    id = R.id.order_mini_status;
                                                    DmTextView orderMiniStatus = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (orderMiniStatus != null) {
                                                        id = R.id.order_mini_statuses_wrapper;
                                                        FlexboxLayout orderMiniStatusesWrapper = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (orderMiniStatusesWrapper != null) {
                                                            id = R.id.order_mini_store_contactless_issue_image;
                                                            ImageView orderMiniStoreContactlessIssueImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (orderMiniStoreContactlessIssueImage != null) {
                                                                id = R.id.order_mini_store_contactless_issue_title;
                                                                DmTextView orderMiniStoreContactlessIssueTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (orderMiniStoreContactlessIssueTitle != null) {
                                                                    id = R.id.order_mini_store_qr_access_image;
                                                                    ImageView orderMiniStoreQrAccessImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (orderMiniStoreQrAccessImage != null) {
                                                                        id = R.id.order_mini_store_qr_access_title;
                                                                        DmTextView orderMiniStoreQrAccessTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (orderMiniStoreQrAccessTitle != null) {
                                                                            // Reached only when all seventeen lookups succeeded;
                                                                            // the root is cast to ConstraintLayout only here, so
                                                                            // a wrong root type shows up as ClassCastException
                                                                            // after the children were already found.
                                                                            return new OrderMiniItemBinding((ConstraintLayout) rootView, bottomSpace, orderMiniBorder, orderMiniDelayedOrderInfo, orderMiniInstorePlusPrompt, orderMiniNotification, orderMiniNumber, orderMiniNumberDate, orderMiniNumberStroked, orderMiniPreviews, orderMiniRipple, orderMiniSector, orderMiniStatus, orderMiniStatusesWrapper, orderMiniStoreContactlessIssueImage, orderMiniStoreContactlessIssueTitle, orderMiniStoreQrAccessImage, orderMiniStoreQrAccessTitle);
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
                    }
                }
            }
        }
        // id still holds the failed lookup, and getResourceName turns it into the full
        // package:id/name string; e.g. if order_mini_status is absent while the eleven views
        // before it were found, the name ends in id/order_mini_status.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so code that catches that type also catches a layout
        // that lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
