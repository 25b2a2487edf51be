/*
 * Defines the state and view contract for a loading-spinner list item; the state carries the
 * loading flag, widget state and margins that a view binds.
 */
package ru.melvilor.dmbonus.uikit.spinner

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.uikit.base.BaseListState
import ru.melvilor.dmbonus.uikit.base.BaseListView
import ru.melvilor.dmbonus.uikit.base.WidgetState

class SpinnerItem{
    data class State(
        private val id: String? = null,
        val isLoading: Boolean,
        override var widgetState: WidgetState,
        override val margins: DpRect = DpRect(8.dp,8.dp,8.dp,8.dp)
    ) : BaseListState {
        /**
         * A null id yields an empty id, so all id-less spinner states report the same id.
         */
        override fun provideId(): String = id ?: ""
    }

    interface View: BaseListView<State>
}
