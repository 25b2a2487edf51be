/*
 * Creates a new, empty RecyclerAdapter every time it is invoked, so no two callers share an
 * adapter instance.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;

public final class RecyclerAdapterFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new RecyclerAdapter();
    }
}
