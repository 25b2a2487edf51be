/*
 * Holds typed references to the views of a dialog layout whose root is a NestedScrollView, so
 * callers reach the action button, containers, header, text field, loading view and push-phone
 * item without repeated lookups. The static bind method looks up each child by resource id under
 * the given root and stops at the first one it cannot find, throwing a NullPointerException that
 * names that id. When every child is found, bind casts the root to NestedScrollView and hands all
 * views to the constructor. getRoot then returns that same root object.
 */
package ru.melvilor.dmbonus.productnotification.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.productnotification.presentation.ui.NotificationPushPhoneItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItemView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class NotificationDialogBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ButtonItemView productAvailabilityNotificationAction;
    @NonNull
    public final FrameLayout productAvailabilityNotificationContainer;
    @NonNull
    public final HeaderForDialogItemView productAvailabilityNotificationHeader;

    @NonNull
    public final LinearLayout productAvailabilityNotificationContentContainer;

    @NonNull
    public final LoadingItemView productAvailabilityNotificationLoading;
    @NonNull
    public final NotificationPushPhoneItemView productAvailabilityNotificationPushPhone;

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextFieldItemView productAvailabilityNotificationField;

    /**
     * The parameter order differs from the field order. bind passes the views as scroll view,
     * action, container, content container, field, header, loading, push phone, which matches this
     * signature.
     */
    public NotificationDialogBinding(@NonNull NestedScrollView nestedScrollView, @NonNull ButtonItemView buttonItemView, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull TextFieldItemView textFieldItemView, @NonNull HeaderForDialogItemView headerForDialogItemView, @NonNull LoadingItemView loadingItemView, @NonNull NotificationPushPhoneItemView notificationPushPhoneItemView) {
        this.scrollView = nestedScrollView;
        this.productAvailabilityNotificationAction = buttonItemView;
        this.productAvailabilityNotificationContainer = frameLayout;
        this.productAvailabilityNotificationContentContainer = linearLayout;
        this.productAvailabilityNotificationField = textFieldItemView;
        this.productAvailabilityNotificationHeader = headerForDialogItemView;
        this.productAvailabilityNotificationLoading = loadingItemView;
        this.productAvailabilityNotificationPushPhone = notificationPushPhoneItemView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // This is the same object bind received as rootView, so the binding and the inflated
        // layout share one root.
        return this.scrollView;
    }

    /** The views of dialog_product_availability_notification, whose root is the scroll view. */
    @NonNull
    public static NotificationDialogBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so that when a lookup fails, control reaches the throw
        // still holding the id of the view that was missing.
        int id;
        // A labeled block lets any failed lookup jump straight to the throw with break; only a
        // complete set of views reaches the return inside it.
        missingId: {
            id = R.id.product_availability_notification_action;
            ButtonItemView action = ViewBindings.findChildViewById(rootView, id);
            // Lookups run in a fixed order, so with two views absent, the message names whichever
            // comes first here: action, then container, and so on.
            if (action == null) break missingId;
            id = R.id.product_availability_notification_container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;
            id = R.id.product_availability_notification_content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) break missingId;
            id = R.id.product_availability_notification_field;
            TextFieldItemView field = ViewBindings.findChildViewById(rootView, id);
            if (field == null) break missingId;
            id = R.id.product_availability_notification_header;
            HeaderForDialogItemView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) break missingId;
            id = R.id.product_availability_notification_loading;
            LoadingItemView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) break missingId;
            id = R.id.product_availability_notification_push_phone;
            NotificationPushPhoneItemView pushPhone = ViewBindings.findChildViewById(rootView, id);
            if (pushPhone == null) break missingId;
            // The root is cast without a check, so a root that is not a NestedScrollView fails
            // here with ClassCastException even after every child was found.
            return new NotificationDialogBinding((NestedScrollView) rootView, action, container, contentContainer, field, header, loading, pushPhone);
        }
        // getResourceName turns the stored numeric id into its resource name for the message. For
        // example, if the header lookup fails, id holds
        // R.id.product_availability_notification_header and the message names that entry.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
