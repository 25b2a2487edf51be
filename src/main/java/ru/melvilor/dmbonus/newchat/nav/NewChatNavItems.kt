/*
 * Registers one navigation destination that opens ChatFragment as a fragment, linking action id
 * action_new_chat to global destination global_new_chat for whatever collects NavDestinationSource
 * entries.
 */
package ru.melvilor.dmbonus.newchat.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.newchat.presentation.ChatFragment
import ru.melvilor.dmbonus.zoo.R

class NewChatNavItems : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> = listOf(
        DmNavDestination(
            actionId = R.id.action_new_chat,
            destinationId = R.id.global_new_chat,
            type = DmNavDestination.Type.FragmentType(
                clazz = ChatFragment::class
            )
        )
    )
}
