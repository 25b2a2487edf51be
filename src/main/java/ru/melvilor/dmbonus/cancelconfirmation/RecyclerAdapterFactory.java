/*
 * Kotlin no-argument function that returns a new, empty RecyclerAdapter on every call, so each
 * caller gets its own instance.
 */
package ru.melvilor.dmbonus.cancelconfirmation;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;

public final class RecyclerAdapterFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new RecyclerAdapter();
    }
}
