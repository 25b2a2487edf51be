/*
 * Registers the page constructor screen with navigation: its one destination pairs the global open
 * action with the screen's graph id and shows PageConstructorFragment as a fragment.
 */
package ru.melvilor.dmbonus.pageconstructor.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.pageconstructor.presentation.PageConstructorFragment
import ru.melvilor.dmbonus.zoo.R

internal class PageConstructorNavProvider : NavDestinationSource {
    override fun getDestinations(): List<DmNavDestination> = listOf(
        DmNavDestination(
            R.id.action_global_open_page_constructor,
            R.id.global_page_constructor,
            DmNavDestination.Type.FragmentType(PageConstructorFragment::class)
        )
    )
}
