/*
 * Button callback that ignores the state passed in; invoking it only reads buildConfigProvider
 * from the host delegate.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonStateListener(val host: ImageDisabledDemoDelegate) : Function1<ButtonItem.State, Unit> {
    override fun invoke(it: ButtonItem.State) {
        host.buildConfigProvider
    }
}
