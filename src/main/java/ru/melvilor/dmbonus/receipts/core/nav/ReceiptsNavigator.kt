/*
 * Declares the three receipt navigation calls: open the list, open email entry, open one receipt.
 */
package ru.melvilor.dmbonus.receipts.core.nav

interface ReceiptsNavigator {

    fun openReceiptsList(orderId: String?)

    fun openEnterEmail(id: String?)

    fun openReceipt(chequeId: String)

}
