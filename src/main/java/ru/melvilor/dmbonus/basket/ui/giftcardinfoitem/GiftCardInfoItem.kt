/*
 * Describes one gift card or certificate row in a recycler list. The State carries the card
 * number, sums, type, switch flag and callback, optional loading and notification data, and View
 * is what a row implements to render that state.
 */
package ru.melvilor.dmbonus.basket.ui.giftcardinfoitem

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.GiftCardType
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class GiftCardInfoItem {

    class State(
        val id: String,
        val cardNumber: String,
        val onSwitchClicked: (() -> Unit)? = null,
        val switchSelected: Boolean,
        val appliedSum: Double,
        val sum: Double,
        val type: GiftCardType,
        val padding: DpRect?,
        val loadingState: RequestState? = null,
        val activationStatusNotification: NotificationItem.State? = null
    ): RecyclerItem {
        /**
         * Identity comes only from the id the caller passes in, not from the card number or sums.
         */
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
