/*
 * Binds a payment item layout that has a right arrow ImageView, a second ImageView and a
 * DmTextView info field. inflate puts the layout's content into a required parent and binds that
 * parent as the root. bind checks arrow, image and info in that order and throws naming the first
 * child that is missing, so a binding exists only when all three were found.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ViewProductDolyamePaymentItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView productDolyamePaymentArrowRight;

    @NonNull
    public final ImageView productDolyamePaymentImage;

    @NonNull
    public final DmTextView productDolyamePaymentInfo;

    private ViewProductDolyamePaymentItemBinding(@NonNull View rootView, @NonNull ImageView productDolyamePaymentArrowRight, @NonNull ImageView productDolyamePaymentImage, @NonNull DmTextView productDolyamePaymentInfo) {
        this.rootView = rootView;
        this.productDolyamePaymentArrowRight = productDolyamePaymentArrowRight;
        this.productDolyamePaymentImage = productDolyamePaymentImage;
        this.productDolyamePaymentInfo = productDolyamePaymentInfo;
    }

    @NonNull
    public static ViewProductDolyamePaymentItemBinding bind(@NonNull View view) {
        // missingId begins as the arrow ID and is replaced only at the level where a lookup fails.
        // For example, if the arrow and image are found but info is null, it becomes infoId; if
        // the arrow itself is null, the arrow ID is reported unchanged.
        int missingId = R.id.product_dolyame_payment_arrow_right;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, missingId);
        if (imageView != null) {
            int imageId = R.id.product_dolyame_payment_image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(view, imageId);
            if (image != null) {
                int infoId = R.id.product_dolyame_payment_info;
                DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(view, infoId);
                if (dmTextView != null) {
                    // The root is the view given to bind. When called from inflate, this is the
                    // parent group, not a separate inflated view.
                    return new ViewProductDolyamePaymentItemBinding(view, imageView, image, dmTextView);
                }
                missingId = infoId;
            } else {
                missingId = imageId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ViewProductDolyamePaymentItemBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent is rejected up front with a NullPointerException carrying the message
        // "parent".
        if (viewGroup != null) {
            // Attaches the content to viewGroup, so the bind that follows finds the children
            // inside the parent and keeps the parent as root.
            layoutInflater.inflate(R.layout.view_product_dolyame_payment_item, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
