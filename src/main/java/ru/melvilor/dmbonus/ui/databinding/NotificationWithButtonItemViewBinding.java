/*
 * Pairs a button and a notification view from the notification_with_button_item_view layout in one
 * holder. bind looks up the button first and then the notification, and throws a
 * NullPointerException naming whichever id is missing first. inflate merges the layout into a
 * required parent and binds that parent, which getRoot then returns.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView;

public final class NotificationWithButtonItemViewBinding implements ViewBinding {
    @NonNull
    public final ButtonItemView button;
    @NonNull
    public final NotificationItemView notification;
    @NonNull
    private final View rootView;

    private NotificationWithButtonItemViewBinding(@NonNull View view, @NonNull ButtonItemView buttonItemView, @NonNull NotificationItemView notificationItemView) {
        this.rootView = view;
        this.button = buttonItemView;
        this.notification = notificationItemView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NotificationWithButtonItemViewBinding bind(@NonNull View view) {
        // If the button is missing, the notification is never searched, so the message names
        // R.id.button even when both views are absent.
        int id = R.id.button;
        ButtonItemView buttonItemView = (ButtonItemView) ViewBindings.findChildViewById(view, id);
        if (buttonItemView != null) {
            id = R.id.notification;
            NotificationItemView notificationItemView = (NotificationItemView) ViewBindings.findChildViewById(view, id);
            if (notificationItemView != null) {
                // The root stored is the view passed to bind, which after inflate is the caller's
                // viewGroup.
                return new NotificationWithButtonItemViewBinding(view, buttonItemView, notificationItemView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static NotificationWithButtonItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The message says "parent", matching the other bindings, even though this parameter is
        // named viewGroup.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        layoutInflater.inflate(R.layout.notification_with_button_item_view, viewGroup);
        return bind(viewGroup);
    }
}
