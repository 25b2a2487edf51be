/*
 * An accessibility command tied to one sheet state. Performing it moves the behaviour to that
 * state, whatever view or arguments the call carries.
 */
package ru.melvilor.dmbonus.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class BottomSheetStateAccessibilityAction implements AccessibilityViewCommand {
    public final DMBottomSheetBehaviour behaviour;
    public final int state;

    public BottomSheetStateAccessibilityAction(DMBottomSheetBehaviour behaviour, int state) {
        this.behaviour = behaviour;
        this.state = state;
    }

    @Override
    public final boolean perform(@NonNull View view, AccessibilityViewCommand.CommandArguments arguments) {
        this.behaviour.setState(this.state);
        // Reports the command as handled on every call.
        return true;
    }
}
