/*
 * Defines the model and view contract for a payments loading placeholder row. State carries the
 * row id, returned by provideId, and the shimmer margins.
 */
package ru.melvilor.dmbonus.product.ui.paymentsshimmeritem

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

internal class PaymentsShimmerItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val shimmerMargins: DpRect = DpRectPresets.defaultRect
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
