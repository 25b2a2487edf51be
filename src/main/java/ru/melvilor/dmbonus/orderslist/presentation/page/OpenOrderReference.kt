package ru.melvilor.dmbonus.orderslist.presentation.page

/**
 * Opens an order from the list: its code, guid, the count of failed payments in its group and
 * whether the page came from the offline cache.
 */
fun interface OpenOrderReference {
    fun invoke(code: String, guid: String?, count: Int?, isOfflineCached: Boolean)
}
