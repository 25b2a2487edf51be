/*
 * Registers one navigation destination, which pairs the recipient choice action id with its global
 * destination id. That destination opens as a ChooseRecipientFragment.
 * ChooseRecipientNavigatorImpl navigates with this same action id.
 */
package ru.melvilor.dmbonus.cartchooserecipient.nav

import ru.melvilor.dmbonus.cartchooserecipient.presentation.ChooseRecipientFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class ChooseRecipientNavRegistry : NavDestinationSource {
    override fun getDestinations(): List<DmNavDestination> = listOf(
        DmNavDestination(
            actionId = R.id.action_choose_recipient_common_fragment,
            destinationId = R.id.global_choose_recepient_common,
            type = DmNavDestination.Type.FragmentType(ChooseRecipientFragment::class)
        ),
    )
}
