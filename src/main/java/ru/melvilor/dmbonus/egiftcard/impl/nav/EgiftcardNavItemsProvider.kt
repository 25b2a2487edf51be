/*
 * Registers the gift card sale form and success page with the app's navigation. Each
 * DmNavDestination ties a global action id and a destination id to the fragment class shown for
 * that destination. getDestinations builds a new list on every call.
 */
package ru.melvilor.dmbonus.egiftcard.impl.nav

import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main.EGiftCardSaleFragment
import ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen.EGiftCardSuccessPageFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class EgiftcardNavItemsProvider : NavDestinationSource {
    override fun getDestinations(): List<DmNavDestination> {
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_egiftcard,
                destinationId = R.id.global_egiftcard,
                type = DmNavDestination.Type.FragmentType(EGiftCardSaleFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_egiftcard_successpage,
                destinationId = R.id.global_egiftcard_successpage,
                type = DmNavDestination.Type.FragmentType(EGiftCardSuccessPageFragment::class)
            )
        )
    }
}
