/*
 * Kotlin no-argument function whose invoke returns a freshly constructed RecyclerAdapter on each
 * call, so separate callers never share an adapter instance.
 */
package ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class PetCreatorAdapterFactory implements Function0<RecyclerAdapter> {
    @Override // kotlin.jvm.functions.Function0
    public final RecyclerAdapter invoke() {
        KProperty<Object>[] kPropertyArr = PetCreatorFragment.delegatedProperties;
        return new RecyclerAdapter();
    }
}
