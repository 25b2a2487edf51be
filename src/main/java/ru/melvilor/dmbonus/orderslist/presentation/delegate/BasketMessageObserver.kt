package ru.melvilor.dmbonus.orderslist.presentation.delegate

/**
 * Told when the goods of a repeated order could not be put in the basket: the order's repeat
 * button stops loading and the shown page is drawn again.
 */
internal class BasketMessageObserver(
    private val owner: OrdersListBasketDelegate,
    private val orderId: String
) : () -> Unit {

    override fun invoke() {
        owner.productIds.remove(orderId)
        owner.parentPage?.loadCurrentPage()
    }
}
