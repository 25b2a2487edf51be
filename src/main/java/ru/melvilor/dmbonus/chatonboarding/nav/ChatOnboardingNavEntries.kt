/*
 * Supplies one global navigation destination that opens OnboardingChatFragment through
 * action_global_chat_onboarding, passing Animation.Empty instead of relying on the default
 * animation that applies when none is given.
 */
package ru.melvilor.dmbonus.chatonboarding.nav

import ru.melvilor.dmbonus.chatonboarding.presentaton.OnboardingChatFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class ChatOnboardingNavEntries : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> = listOf(
        DmNavDestination(
            actionId = R.id.action_global_chat_onboarding,
            destinationId = R.id.global_chat_onboarding,
            type = DmNavDestination.Type.FragmentType(OnboardingChatFragment::class),
            animation = DmNavDestination.Animation.Empty
        )
    )
}
