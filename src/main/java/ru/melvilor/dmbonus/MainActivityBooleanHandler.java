/*
 * Callback that starts the app update check on MainActivity when it receives true. It does nothing
 * on false or while an update is already running, and returns Unit in every case.
 */
package ru.melvilor.dmbonus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainActivityBooleanHandler implements Function1 {
    public final MainActivity activity;

    public MainActivityBooleanHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException on a null argument.
        Boolean shouldCheckForUpdate = (Boolean) obj;
        float floatConstant = MainActivity.floatConstant;
        if (shouldCheckForUpdate.booleanValue()) {
            MainActivity mainActivity = this.activity;
            // Start the update flow only if it is not already running
            if (!mainActivity.appUpdateManager.isUpdateInProgress()) {
                mainActivity.appUpdateManager.checkForUpdate(mainActivity);
            }
        }
        return Unit.INSTANCE;
    }
}
