/*
 * Supplies DmPreferences only when invoke() runs, read from the owner's entry point; the switch
 * has just a default branch, so ZERO's value never changes the result.
 */
package ru.melvilor.dmbonus.services.app;

import kotlin.jvm.functions.Function0;

public final class DmPreferencesProvider implements Function0 {

    public final MainApplication owner;

    public DmPreferencesProvider(MainApplication mainApplication) {
        owner = mainApplication;
    }

    @Override
    public final Object invoke() {
        switch (MainApplication.ZERO) {
            default:
                return owner.getEntryPoint().getDmPreferences();
        }
    }
}
