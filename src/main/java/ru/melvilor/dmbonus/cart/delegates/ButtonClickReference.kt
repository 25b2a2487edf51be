package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.uikit.button.ButtonItem

/** Button click reference bound to [BasketEmptyStateDelegate] that calls its catalog navigation. */
internal class ButtonClickReference(private val delegate: BasketEmptyStateDelegate) : Function1<ButtonItem.State, Unit> {
    /**
     * The button state is ignored; a click only makes the catalog search visible.
     */
    override fun invoke(state: ButtonItem.State) {
        delegate.catalogNavigation.setSearchVisible()
    }
}
