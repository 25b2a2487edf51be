/*
 * A callback that sets the controller's saved brightness to -1 and makes no applyBrightness call,
 * so no activity's brightness is changed here.
 */
package ru.melvilor.dmbonus.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetScaleAction implements Function0<Unit> {
    public final BrightnessController brightnessController;

    public ResetScaleAction(BrightnessController brightnessController) {
        this.brightnessController = brightnessController;
    }

    @Override
    public final Unit invoke() {
        // Clears the stored brightness value.
        brightnessController.setSavedBrightness(-1.0F);
        return Unit.INSTANCE;
    }
}
