/*
 * Declares the contract for a recycler item that shows HTML text: a View that accepts a State, and
 * a State that carries the text, optional styling, padding, width and a link callback.
 */
package ru.melvilor.dmbonus.battlepass.ui

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue

class BattlePassHtmlTextItem {
    
    interface View {
        fun bindState(state: State)
    }


    data class State(
        val id: String,
        val text: String,
        val textTypeface: Int? = null,
        val textSize: Float? = null,
        val textColor: ColorValue? = null,
        val linkColor: ColorValue? = null,
        val padding: DpRect? = null,
        val width: ViewDimension = ViewDimension.MatchParent,
        val onLinkClick: (String) -> Unit,
    ): RecyclerItem {
        /**
         * Recycler identity comes from id alone, while data-class equality compares every field,
         * including the onLinkClick lambda.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
