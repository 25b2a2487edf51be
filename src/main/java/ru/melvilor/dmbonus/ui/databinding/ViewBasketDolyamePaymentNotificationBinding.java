/*
 * Gives typed access to the basket notification layout, a DmTextView description and an ImageView.
 * The layout is inflated into a parent that the caller must supply. The binding is then built over
 * that parent, so getRoot returns the caller's container. bind only succeeds when both views are
 * found beneath the given root. Otherwise it throws with the resource name of the missing one.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ViewBasketDolyamePaymentNotificationBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final DmTextView basketDolyamePaymentNotificationDescription;

    @NonNull
    public final ImageView basketDolyamePaymentNotificationImage;

    private ViewBasketDolyamePaymentNotificationBinding(@NonNull View rootView,
            @NonNull DmTextView basketDolyamePaymentNotificationDescription,
            @NonNull ImageView basketDolyamePaymentNotificationImage) {
        this.rootView = rootView;
        this.basketDolyamePaymentNotificationDescription = basketDolyamePaymentNotificationDescription;
        this.basketDolyamePaymentNotificationImage = basketDolyamePaymentNotificationImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBasketDolyamePaymentNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Parent is required because the layout is inflated into it and parent then serves as the
        // root for the lookups.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the layout's views to parent; bind is then run on parent, not on the value
        // inflate returns.
        inflater.inflate(R.layout.view_basket_dolyame_payment_notification, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewBasketDolyamePaymentNotificationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups set id first and break on the first null, leaving id on the missing view for the
        // error message below.
        missingId: {
            id = R.id.basket_dolyame_payment_notification_description;
            DmTextView basketDolyamePaymentNotificationDescription = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (basketDolyamePaymentNotificationDescription == null) {
                break missingId;
            }

            id = R.id.basket_dolyame_payment_notification_image;
            ImageView basketDolyamePaymentNotificationImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (basketDolyamePaymentNotificationImage == null) {
                break missingId;
            }

            // rootView is kept as the plain View it was given, with no cast, so any container
            // works as the root as long as both children are found beneath it.
            return new ViewBasketDolyamePaymentNotificationBinding(rootView,
                    basketDolyamePaymentNotificationDescription, basketDolyamePaymentNotificationImage);
        }
        // Only reached through a break. The missing ID is converted to its resource name so the
        // exception identifies the absent view, for example
        // basket_dolyame_payment_notification_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
