/*
 * A button click callback that ignores the clicked state and asks the shared DemoApiClient
 * instance to open router.navUiDemo.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.api.DemoApiClient
import ru.melvilor.dmbonus.uikit.button.ButtonItem

    class RouterAction(
        val router: DemoBottomSheetItem
    ) : Function1<ButtonItem.State, Unit> {
        override fun invoke(p1: ButtonItem.State) {
            DemoApiClient.instance.openScreen(router.navUiDemo, 767)
        }
    }
