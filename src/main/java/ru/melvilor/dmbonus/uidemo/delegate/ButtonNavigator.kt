/*
 * A button click callback that ignores the clicked state and asks DemoApiClient's shared instance
 * to open screen 991 from the host's context.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.api.DemoApiClient
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonNavigator(private val host: FavoritesConsumer) : (ButtonItem.State) -> Unit {
    override fun invoke(it: ButtonItem.State) {
        DemoApiClient.instance.openScreen(host.context, 991)
    }
}
