/*
 * Switch callback that ignores the new state and shows a fixed toast through the owner's
 * navDialog.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem

class SwitchStateHandler(
    val owner: NotificationDemoDelegate,
) : (SwitchItem.State) -> Unit {

    override fun invoke(state: SwitchItem.State) {
        owner.navDialog.showToast("squash")
    }
}
