/*
 * Looks up the app's primary color from the fragment's context and returns it boxed as an int.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;

/*
 * Provider for the primary color.
 */
public final class BonusLazyPrimaryColor implements Function0 {
    public final CabinetBonusFragment fragment;

    public BonusLazyPrimaryColor(CabinetBonusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireContext throws unless the fragment is attached.
        return ContextCompat.getColor(
                fragment.requireContext(), ru.melvilor.dmbonus.zoo.R.color.primary);
    }
}
