/*
 * Creates a new, empty RecyclerAdapter on every invocation. This class keeps no instance between
 * calls.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;

public final class RecyclerAdapterFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        RecyclerAdapter recyclerAdapter = new RecyclerAdapter();
        return recyclerAdapter;
    }
}
