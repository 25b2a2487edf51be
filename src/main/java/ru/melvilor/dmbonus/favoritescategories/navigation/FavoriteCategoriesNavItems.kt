/*
 * Registers the three favorite-category screens with the navigation system. Each destination pairs
 * a global action id with its destination id and the fragment class to show, so navigating with
 * one of these action ids opens the matching screen.
 */
package ru.melvilor.dmbonus.favoritescategories.navigation

import ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.AboutCategoriesFragment
import ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.AllowedCategoriesFragment
import ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.SelectedCategoriesFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class FavoriteCategoriesNavItems : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> {
        // The allowed-categories screen is a full fragment that keeps DmNavDestination's default
        // animation. The selected and about screens are dialogs with animation set to None. The
        // action ids here are the ones FavoriteCategoriesNavigator navigates with, so both places
        // must change together.
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_allowed_favorites_categories,
                destinationId = R.id.global_allowed_favorites_categories,
                type = DmNavDestination.Type.FragmentType(AllowedCategoriesFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_selected_favorites_categories,
                destinationId = R.id.global_selected_favorites_categories,
                type = DmNavDestination.Type.DialogType(SelectedCategoriesFragment::class),
                animation = DmNavDestination.Animation.None
            ),
            DmNavDestination(
                actionId = R.id.action_global_about_favorites_categories,
                destinationId = R.id.global_about_favorites_categories,
                type = DmNavDestination.Type.DialogType(AboutCategoriesFragment::class),
                animation = DmNavDestination.Animation.None
            ),
        )
    }

}
