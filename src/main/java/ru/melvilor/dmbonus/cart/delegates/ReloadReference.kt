package ru.melvilor.dmbonus.cart.delegates

/** Reference bound to [BasketEmptyStateDelegate] that asks its screen listener to reload. */
internal class ReloadReference(private val delegate: BasketEmptyStateDelegate) : Function0<Unit> {
    /**
     * Does nothing when no screen listener is attached.
     */
    override fun invoke() {
        delegate.screenListener?.reload()
    }
}
