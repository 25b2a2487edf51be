/*
 * Binds a bottom sheet whose LinearLayout root is kept as two fields, plus two type-title text
 * views found inside it. The inflate overloads create the layout on its own, add it to a parent
 * only when asked, and pass the new root to bind. bind checks the root's type first, then looks up
 * the two titles in order. It throws with the first missing ID's resource name if either is
 * absent.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class DeliveryBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same object as rootView; bind takes it from the root itself without any
     * lookup, so it is never reported missing.
     */
    @NonNull
    public final LinearLayout deliveryBottomSheet;

    @NonNull
    public final DmTextView deliveryPosTypeTitle;

    @NonNull
    public final DmTextView deliveryStoreTypeTitle;

    private DeliveryBottomSheetBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout deliveryBottomSheet,
            @NonNull DmTextView deliveryPosTypeTitle,
            @NonNull DmTextView deliveryStoreTypeTitle) {
        this.rootView = rootView;
        this.deliveryBottomSheet = deliveryBottomSheet;
        this.deliveryPosTypeTitle = deliveryPosTypeTitle;
        this.deliveryStoreTypeTitle = deliveryStoreTypeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeliveryBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching; the result stands alone
        // until the caller adds getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeliveryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here; attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.delivery_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeliveryBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any id is assigned, so a root that is not a LinearLayout
            // throws ClassCastException rather than reaching the missing-ID path.
            LinearLayout deliveryBottomSheet = (LinearLayout) rootView;
            id = R.id.delivery_pos_type_title;
            DmTextView deliveryPosTypeTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (deliveryPosTypeTitle == null) {
                break missingId;
            }

            // Checked after the pos-type title, so when both are absent, only
            // delivery_pos_type_title appears in the message.
            id = R.id.delivery_store_type_title;
            DmTextView deliveryStoreTypeTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (deliveryStoreTypeTitle == null) {
                break missingId;
            }

            return new DeliveryBottomSheetBinding((LinearLayout) rootView, deliveryBottomSheet,
                    deliveryPosTypeTitle, deliveryStoreTypeTitle);
        }
        // Builds the message from the resource name of the ID held when the block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
