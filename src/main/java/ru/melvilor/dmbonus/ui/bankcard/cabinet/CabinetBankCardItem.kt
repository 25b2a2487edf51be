/*
 * Describes a cabinet bank-card list row as a view contract plus a state with icon, bank type,
 * card number text, a nested button state and a click callback.
 */
package ru.melvilor.dmbonus.ui.bankcard.cabinet

import androidx.annotation.DrawableRes
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.smallbutt.SmallButtItem

class CabinetBankCardItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        @DrawableRes val iconRes: Int,
        val bankType: String,
        val contractedCardNumber: String,
        val buttonState: SmallButtItem.State,
        val onButtonClick: (id: String) -> Unit,
    ) : RecyclerItem {
        /**
         * Equality also covers the onButtonClick lambda, which for ordinary lambdas is reference
         * identity, so a freshly created callback counts as changed content.
         */
        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            return this == item
        }

        override fun provideId(): String {
            return id
        }
    }
}
