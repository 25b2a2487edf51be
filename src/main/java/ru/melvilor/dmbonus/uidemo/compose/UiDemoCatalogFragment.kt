package ru.melvilor.dmbonus.uidemo.compose

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.uidemo.api.DemoApiClient
import ru.melvilor.dmbonus.zoo.R

/** The UI demo's catalog: the kit's component demos and the other demos, each opened by [uiDemoApi]. */
class UiDemoCatalogFragment : HiltComposeFragmentBase(), ViewMarker {

    lateinit var uiDemoApi: DemoApiClient

    override val screenName get() = Analytics.ScreenName.UiDemo

    override val defaultBackgroundColor: Int?
        get() = R.color.base_light4

    override val screenContent: @Composable () -> Unit = {
        showComponentList(
            onItemElementUikitClick = { uiDemoApi.openComponentDemo(it) },
            onItemOtherClick = { uiDemoApi.openOtherDemo(it) },
        )
    }
}
