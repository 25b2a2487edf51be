/*
 * Reads the stored current device id from the reporter's preferences under a fixed key on each
 * invoke, passing an empty string as the fallback argument.
 */
package ru.melvilor.dmbonus.data.basket.v3.error;

import kotlin.jvm.functions.Function0;

public final class CurrentDeviceIdFunction implements Function0 {

    public final CartErrorReporter reporter;

    public CurrentDeviceIdFunction(CartErrorReporter cartErrorReporter) {
        this.reporter = cartErrorReporter;
    }

    @Override
    public final Object invoke() {
        return this.reporter.preferences.getString("current_device_id_key", "");
    }
}
