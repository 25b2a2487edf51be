/*
 * Supplies one navigation destination that opens ChatFragment at the chat id through action_chat,
 * leaving the animation at its default since none is passed.
 */
package ru.melvilor.dmbonus.chat.nav

import ru.melvilor.dmbonus.chat.ChatFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class ChatNavEntries : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> = listOf(
        DmNavDestination(
            actionId = R.id.action_chat,
            destinationId = R.id.chat,
            type = DmNavDestination.Type.FragmentType(
                ChatFragment::class
            )
        )
    )
}
