/*
 * Touch listener that hides the soft keyboard for the stored EnterPhoneFragment on every touch
 * event it receives.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone;

import android.view.MotionEvent;
import android.view.View;

import ru.melvilor.dmbonus.ext.KeyboardExtKt;

public final class PhoneTouchListener implements View.OnTouchListener {
    public final EnterPhoneFragment fragment;

    public PhoneTouchListener(EnterPhoneFragment enterPhoneFragment) {
        this.fragment = enterPhoneFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        KeyboardExtKt.hideKeyboard(this.fragment);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
