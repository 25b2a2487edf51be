/*
 * Callback that passes a clicked URL string to the main page navigator's openUrl.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.main.MainPageNavigator

final class StringClickReference(
	private val receiver: MainPageNavigator,
) : Function1<String, Unit> {

	override fun invoke(url: String) {
		receiver.openUrl(url)
	}

}
