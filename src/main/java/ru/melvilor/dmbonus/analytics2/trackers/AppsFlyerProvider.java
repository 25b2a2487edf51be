/*
 * Lazily hands out the AppsFlyer SDK object, fetched through AppsFlyerLib.getInstance() on every
 * invoke.
 */
package ru.melvilor.dmbonus.analytics2.trackers;

import com.appsflyer.AppsFlyerLib;

import kotlin.jvm.functions.Function0;

public final class AppsFlyerProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AppsFlyerLib.getInstance();
    }
}
