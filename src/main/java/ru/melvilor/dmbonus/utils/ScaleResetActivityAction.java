/*
 * A callback that applies brightness -1 to the given activity and then stores -1 as the saved
 * value, so the applied and saved values end up equal.
 */
package ru.melvilor.dmbonus.utils;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScaleResetActivityAction implements Function0<Unit> {
    public final BrightnessController brightnessController;
    /**
     * Held strongly, so the activity stays reachable for as long as this action is kept.
     */
    public final Activity activity;

    public ScaleResetActivityAction(BrightnessController brightnessController, Activity activity) {
        this.brightnessController = brightnessController;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        // -1 restores the system brightness.
        brightnessController.applyBrightness(activity, -1.0F);
        brightnessController.setSavedBrightness(-1.0F);
        return Unit.INSTANCE;
    }
}
