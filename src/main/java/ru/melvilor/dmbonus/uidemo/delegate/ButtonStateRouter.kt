/*
 * Button callback that ignores the state and calls DemoApiClient.instance.navigate with the host's
 * navUiDemo and a fixed number.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.api.DemoApiClient
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonStateRouter(
    val host: DemoBottomSheetItem,
) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        DemoApiClient.instance.navigate(
            host.navUiDemo,
            895,
        )
    }
}
