package ru.melvilor.dmbonus.goldenfeature.feature.nav

import ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate.GoldenFeatureFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class GoldenFeatureNavProvider: NavDestinationSource {
    /**
     * the action ids here are the ones GoldenFeatureNavigator navigates with; ui_state_feature opens
     * GoldenFeatureFragment without a transition animation (golden_feature's ViewStateFragment is
     * nowhere, so that destination is not registered).
     */
    override fun getDestinations(): List<DmNavDestination> {
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_ui_state_feature,
                destinationId = R.id.global_ui_state_feature,
                type = DmNavDestination.Type.FragmentType(GoldenFeatureFragment::class),
                animation = DmNavDestination.Animation.None,
            ),
        )
    }
}
