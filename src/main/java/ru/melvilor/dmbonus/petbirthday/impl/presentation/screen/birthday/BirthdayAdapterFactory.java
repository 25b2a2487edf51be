/*
 * Kotlin no-argument function whose invoke constructs a new RecyclerAdapter on every call, so
 * callers never share one.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;

public final class BirthdayAdapterFactory implements Function0<RecyclerAdapter> {
    @Override // kotlin.jvm.functions.Function0
    public final RecyclerAdapter invoke() {
        return new RecyclerAdapter();
    }
}
