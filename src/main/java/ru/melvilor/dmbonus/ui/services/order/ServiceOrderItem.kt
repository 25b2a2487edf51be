/*
 * Models one service order card for a recycler list: State carries ids, texts, margins, badge
 * resources and the click callback, and View is what a row implements to render a State.
 */
package ru.melvilor.dmbonus.ui.services.order

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

class ServiceOrderItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: Long,
        val providerId: Long,
        val productId: Long,
        val productAlias: String,
        val isActive: Boolean,
        val providerPageUrl: String,
        val targetDate: String,
        val onClick: (State) -> Unit,
        val isSingleItem: Boolean = true,
        val margins: DpRect = Dimens2.defaultMargins,
        val title: String,
        val description: String,
        val notificationCount: Int = 0,
        @DrawableRes val notificationBackground: Int,
        @StyleRes val notificationTextAppearance: Int
    ) : RecyclerItem {
        /**
         * Row identity is the id as a string, so equal ids mean the same row.
         */
        override fun provideId(): String = "$id"
        /**
         * Data class equality compares every property, onClick too, so a newly created lambda
         * counts as changed content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other
        override fun withView(): Class<out Any>? = null
    }
}
