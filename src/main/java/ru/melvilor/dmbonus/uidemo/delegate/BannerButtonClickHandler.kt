/*
 * Click callback for a banner button that ignores the state and shows a fixed toast.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class BannerButtonClickHandler(
    val tracker: BannerSimpleDelegate,
) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        tracker.navDialog.showToast("Click Button Banner")
    }
}
