/*
 * Describes the empty-questions recycler item, meaning its title, body text, text style and nested
 * button state, plus the view contract that renders it. Nullable layout fields let the bound view
 * keep its current values instead of overwriting them.
 */
package ru.melvilor.dmbonus.reviews.ui.questionempty

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class QuestionEmptyItem {

    /**
     * When paddings, margins or outlineProvider are null, the bound view skips that setting and
     * keeps whatever it already had.
     */
    data class State(
        val id: String,
        val title: String,
        val text: String,
        var buttonState: ButtonItem.State,
        val paddings: DpRect? = null,
        val outlineProvider: RoundOutlineProvider? = null,
        val titleTextStyle: TextStyleValue,
        val margins: DpRect? = null,
    ) : RecyclerItem {
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
