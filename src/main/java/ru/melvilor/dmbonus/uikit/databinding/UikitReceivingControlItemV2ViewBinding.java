/*
 * Binds four children of the uikit_receiving_control_item_v2_view layout, two DmTextView texts and
 * two ImageView icons, to final fields. inflate attaches the layout to a parent and passes the
 * parent to bind. bind resolves the ids in order and either returns the binding or throws for the
 * first absent id.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitReceivingControlItemV2ViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final DmTextView deliveryInfo;
    @NonNull
    public final ImageView icArrow;
    @NonNull
    public final ImageView icDelivery;
    @NonNull
    public final DmTextView receivingMethodTitle;

    /**
     * Private so only bind constructs it. deliveryInfo/receivingMethodTitle and icArrow/icDelivery
     * share types, so swapping arguments within a pair compiles but assigns the wrong views.
     */
    private UikitReceivingControlItemV2ViewBinding(@NonNull View rootView,
            @NonNull DmTextView deliveryInfo, @NonNull ImageView icArrow,
            @NonNull ImageView icDelivery, @NonNull DmTextView receivingMethodTitle) {
        this.rootView = rootView;
        this.deliveryInfo = deliveryInfo;
        this.icArrow = icArrow;
        this.icDelivery = icDelivery;
        this.receivingMethodTitle = receivingMethodTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitReceivingControlItemV2ViewBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one ends the block and is reported.
        int id;
        missingId: {
            id = R.id.deliveryInfo;
            // The cast runs before the null check, so a view with this id that is not a DmTextView
            // throws ClassCastException rather than the missing-view error.
            DmTextView deliveryInfo = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (deliveryInfo == null) {
                break missingId;
            }

            id = R.id.icArrow;
            ImageView icArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icArrow == null) {
                break missingId;
            }

            id = R.id.icDelivery;
            ImageView icDelivery = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icDelivery == null) {
                break missingId;
            }

            id = R.id.receivingMethodTitle;
            DmTextView receivingMethodTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (receivingMethodTitle == null) {
                break missingId;
            }

            return new UikitReceivingControlItemV2ViewBinding(rootView, deliveryInfo, icArrow, icDelivery, receivingMethodTitle);
        }
        // For example, if deliveryInfo is found and icArrow is absent, id is R.id.icArrow and its
        // full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UikitReceivingControlItemV2ViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
        // before inflating.
        if (parent == null) throw new NullPointerException("parent");
        // With a non-null root, inflate adds the views to parent, so bind runs on parent and
        // getRoot returns parent.
        inflater.inflate(R.layout.uikit_receiving_control_item_v2_view, parent);
        return bind(parent);
    }
}
