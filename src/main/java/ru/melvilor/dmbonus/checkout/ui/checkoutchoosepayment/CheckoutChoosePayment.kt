/*
 * A card listing payment choices under a title, as a list item. The state holds up to two optional
 * payment groups plus margins and paddings. The view implementing the nested interface renders it,
 * and Type picks the title's text style.
 */
package ru.melvilor.dmbonus.checkout.ui.checkoutchoosepayment

import androidx.annotation.StyleRes
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.choosepaymentview.ChoosePayment
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class CheckoutChoosePayment {

    /**
     * A null firstPayments or secondPayments hides that group. Margins and paddings default to the
     * shared preset rect.
     */
    data class State(
        val id: String,
        val title: String,
        val type: Type,
        val firstPayments: ChoosePayment.State? = null,
        val secondPayments: ChoosePayment.State? = null,
        val margins: DpRect = DpRectPresets.defaultRect,
        val paddings: DpRect = DpRectPresets.defaultRect
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null

        override fun provideId() = id
    }

    /**
     * Each type maps to the style resource applied to the card's title.
     */
    enum class Type(@StyleRes val titleStyle: Int) {
        COMMON(R.style.Bold_150B_BaseDark),
        GROUP(R.style.Bold_100B_BaseDark),
    }

    interface View {
        fun bindState(state: State)
    }
}
