package ru.melvilor.dmbonus.catalog.presentation.categorypage;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class RecyclerAdapterFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new RecyclerAdapter();
    }
}
