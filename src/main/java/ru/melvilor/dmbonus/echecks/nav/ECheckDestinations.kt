/*
 * Registers two fragment destinations for the electronic-cheque email flow, each pairing a global
 * action id with a destination id and a fragment class. The action ids are the same ones
 * ECheckNavigator passes to NavigationHost.navigate, so each of its calls resolves against an
 * entry here. Only the email entry screen sets a slide-in-from-right animation; the sent
 * confirmation screen uses the default.
 */
package ru.melvilor.dmbonus.echecks.nav

import ru.melvilor.dmbonus.echecks.presentation.confirmationscreen.ElectronicCheckSuccessfulSentEmailFragment
import ru.melvilor.dmbonus.echecks.presentation.email.ElectronicCheckEmailFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

/**
 * Exposes the destinations only through the NavDestinationSource contract.
 */
class ECheckDestinations : NavDestinationSource {

    /**
     * Every call builds a new list rather than reusing one.
     */
    override fun getDestinations(): List<DmNavDestination> = listOf(
            DmNavDestination(
                actionId = R.id.action_global_open_digital_cheques_email,
                destinationId = R.id.global_digital_cheque_email,
                type = DmNavDestination.Type.FragmentType(ElectronicCheckEmailFragment::class),
                animation = DmNavDestination.Animation.SlideInRight,
            ),
            DmNavDestination(
                actionId = R.id.action_global_open_electronic_check_successful_sent_email,
                destinationId = R.id.global_open_electronic_check_successful_sent_email,
                type = DmNavDestination.Type.FragmentType(ElectronicCheckSuccessfulSentEmailFragment::class),
            ),
        )
}
