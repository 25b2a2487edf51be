/*
 * Holds the data for one delivery-variant summary row in a recycler list, and the view contract
 * that draws a row from that data.
 */
package ru.melvilor.dmbonus.ui.ordervariantinfo

import android.text.Spanned
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.utils.DesignTokens

class OrderDeliveryVariantInfoItem {

    data class State(
        val id: String,
        val requsetState: RequestState,
        val title: Spanned,
        val details: String,
        val detailsIconRes: Int?,
        val padding: BasketPadding = DesignTokens.defaultPadding,
        val deliveryVariantEdit: () -> Unit
    ) : RecyclerItem {
        /**
         * Identity comes from id alone, unlike the data-class equality, which compares every
         * field, including the edit lambda by reference.
         */
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
