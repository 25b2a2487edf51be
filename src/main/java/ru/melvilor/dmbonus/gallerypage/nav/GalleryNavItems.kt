/*
 * Registers the two gallery destinations, the gallery screen and the single-image screen. Each
 * entry pairs a global action id with a destination id and the fragment class to open, so that
 * navigateWithArgs calls in GalleryNavigatorImpl reach GalleryPageFragment or PicturePageFragment.
 */
package ru.melvilor.dmbonus.gallerypage.nav

import ru.melvilor.dmbonus.gallerypage.container.GalleryPageFragment
import ru.melvilor.dmbonus.gallerypage.page.PicturePageFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class GalleryNavItems : NavDestinationSource {
    override fun getDestinations(): List<DmNavDestination> {
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_open_gallery,
                destinationId = R.id.global_open_gallery,
                type = DmNavDestination.Type.FragmentType(GalleryPageFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_open_image,
                destinationId = R.id.global_open_image,
                type = DmNavDestination.Type.FragmentType(PicturePageFragment::class)
            )
        )
    }
}
