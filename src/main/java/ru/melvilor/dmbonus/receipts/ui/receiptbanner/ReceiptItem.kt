/*
 * Pairs an immutable receipt-row state, which the recycler list identifies by its id, with a view
 * contract that renders one such state per bind.
 */
package ru.melvilor.dmbonus.receipts.ui.receiptbanner

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.cheques.Cheque
import ru.melvilor.dmbonus.uikit.base.ColorValue

class ReceiptItem {

    data class State(
        val id: String,
        val receiptId: String,
        val title: String,
        val titleCodeStroked: String?,
        val date: String?,
        val description: String,
        val cheque: Cheque,
        val isRefund: Boolean,
        val backgroundColor: ColorValue,
        val refundBackgroundColor: ColorValue? = null,
        val onClick: ((receiptId: String) -> Unit)? = null
    ) : RecyclerItem {

        /**
         * The list key is id, which is separate from receiptId, the value passed to onClick.
         */
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
