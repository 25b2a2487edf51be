/*
 * Returns one of two constant strings depending on the server chosen in AppPreferences. invoke
 * returns the first when ServerConfigKt.isProduction reports the configured server as production,
 * and the second otherwise.
 */
package ru.melvilor.dmbonus.basket.delegates.sberPay;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.preferences.AppPreferences;
import ru.melvilor.dmbonus.utils.ServerConfigKt;

public final class SberPayKeyProvider implements Function0 {
    /**
     * The server setting is read on every invoke, so changing it affects the next call.
     */
    public final AppPreferences preferences;

    public SberPayKeyProvider(AppPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final Object invoke() {
        if (ServerConfigKt.isProduction(this.preferences.getServer())) {
            return "TODO";
        }
        return "SBERPAY_API_KEY_PLACEHOLDER";
    }
}
