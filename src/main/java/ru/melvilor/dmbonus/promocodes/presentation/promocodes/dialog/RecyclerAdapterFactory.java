/*
 * A Function0 that builds a new RecyclerAdapter on every invoke, so each caller gets its own
 * adapter instance.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;

public final class RecyclerAdapterFactory implements Function0<RecyclerAdapter> {
    @Override
    public final RecyclerAdapter invoke() {
        return new RecyclerAdapter();
    }
}
