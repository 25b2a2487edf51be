/*
 * View binding for the countdown block of the unavailability screen: it holds the root
 * ConstraintLayout, the title and description texts and a CountdownTimerView, and getRoot returns
 * that root.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.countdowntimer.CountdownTimerView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UnavailabilityCountdownBinding implements ViewBinding {
    @NonNull
    public final CountdownTimerView countdownTimer;
    @NonNull
    public final DmTextView descriptionText;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final DmTextView titleText;

    /**
     * The constructor only stores the references it is given; no view lookup or check happens
     * beyond the NonNull annotations.
     */
    public UnavailabilityCountdownBinding(@NonNull ConstraintLayout rootView, @NonNull DmTextView titleText, @NonNull CountdownTimerView countdownTimer, @NonNull DmTextView descriptionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.countdownTimer = countdownTimer;
        this.descriptionText = descriptionText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
