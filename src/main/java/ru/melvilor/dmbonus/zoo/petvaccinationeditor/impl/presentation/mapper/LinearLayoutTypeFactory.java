/*
 * Each time it is invoked, supplies a new linear layout type for a recycler container, built with
 * the arguments 0, 1 and null.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem;

public final class LinearLayoutTypeFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new RecyclerContainerItem.LayoutType.Linear(0, 1, null);
    }
}
