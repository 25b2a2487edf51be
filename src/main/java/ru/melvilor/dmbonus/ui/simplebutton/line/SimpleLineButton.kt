/*
 * Holds the contract for a full-width button row with a text label and an optional progress
 * spinner; a view implements View and is fully redrawn from each State passed to bindState.
 */
package ru.melvilor.dmbonus.ui.simplebutton.line

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.Colors
import androidx.compose.ui.unit.DpRect

class SimpleLineButton {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String = "simple_line_button",
        val text: String,
        val background: Int,
        val textStyle: Int,
        val textColor: Int? = null,
        val requestState: RequestState = RequestState.Idle,
        val progressColor: Int,
        val isEnabled: Boolean = true,
        val padding: DpRect = Colors.defaultPadding,
        val clickAction: () -> Unit,
    ) : RecyclerItem {

        /**
         * The id defaults to one fixed string, so two such buttons in one list share an id unless
         * callers pass distinct ones.
         */
        override fun provideId(): String = id
    }
}
