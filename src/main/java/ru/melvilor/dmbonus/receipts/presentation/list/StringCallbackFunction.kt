/*
 * Bound function reference that forwards a receipt id to openSingleReceipt on the navigator. Its
 * receiver must be a ReceiptListViewModel, or the cast throws.
 */
package ru.melvilor.dmbonus.receipts.presentation.list

import kotlin.jvm.internal.FunctionReferenceImpl

class StringCallbackFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Unit> {

    override fun invoke(receiptId: String) {
        (boundReceiver as ReceiptListViewModel).receiptsNavigator.openSingleReceipt(receiptId)
    }
}
