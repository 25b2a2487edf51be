/*
 * Fragment screen that hosts the compose demo and supplies its background color, analytics screen
 * name and content. Both a click and a long click on the demo screen call demoStart on the
 * injected client.
 */
package ru.melvilor.dmbonus.uidemo.compose

import androidx.compose.runtime.Composable
import javax.inject.Inject
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.uidemo.api.DemoApiClient
import ru.melvilor.dmbonus.zoo.R

class UiDemoFragment : BaseScreenFragment(), ViewMarker {

    @Inject
    lateinit var uiDemoApi: DemoApiClient

    override fun getDefaultBackgroundColor(): Int? = R.color.base_light4

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.UiDemo

    override fun getScreenContent(): @Composable () -> Unit = {
        UiDemoScreen(onClick = { uiDemoApi.demoStart() }, onLongClick = { uiDemoApi.demoStart() })
    }
}
