/*
 * Reacts to any button state change by opening host.navUiDemo through DemoApiClient, whatever the
 * new state is.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.api.DemoApiClient
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonStateChangeHandler(
    private val host: DemoBottomSheetItem
) : (ButtonItem.State) -> Unit {
    override fun invoke(it: ButtonItem.State) {
        DemoApiClient.open(host.navUiDemo, 1022)
    }
}
