/*
 * Describes one gift card row for a recycler list as a state holder that pairs the card's text
 * with delete and show-QR callbacks. It also declares a View contract that renders such a state.
 */
package ru.melvilor.dmbonus.ui.cabinet.giftcard

import com.melvilor.recycli.adapters.RecyclerItem

class CabinetGiftCardItem {

    data class State(
        val id: String,
        val title: String,
        val description: String?,
        val deleteGiftCard: () -> Unit,
        val showQr: () -> Unit,
        val isShowQrButtonVisible: Boolean = true
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

        // Only the displayed text takes part in equality; callbacks and the QR flag are ignored.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as State
            if (id != other.id) return false
            if (title != other.title) return false
            if (description != other.description) return false
            return true
        }

        /**
         * Hashes the same three fields that equals compares, so equal states share a hash code; a
         * null description contributes 0.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (description?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Implemented by the row view, which draws the text and wires the callbacks from each bound
     * state.
     */
    interface View {
        fun bindState(state: State)
    }
}
