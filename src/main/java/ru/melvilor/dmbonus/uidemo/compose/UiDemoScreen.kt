/*
 * Full screen that renders the generated demo selected by the "component_key" argument, using the
 * same analytics name and background as the dialog.
 */
package ru.melvilor.dmbonus.uidemo.compose

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.zoo.R

class UiDemoScreen : HiltComposeScreenBase(), ViewMarker {

	override val screenName get() = Analytics.ScreenName.UiDemo

	override val defaultBackgroundColor: Int?
		get() = R.color.base_light4

	override val screenContent: @Composable () -> Unit = {
		val key = arguments?.getString("component_key").orEmpty()
		RenderDemo(key)
	}
}
