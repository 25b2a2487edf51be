/*
 * Function0 that builds a new Gson instance with default settings on each invoke.
 */
package ru.melvilor.dmbonus.sessiondatamanager;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;

public final class SessionGsonFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new Gson();
    }
}
