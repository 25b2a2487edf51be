/*
 * Reads the platform's medium animation duration in milliseconds from the fragment's resources and
 * returns it boxed as a long.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

import kotlin.jvm.functions.Function0;

/*
 * Provider for medium animation duration from resources.
 */
public final class BonusLazyAnimTime implements Function0 {
    public final CabinetBonusFragment fragment;

    public BonusLazyAnimTime(CabinetBonusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireContext throws when the fragment is detached, so this must only be invoked while
        // it is attached.
        return (long) fragment.requireContext().getResources()
                .getInteger(android.R.integer.config_mediumAnimTime);
    }
}
