/*
 * Defines the state for a payment schedule list item, made of four period strings and a padding
 * rectangle with a preset default, plus the view contract that binds it.
 */
package ru.melvilor.dmbonus.checkout.ui.dolyamepaymentschedule

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class DolyamePaymentScheduleItem {

    data class State(
        val id: String = "",
        val dpPadding: DpRect = DpRectPresets.presetRect001,
        val paymentPeriods: PaymentPeriods
    ) : RecyclerItem {

        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<*>? {
            return null
        }
    }

    /**
     * The view writes each of the four strings into its own text field in a fixed order.
     */
    data class PaymentPeriods(
        val first: String,
        val second: String,
        val third: String,
        val fourth: String
    )

    interface View {

        fun bindState(state: State)
    }
}
