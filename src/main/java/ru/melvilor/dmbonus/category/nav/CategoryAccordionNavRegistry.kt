/*
 * Registers one navigation destination: the global action that AccordionCategoryNavigator uses
 * leads to global_category_accordion. That destination is shown as a dialog hosting
 * AccordionCategoryFragment and enters with a slide-in from the right.
 */
package ru.melvilor.dmbonus.category.nav

import ru.melvilor.dmbonus.category.presentation.AccordionCategoryFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class CategoryAccordionNavRegistry: NavDestinationSource {
    override fun getDestinations(): List<DmNavDestination> {
        return listOf(
            DmNavDestination(
                R.id.action_global_open_category_accordion,
                destinationId = R.id.global_category_accordion,
                type = DmNavDestination.Type.DialogType(AccordionCategoryFragment::class),
                animation = DmNavDestination.Animation.SlideInRight
            )
        )
    }
}
