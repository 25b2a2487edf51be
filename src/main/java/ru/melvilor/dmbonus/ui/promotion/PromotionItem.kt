/*
 * Describes one promotion row for a recycler list: an immutable State with id, icon resource,
 * title and padding, and a View contract that renders it through bindState.
 */
package ru.melvilor.dmbonus.ui.promotion

import androidx.annotation.DrawableRes
import ru.melvilor.dmbonus.utils.BasketPadding
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DesignTokens

class PromotionItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        @DrawableRes val iconRes: Int,
        val title: String,
        val dmPadding: BasketPadding = DesignTokens.defaultPadding,
    ) : RecyclerItem {

        override fun provideId(): String = id
    }
}
