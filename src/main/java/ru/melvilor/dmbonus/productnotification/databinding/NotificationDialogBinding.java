package ru.melvilor.dmbonus.productnotification.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import ru.melvilor.dmbonus.productnotification.presentation.ui.NotificationPushPhoneItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItemView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

/**
 * Holds the views of the notification dialog layout. Every field is set once in the constructor
 * and is never null.
 */
public final class NotificationDialogBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ButtonItemView button;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final HeaderForDialogItemView header;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LoadingItemView loadingView;
    @NonNull
    public final NotificationPushPhoneItemView phoneItemView;

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextFieldItemView textField;

    /**
     * Arguments come in a different order than the fields. Pass the scroll view first, then
     * button, frame, content layout, text field, header, loading view and phone item view.
     */
    public NotificationDialogBinding(@NonNull NestedScrollView nestedScrollView, @NonNull ButtonItemView buttonItemView, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull TextFieldItemView textFieldItemView, @NonNull HeaderForDialogItemView headerForDialogItemView, @NonNull LoadingItemView loadingItemView, @NonNull NotificationPushPhoneItemView notificationPushPhoneItemView) {
        this.scrollView = nestedScrollView;
        this.button = buttonItemView;
        this.container = frameLayout;
        this.contentLayout = linearLayout;
        this.textField = textFieldItemView;
        this.header = headerForDialogItemView;
        this.loadingView = loadingItemView;
        this.phoneItemView = notificationPushPhoneItemView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // The root is the scroll view passed first, not the content layout or the container.
        return this.scrollView;
    }
}
