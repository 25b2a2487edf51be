/*
 * Binds the close icon and confirm button of an onboarding dialog view that is already inflated.
 * bind looks up each child in turn and builds the binding only when both are found. Otherwise it
 * throws a NullPointerException naming the missing view, so a caller never receives a binding with
 * a null field.
 */
package ru.tinkoff.dolyame.sdk.internal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.zoo.R;

/** Binding of dolyame_dialog_phone_number_collection_onboarding: its close icon and confirm button. */
public final class DolyameDialogPhoneNumberCollectionOnboardingBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView buttonClose;

    @NonNull
    public final Button buttonConfirm;

    private DolyameDialogPhoneNumberCollectionOnboardingBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView buttonClose, @NonNull Button buttonConfirm) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonConfirm = buttonConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DolyameDialogPhoneNumberCollectionOnboardingBinding bind(@NonNull View rootView) {
        // Lookups run in field order and reuse one id variable. At the first null the nested ifs
        // fall through with id still set to that view's id, so a missing confirm button is
        // reported as button_confirm.
        int id = R.id.button_close;
        ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
        if (buttonClose != null) {
            id = R.id.button_confirm;
            Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfirm != null) {
                // The root passed in must be a LinearLayout; a view of another type throws
                // ClassCastException here, after both children were found.
                return new DolyameDialogPhoneNumberCollectionOnboardingBinding((LinearLayout) rootView,
                        buttonClose, buttonConfirm);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
