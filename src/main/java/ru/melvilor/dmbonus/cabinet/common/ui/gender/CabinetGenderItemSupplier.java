/*
 * Returns one of two values from a no-argument Kotlin function, chosen by the integer fixed at
 * construction. Zero delegates to CabinetGenderItemView.initLazyValue, and every other value
 * builds a fresh Gson instance on each call.
 */
package ru.melvilor.dmbonus.cabinet.common.ui.gender;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;

public final class CabinetGenderItemSupplier implements Function0 {
    // Selects which of the merged suppliers runs
    public final int classId;

    public CabinetGenderItemSupplier(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return CabinetGenderItemView.initLazyValue();
            default:
                return new Gson();
        }
    }
}
