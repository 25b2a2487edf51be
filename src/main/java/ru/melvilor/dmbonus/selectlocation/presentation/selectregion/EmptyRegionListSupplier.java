/*
 * Supplier that returns a new empty ArrayList on each call, so no two callers share a list.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectregion;

import io.reactivex.rxjava3.functions.Supplier;

import java.util.ArrayList;

public final class EmptyRegionListSupplier implements Supplier {
    @Override
    public final Object get() {
        int i = SelectRegionViewModel.DEFAULT_FLAG;
        return new ArrayList();
    }
}
