/*
 * Groups the phone screen's root, continue button, overlay and phone input layout. It has no
 * inflate or bind method: the constructor is public, and callers must look the views up themselves
 * and pass them in. Nothing here checks them for null, despite the @NonNull marks.
 */
package ru.tinkoff.dolyame.sdk.internal.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.tinkoff.dolyame.sdk.ui.notsmartfields.view.DolyameSmartInputLayout;
import ru.tinkoff.dolyame.sdk.ui.common.DolyameLoadingButton;

/** Binding of dolyame_fragment_phone (PhoneBindingFunction looks its views up): phone field, continue button, loading overlay. */
public final class DolyameFragmentPhoneBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final DolyameLoadingButton buttonContinue;

    @NonNull
    public final View overlay;

    @NonNull
    public final DolyameSmartInputLayout silPhoneNumber;

    public DolyameFragmentPhoneBinding(@NonNull FrameLayout rootView, @NonNull DolyameLoadingButton buttonContinue,
            @NonNull View overlay, @NonNull DolyameSmartInputLayout silPhoneNumber) {
        this.rootView = rootView;
        this.buttonContinue = buttonContinue;
        this.overlay = overlay;
        this.silPhoneNumber = silPhoneNumber;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
