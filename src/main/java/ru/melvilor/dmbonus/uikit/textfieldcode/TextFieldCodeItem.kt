/*
 * Defines a code-entry list item as nested types: a View bound to State, a Mask of optional
 * pattern settings, and State holding the field's value, callbacks, flags and margins. State is a
 * BaseListState whose value and widgetState are vars, so they can change on the same instance.
 */
package ru.melvilor.dmbonus.uikit.textfieldcode

import androidx.compose.ui.unit.DpRect

import com.redmadrobot.inputmask.model.Notation

import ru.melvilor.dmbonus.uikit.base.BaseListState
import ru.melvilor.dmbonus.uikit.base.BaseListView
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill

class TextFieldCodeItem {

    interface View : BaseListView<State>

    /**
     * All three Mask fields default to null, so Mask() carries no settings.
     */
    data class Mask(
        val regex: String? = null,
        val startSymbols: String? = null,
        val customNotations: Notation? = null
    )

    data class State(
        val id: String,
        var value: String? = null,
        val onValueChanged: ((Boolean, String, String) -> Unit)? = null,
        val keyboardBtnClicked: (() -> Unit)? = null,
        val onFocusChange: ((Boolean) -> Unit)? = null,
        val isFocusable: Boolean = true,
        val editTextClicked: (() -> Unit)? = null,
        val disableOnClicked: (() -> Unit)? = null,
        val isLoading: Boolean = false,
        val errorText: String? = null,
        val maxSymbols: Int? = null,
        val inputType: Int = 1,
        val ime: Int = 1,
        val fill: TextFieldItemFill,
        val isFocusCross: Boolean = true,
        val focusOnAppear: Boolean = false,
        val isNeedClearFocus: Boolean = false,
        val isNeedSetFocus: Boolean = false,
        override val margins: DpRect? = null,
        override var widgetState: WidgetState = WidgetState.ENABLED,
    ) : BaseListState {

        /**
         * The result comes only from id, so two States with the same id return the same value here
         * even when their other fields differ.
         */
        override fun provideId(): String = id
    }
}
