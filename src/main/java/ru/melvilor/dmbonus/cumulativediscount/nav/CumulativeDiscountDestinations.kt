/*
 * Registers the two cumulative discount screens for navigation, each pairing a global action id
 * with a destination id.
 */
package ru.melvilor.dmbonus.cumulativediscount.nav

import ru.melvilor.dmbonus.cumulativediscount.presentation.about.AboutCumulativeDiscountFragment
import ru.melvilor.dmbonus.cumulativediscount.presentation.CumulativeDiscountFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class CumulativeDiscountDestinations : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> {
        // The about screen is declared as a dialog and the discount list as a full fragment; these
        // action ids are the ones CumulativeDiscountNavigator passes to navigate.
        return listOf(
            DmNavDestination(
                R.id.action_global_about_cumulative_discount,
                R.id.global_about_cumulative_discount,
                DmNavDestination.Type.DialogType(
                    AboutCumulativeDiscountFragment::class,
                ),
            ),
            DmNavDestination(
                R.id.action_global_cumulative_discounts,
                R.id.global_cumulative_discounts,
                DmNavDestination.Type.FragmentType(
                    CumulativeDiscountFragment::class,
                ),
            ),
        )
    }

}
