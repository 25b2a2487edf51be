/*
 * Declares the UI demo module's navigation destinations as a NavDestinationSource: four screens
 * opened as fragments and three opened as dialog types. Each entry pairs its own action id with
 * its own destination id. getDestinations builds a fresh list on every call because its body is a
 * listOf expression, so the entries hold no shared state.
 */
package ru.melvilor.dmbonus.uidemo.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.uidemo.UiDemoFragment
import ru.melvilor.dmbonus.uidemo.compose.OtherUiDemoScreen
import ru.melvilor.dmbonus.uidemo.compose.UiDemoCatalogFragment
import ru.melvilor.dmbonus.uidemo.compose.UiDemoScreen
import ru.melvilor.dmbonus.uidemo.dialog.UiDemoBottomSheet
import ru.melvilor.dmbonus.uidemo.dialog.UiDemoBottomSheetDialog
import ru.melvilor.dmbonus.uidemo.ui.icons.UikitIconsTestFragment
import ru.melvilor.dmbonus.zoo.R

/**
 * Of the fragment entries, only the component and other screens get arguments from
 * UiDemoNavigator: a string under "component_key" or "other_key". The root and catalog screens are
 * opened without a bundle, as is the icons dialog. The screens that read these arguments must use
 * the same key strings.
 */
class UiDemoDestinations : NavDestinationSource {
    /**
     * Each entry binds an action id to a destination id and the class it opens. UiDemoNavigator
     * navigates by these action ids, so the two files must stay in step. The last three entries
     * are dialog types opened with Animation.None, and the default and bottom-container dialogs
     * receive option bundles from the navigator.
     */
    override fun getDestinations(): List<DmNavDestination> =
        listOf(
            DmNavDestination(
                R.id.action_global_open_ui_demo,
                R.id.global_open_ui_demo,
                DmNavDestination.Type.FragmentType(UiDemoFragment::class)
            ),
            DmNavDestination(
                R.id.action_global_open_ui_demo_catalog,
                R.id.global_open_ui_demo_catalog,
                DmNavDestination.Type.FragmentType(UiDemoCatalogFragment::class)
            ),
            DmNavDestination(
                R.id.action_global_open_ui_demo_component,
                R.id.global_open_ui_demo_component,
                DmNavDestination.Type.FragmentType(UiDemoScreen::class)
            ),
            DmNavDestination(
                R.id.action_global_open_ui_demo_other,
                R.id.global_open_ui_demo_other,
                DmNavDestination.Type.FragmentType(OtherUiDemoScreen::class)
            ),
            DmNavDestination(
                R.id.action_global_uikit_icons_test_fragment,
                R.id.global_uikit_icons_test_fragment,
                DmNavDestination.Type.DialogType(UikitIconsTestFragment::class),
                DmNavDestination.Animation.None
            ),
            DmNavDestination(
                R.id.action_global_demo_default_dialog,
                R.id.global_demo_default_dialog,
                DmNavDestination.Type.DialogType(UiDemoBottomSheet::class),
                DmNavDestination.Animation.None
            ),
            DmNavDestination(
                R.id.action_global_demo_with_bottom_container_dialog,
                R.id.global_demo_with_bottom_container_dialog,
                DmNavDestination.Type.DialogType(UiDemoBottomSheetDialog::class),
                DmNavDestination.Animation.None
            )
        )
}
