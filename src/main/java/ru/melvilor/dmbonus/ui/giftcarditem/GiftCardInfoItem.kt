/*
 * Describes one gift card or certificate row for a recycler list: State holds the card number,
 * sums, type, switch flag, padding, loading state and optional notification, and View is what a
 * row view implements to render it.
 */
package ru.melvilor.dmbonus.ui.giftcarditem


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.giftcard.GiftCardType
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import androidx.compose.ui.unit.DpRect

class GiftCardInfoItem {

    interface View {
        fun bindState(state: State)
    }

    class State(
        val id: String,
        val cardNumber: String,
        val onSwitchClicked: (()-> Unit)? = null,
        val switchSelected: Boolean,
        val appliedSum: Double,
        val sum: Double,
        val type: GiftCardType,
        val padding: DpRect?,
        val loadingState: RequestState? = null,
        val validFromDateNotification: NotificationItem.State? = null
    ) : RecyclerItem {

        override fun provideId(): String = id

        /**
         * State is not a data class, so this equality is reference identity and any newly built
         * State counts as changed.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        override fun withView(): Class<out Any>? {
            return null
        }
    }
}
