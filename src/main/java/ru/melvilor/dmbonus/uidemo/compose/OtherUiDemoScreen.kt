/*
 * Dialog that shows the ComponentType preview selected by the "other_key" argument, using the
 * UiDemo analytics name and a light base background.
 */
package ru.melvilor.dmbonus.uidemo.compose

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.zoo.R

class OtherUiDemoScreen : HiltComposeDialogBase(), ViewMarker {

	override val screenName get() = Analytics.ScreenName.UiDemo

	override val defaultBackgroundColor: Int?
		get() = R.color.base_light4

	override val screenContent: @Composable () -> Unit = {
		val key = arguments?.getString("other_key").orEmpty()
		RenderComponent(key)
	}
}
