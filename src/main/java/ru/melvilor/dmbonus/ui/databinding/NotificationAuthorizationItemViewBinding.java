/*
 * Gives typed access to the five children of the notification_authorization_item_view layout: a
 * container, a button, a description, an image and a title. bind resolves them by id in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException that names it.
 * Otherwise it builds the holder around the view it was given. inflate appends the layout to a
 * non-null parent and binds that parent, so the parent becomes the root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class NotificationAuthorizationItemViewBinding implements ViewBinding {
    /**
     * Not the container field: bind stores its argument here, and
     * notificationAuthorizationItemContainer is a separate view looked up among that argument's
     * descendants.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final LinearLayout notificationAuthorizationItemContainer;
    @NonNull
    public final ButtonItemView notificationAuthorizationItemViewButton;
    @NonNull
    public final DmTextView notificationAuthorizationItemViewDescription;
    @NonNull
    public final ImageView notificationAuthorizationItemViewImage;
    @NonNull
    public final DmTextView notificationAuthorizationItemViewTitle;

    /**
     * Private, so every holder comes from bind with all five views already found.
     */
    private NotificationAuthorizationItemViewBinding(@NonNull View rootView, @NonNull LinearLayout notificationAuthorizationItemContainer, @NonNull ButtonItemView notificationAuthorizationItemViewButton, @NonNull DmTextView notificationAuthorizationItemViewDescription, @NonNull ImageView notificationAuthorizationItemViewImage, @NonNull DmTextView notificationAuthorizationItemViewTitle) {
        this.rootView = rootView;
        this.notificationAuthorizationItemContainer = notificationAuthorizationItemContainer;
        this.notificationAuthorizationItemViewButton = notificationAuthorizationItemViewButton;
        this.notificationAuthorizationItemViewDescription = notificationAuthorizationItemViewDescription;
        this.notificationAuthorizationItemViewImage = notificationAuthorizationItemViewImage;
        this.notificationAuthorizationItemViewTitle = notificationAuthorizationItemViewTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NotificationAuthorizationItemViewBinding bind(@NonNull View view) {
        // Only the last id tried is kept. For example, if the container and button are found but
        // the description is missing, the message names
        // R.id.notification_authorization_item_view_description, and the image and title are not
        // checked.
        int id = R.id.notification_authorization_item_container;
        // Only descendants of view are searched, so a root that itself carries this id does not
        // satisfy the lookup.
        LinearLayout notificationAuthorizationItemContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (notificationAuthorizationItemContainer != null) {
            id = R.id.notification_authorization_item_view_button;
            ButtonItemView notificationAuthorizationItemViewButton = (ButtonItemView) ViewBindings.findChildViewById(view, id);
            if (notificationAuthorizationItemViewButton != null) {
                id = R.id.notification_authorization_item_view_description;
                DmTextView notificationAuthorizationItemViewDescription = (DmTextView) ViewBindings.findChildViewById(view, id);
                if (notificationAuthorizationItemViewDescription != null) {
                    id = R.id.notification_authorization_item_view_image;
                    ImageView notificationAuthorizationItemViewImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (notificationAuthorizationItemViewImage != null) {
                        id = R.id.notification_authorization_item_view_title;
                        DmTextView notificationAuthorizationItemViewTitle = (DmTextView) ViewBindings.findChildViewById(view, id);
                        if (notificationAuthorizationItemViewTitle != null) {
                            // Runs only after all five lookups returned non-null.
                            return new NotificationAuthorizationItemViewBinding(view, notificationAuthorizationItemContainer, notificationAuthorizationItemViewButton, notificationAuthorizationItemViewDescription, notificationAuthorizationItemViewImage, notificationAuthorizationItemViewTitle);
                        }
                    }
                }
            }
        }
        // The exception type is NullPointerException, so callers who catch missing views must
        // catch that type, not a resource exception.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static NotificationAuthorizationItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // Guards the @NonNull parameter at runtime, before the layout is inflated into it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflates into parent and binds parent, so getRoot() returns that parent. Repeated
        // calls on the same parent add the layout again.
        layoutInflater.inflate(R.layout.notification_authorization_item_view, parent);
        return bind(parent);
    }
}
