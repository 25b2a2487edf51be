/*
 * Holds the data for one onboarding tooltip as a list item. State carries the texts, width,
 * padding and optional click callbacks. Text pairs a string with a style value, and View receives
 * a State through bindState.
 */
package ru.melvilor.dmbonus.uikit.onboardingtooltip.item

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.utils.DpRectPresets

class BoardingTooltipItem {


    data class State(
        val id: String,
        val title: Text? = null,
        val caption: Text,
        val elevation: Dp? = null,
        val buttonNarrowCaption: String,
        val width: ViewDimension = DEFAULT_WIDTH,
        val paddings: DpRect = DpRectPresets.presetRect102,
        val onClickClose: (() -> Unit)? = null,
        val onClickButtonNarrow: (() -> Unit)? = null
    ) : RecyclerItem {
        /**
         * The id field serves as the item's identity for the list adapter.
         */
        override fun provideId(): String {
            return id
        }
        override fun withView(): Class<out Any>? {
            return null
        }
    }

    data class Text(
        val text: String,
        val style: Int
    )


    interface View{
        fun bindState(state: State)
    }

    companion object {
        /**
         * When no width is given, State falls back to 280 dp.
         */
        private val DEFAULT_WIDTH = ViewDimension.Dp(280)
    }

}
