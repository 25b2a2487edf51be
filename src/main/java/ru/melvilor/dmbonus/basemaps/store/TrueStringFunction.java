/*
 * Predicate that returns TRUE for any String, including null; a non-String argument fails the
 * cast.
 */
package ru.melvilor.dmbonus.basemaps.store;

import kotlin.jvm.functions.Function1;

// Accepts every string
public final class TrueStringFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        return Boolean.TRUE;
    }
}
