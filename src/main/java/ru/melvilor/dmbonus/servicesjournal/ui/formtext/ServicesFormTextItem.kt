/*
 * Describes one text row of a services form as state passed to a View through bindState. The state
 * carries the text and its typography, optional paddings, an optional clickable fragment with its
 * callback, and an optional left icon.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.formtext

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

class ServicesFormTextItem {

    interface View {
        fun bindState(state: State)
    }

    /**
     * The nullable fields with null defaults have fallbacks in the view: textColor becomes
     * base_dark, clickableTextColor becomes primary, and a missing leftIcon hides the icon.
     */
    class State(

        val id: String,

        val text: String,

        val textColor: Int? = null,

        val font: Int,

        val fontSize: Float,

        val paddings: DpRect? = null,

        val clickableText: String? = null,

        val isClickableTextUnderline: Boolean = false,

        val clickableTextColor: Int? = null,

        val clickableCallback: (() -> Unit)? = null,

        val leftIcon: Int? = null,

        val leftIconSize: Dp? = null

    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

}
