/*
 * Kotlin no-argument factory; each invoke returns a new, separate RecyclerAdapter instance.
 */
package ru.melvilor.dmbonus.selectbonuscard.presentation.screen;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;

public final class RecyclerAdapterFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new RecyclerAdapter();
    }
}
