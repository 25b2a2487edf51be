package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class RecyclerAdapterFactory implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Reads the fragment's delegated property table before creating the adapter.
        KProperty<Object>[] delegatedProperties = PetsListFragment.delegatedProperties;
        // Returns a new RecyclerAdapter on every invoke. Nothing is cached here.
        return new RecyclerAdapter();
    }
}
