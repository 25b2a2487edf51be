/*
 * Lists the navigation destinations of the filters feature. Each entry pairs a global action id
 * with its destination id and the screen class shown there. Two entries are plain fragments and
 * three are dialogs. FiltersNavigator navigates by these action ids, so an action it uses must
 * have an entry here.
 */
package ru.melvilor.dmbonus.filters2.nav

import ru.melvilor.dmbonus.filters2.presentation.FiltersSecondFragment
import ru.melvilor.dmbonus.filters2.presentation.compose.FiltersScreen
import ru.melvilor.dmbonus.filters2.presentation.filtercategory.FilterCategoryBottomSheet
import ru.melvilor.dmbonus.filters2.presentation.one.FiltersOneFragment
import ru.melvilor.dmbonus.filters2.presentation.one.FiltersOneSettings
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds no state, so each call to getDestinations builds a fresh list.
 */
public class FiltersNavDestinations: NavDestinationSource {
    override fun getDestinations(): List<DmNavDestination> {
        // Both filters-one entries use DialogType, including the full-screen action, so they
        // differ only in the class they show: FiltersOneSettings for full screen and
        // FiltersOneFragment otherwise.
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_filters_fragment,
                destinationId = R.id.global_filters_fragment,
                type = DmNavDestination.Type.FragmentType(FiltersSecondFragment::class),
            ),
            DmNavDestination(
                actionId = R.id.action_global_filters_compose_fragment,
                destinationId = R.id.global_filters_compose_fragment,
                type = DmNavDestination.Type.FragmentType(FiltersScreen::class),
            ),
            DmNavDestination(
                actionId = R.id.action_global_filters_one_fragment,
                destinationId = R.id.global_filters_one_fragment,
                type = DmNavDestination.Type.DialogType(FiltersOneFragment::class),
            ),
            DmNavDestination(
                actionId = R.id.action_global_filters_one_full_screen_fragment,
                destinationId = R.id.global_filters_one_full_screen_fragment,
                type = DmNavDestination.Type.DialogType(FiltersOneSettings::class),
            ),
            DmNavDestination(
                actionId = R.id.action_global_filters_category_bottom_sheet,
                destinationId = R.id.global_filters_category_bottom_sheet,
                type = DmNavDestination.Type.DialogType(FilterCategoryBottomSheet::class),
            ),
        )
    }
}
