/*
 * Holds typed references to the push-phone item's views: a clickable view, a ConstraintLayout
 * container and a SwitchItemView, with a NotificationPushPhoneItemView as root. The constructor
 * only stores what it is given, and getRoot returns the item view.
 */
package ru.melvilor.dmbonus.productnotification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.melvilor.dmbonus.productnotification.presentation.ui.NotificationPushPhoneItemView;
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView;

public final class NotificationPushItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View notificationPushPhoneClicked;

    @NonNull
    public final ConstraintLayout notificationPushPhoneContainer;

    /**
     * The root is the custom item view itself, so this binding describes the children inside that
     * view rather than a separate layout root.
     */
    @NonNull
    public final NotificationPushPhoneItemView rootView;
    @NonNull
    public final SwitchItemView notificationPushPhoneSwitcher;

    public NotificationPushItemBinding(@NonNull NotificationPushPhoneItemView notificationPushPhoneItemView, @NonNull View view, @NonNull ConstraintLayout constraintLayout, @NonNull SwitchItemView switchItemView) {
        this.rootView = notificationPushPhoneItemView;
        this.notificationPushPhoneClicked = view;
        this.notificationPushPhoneContainer = constraintLayout;
        this.notificationPushPhoneSwitcher = switchItemView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
