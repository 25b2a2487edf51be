package ru.melvilor.dmbonus.cabinet.mapper.bonus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.mainpage.ui.standard.header.lazydelegate.HeaderStandardBlockLazyViewDelegate;

/**
 * Runs one of two actions on a single stored target, chosen by classId. Zero opens the
 * multiFeaturesNav of a CabinetBonusMapper target with null and returns Unit. Any other id returns
 * HeaderStandardBlockLazyViewDelegate.invokeViewInitializer for the target.
 */
public final class LazyHeaderBlockSupplier implements Function0 {
    // Selects which of the merged suppliers runs
    public final int classId;
    public final Object target;

    /**
     * The target comes first and the id second, which is the reverse of the three-argument
     * suppliers in this package.
     */
    public LazyHeaderBlockSupplier(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ((CabinetBonusMapper) this.target).multiFeaturesNav.open(null);
                return Unit.INSTANCE;
            default:
                return HeaderStandardBlockLazyViewDelegate.invokeViewInitializer((HeaderStandardBlockLazyViewDelegate) this.target);
        }
    }
}
