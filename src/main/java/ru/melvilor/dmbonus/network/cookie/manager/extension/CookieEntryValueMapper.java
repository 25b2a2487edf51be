/*
 * Function1 adapter: casts the argument to Map.Entry and returns
 * CookieExtensionKt.splitCookieValues of it; other types throw ClassCastException.
 */
package ru.melvilor.dmbonus.network.cookie.manager.extension;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class CookieEntryValueMapper implements Function1 {
    @Override
    public final Object invoke(Object entry) {
        return CookieExtensionKt.splitCookieValues((Map.Entry) entry);
    }
}
