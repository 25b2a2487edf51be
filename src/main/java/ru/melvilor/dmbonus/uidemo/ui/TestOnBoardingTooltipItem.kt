/*
 * Defines a recycler item that pairs an anchor button's state with gravity, margins and a click
 * callback; a View receives the whole State through bindState.
 */
package ru.melvilor.dmbonus.uidemo.ui

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class TestOnBoardingTooltipItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val anchorState: ButtonItem.State,
        val anchorGravity: Int,
        val anchorMargins: DpRect = DpRectPresets.defaultRect,
        val onClick: (v: android.view.View) -> Unit,
    ) : RecyclerItem {
        /**
         * Recycler identity comes only from the id string.
         */
        override fun provideId(): String = id
    }
}
