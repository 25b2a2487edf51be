/*
 * Declares the feature's two fragment destinations, both opened without animation. The
 * golden_feature action and destination ids open the view-state GoldenFeatureFragment, which is
 * imported under the alias ViewStateFragment. The ui_state_feature ids open the ui-state
 * GoldenFeatureFragment. The two classes share a simple name, so the alias is the only thing that
 * tells them apart in this file.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.nav

import ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate.GoldenFeatureFragment
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.GoldenFeatureFragment as ViewStateFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class GoldenFeatureNavProvider: NavDestinationSource {
    override fun getDestinations(): List<DmNavDestination> {
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_golden_feature,
                destinationId = R.id.global_golden_feature,
                type = DmNavDestination.Type.FragmentType(ViewStateFragment::class),
                animation = DmNavDestination.Animation.None,
            ),
            DmNavDestination(
                actionId = R.id.action_global_ui_state_feature,
                destinationId = R.id.global_ui_state_feature,
                type = DmNavDestination.Type.FragmentType(GoldenFeatureFragment::class),
                animation = DmNavDestination.Animation.None,
            ),
        )
    }
}
