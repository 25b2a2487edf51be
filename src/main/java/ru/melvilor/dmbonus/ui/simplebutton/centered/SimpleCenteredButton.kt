package ru.melvilor.dmbonus.ui.simplebutton.centered

import android.view.Gravity
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.DpRectPresets

class SimpleCenteredButton {

    interface View {
        fun bindState(state: State)
    }

    /**
     * The id defaults to "simple_button", so two of these in one list share an id unless each gets
     * its own.
     */
    data class State(
        val id: String = "simple_button",
        val text: String,
        val background: Int,
        val textStyle: Int,
        val requestState: RequestState = RequestState.Idle,
        val progressColor: Int = ru.melvilor.dmbonus.zoo.R.color.base_dark,
        val enabled: Boolean = true,
        val gravity: Int = Gravity.CENTER,
        val fullWidth: Boolean = true,
        val padding: DpRect = DpRectPresets.defaultRect,
        val textViewPadding: DpRect? = null,
        /** A colour resource behind the button; none keeps the view's own. */
        val backgroundColor: Int? = null,
        /** A colour resource of a line under the button, drawn when showDivider is set. */
        val dividerColor: Int? = null,
        val showDivider: Boolean = false,
        val clickAction: () -> Unit,
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

    }

}
