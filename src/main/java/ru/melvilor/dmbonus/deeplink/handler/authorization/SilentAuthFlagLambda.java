/*
 * Supplies, on demand, the boolean stored under the "android_authorization_silent" key in the
 * handler's preferences, read again on each invoke.
 */
package ru.melvilor.dmbonus.deeplink.handler.authorization;

import kotlin.jvm.functions.Function0;

public final class SilentAuthFlagLambda implements Function0 {
    public final SilentAuthDeeplinkHandler handler;

    public SilentAuthFlagLambda(SilentAuthDeeplinkHandler deeplinkHandler) {
        this.handler = deeplinkHandler;
    }

    @Override
    public final Object invoke() {
        return this.handler.preferences.getBoolean("android_authorization_silent");
    }
}
