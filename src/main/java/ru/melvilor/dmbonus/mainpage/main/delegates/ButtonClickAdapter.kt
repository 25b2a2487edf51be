/*
 * Adapts favorites-block button clicks: a `String` payload opens through the link navigator, and
 * any other payload is ignored.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonClickAdapter(private val receiver: FavoritesBlockDelegate) : (ButtonItem.State) -> Unit {
    override fun invoke(p1: ButtonItem.State) {
        when (val data = p1.data) {
            is String -> receiver.linkNavigator.open(data)
            else -> {}
        }
    }
}
