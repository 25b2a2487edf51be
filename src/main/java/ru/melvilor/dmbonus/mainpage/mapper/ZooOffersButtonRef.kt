/*
 * Button click adapter that ignores the button state and runs the URL opener handler with no
 * arguments.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.mainpage.main.delegates.zoo.ButtonUrlOpenerAlt
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ZooOffersButtonRef(
    private val handler: ButtonUrlOpenerAlt
) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        handler.invoke()
    }
}
