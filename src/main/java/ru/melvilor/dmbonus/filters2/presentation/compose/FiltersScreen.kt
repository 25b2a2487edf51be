/*
 * Fragment that sets its background colour and reports FiltersSecondFragment as its analytics
 * screen name. It renders FiltersRoute as its Compose content.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.zoo.R

class FiltersScreen : HiltFilterBaseFragment(), ViewMarker {

    override val defaultBackgroundColor: Int
        get() = R.color.base_light4

    override val screenName = Analytics.ScreenName.FiltersSecondFragment

    override val screenContent: @Composable () -> Unit = { FiltersRoute() }
}
