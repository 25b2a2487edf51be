/*
 * Describes one text-input row for a recycler list as an immutable State, with a View interface
 * through which a view receives that State. A companion object holds name and email checks and
 * padding constants in pixels.
 */
package ru.melvilor.dmbonus.ui.input

import android.text.InputType
import android.util.Patterns
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import com.melvilor.recycli.adapters.RecyclerItem
import com.redmadrobot.inputmask.model.Notation
import java.util.regex.Pattern
import ru.melvilor.dmbonus.Identifiable
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

@Deprecated(message = "Use TextField from uikit")
class InputItem {
    /**
     * Every field has a default, so callers set only what differs. Because it is a data class,
     * changes are made with copy(), and equality compares every field, including the callback
     * lambdas.
     */
    data class State(
        val id: String = "",
        val text: String? = null,
        val focusOnAppear: Boolean = false,
        val isFocusable: Boolean = true,
        val mask: TextFieldItem.Mask? = null,
        val counterText: String? = null,
        val inputLayoutHint: String? = null,
        val inputTextAppearance: Int? = null,
        val editTextHint: String? = null,
        val maxLength: Int? = null,
        val gravity: Int = Gravity.START or Gravity.CENTER_VERTICAL,
        val leftPadding: Int = PADD_NO_ICON_12,
        val rightPadding: Int = PADD_NO_ICON_12,
        val dmPadding: DpRect = Dimens2.defaultPadding,
        val ime: Int = EditorInfo.IME_ACTION_NONE,
        val inputType: Int = InputType.TYPE_CLASS_TEXT,
        val lines: Int = 1,
        val maxLines: Int? = null,
        val onFocusChange: ((Boolean) -> Unit)? = null,
        val topTitle: String? = null,
        val topTitleTextAppearance: Int = R.style.Bold_150B_Black,
        val disabledStyle: Boolean = false,
        val bottomHint: String? = null,
        val enabled: Boolean = true,
        val withGo: Boolean = false,
        val withClear: Boolean = false,
        val withClearOnlyFocused: Boolean = true,
        val withValidatedIcon: Boolean = false,
        val validation: Validation = Validation.IDLE,
        val leftIcon: Int? = null,
        val rightIcon: Int? = null,
        val requestState: RequestState? = null,
        val onTextChanged: ((Boolean, String, String) -> Unit)? = null,
        val actionClicked: ((Boolean, String, String) -> Unit)? = null,
        val rightIconClicked: (() -> Unit)? = null,
        val containerClicked: (() -> Unit)? = null,
        val customNotations: Notation? = null,
        val requestFocus: Boolean? = null,
        val clearFocus: Boolean? = null,
        val height: Int = 0
    ) : Identifiable, RecyclerItem {
        // The id is returned unchanged, so two states that keep the default id report the same
        // identifier.
        override fun provideId(): String = id

        override fun withView(): Class<*>? = null
    }

    /**
     * Implementations receive the whole State on each bind, not individual changes.
     */
    interface View {
        fun bindState(state: State)
    }

    companion object {

        /**
         * The input must be one or more words of Latin or Cyrillic letters (Ё and ё included),
         * joined by a single hyphen or space. For example, "Anna-Maria Li" passes, while "Anna
         * Li", "Anna-" and an empty string fail. The length must also be under 255. The pattern is
         * compiled again on every call.
         */
        fun isDmNameValid(input: String): Boolean =
            Pattern.compile("^(?:[А-Яа-яЁёA-Za-z]+[- ])*[А-Яа-яЁёA-Za-z]+\$").matcher(input).matches() && (input.length < 255)

        /**
         * matches() requires the whole string to fit Android's email pattern, so surrounding
         * spaces make it fail.
         */
        fun isEmailValid(input: String): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(input).matches()
        }

        /**
         * These values are converted from dp to pixels once, when the companion object is
         * initialised. PADD_40_ICON is 56 dp.
         */
        val PADD_40_ICON = DimensionUtils.dpToPx(56f)
        val PADD_NO_ICON_12 = DimensionUtils.dpToPx(12f)
        val PADD_NO_ICON_16 = DimensionUtils.dpToPx(16f)

        const val BOTTOM_HINT_DUMMY = ""
    }
}
