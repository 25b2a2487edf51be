/*
 * Describes a password input row as a State that also serves as a recycler item, identified by its
 * id, plus a View contract for rendering it. The state carries display flags, paddings, the IME
 * action, validation and request status. It also holds callbacks for focus changes, the
 * hide-password toggle, text changes and actions. The implementing view decides how these are
 * applied.
 */
package ru.melvilor.dmbonus.ui.input

import android.view.inputmethod.EditorInfo
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.IdProvider
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.ViewUtils

class InputPasswordItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String = "",
        val text: String? = null,
        val passwordHidden: Boolean = true,
        val focusOnAppear: Boolean = false,
        val isFocusable: Boolean = true,
        val inputLayoutHint: String? = null,
        val leftPadding: Int = PADD_40_ICON,
        val rightPadding: Int = PADD_40_ICON,
        val ime: Int = EditorInfo.IME_ACTION_NONE,
        val onFocusChange: ((Boolean) -> Unit)? = null,
        val onPassHiddenClicked: (() -> Unit)? = null,
        val topTitle: String? = null,
        val enabled: Boolean = true,
        val withValidatedIcon: Boolean = false,
        val validation: Validation = Validation.IDLE,
        val requestState: RequestState? = null,
        val onTextChanged: ((String) -> Unit)? = null,
        val actionClicked: ((String) -> Unit)? = null,
    ) : IdProvider, RecyclerItem {

        override fun provideId() = id

    }

    companion object {
        /**
         * The shared default for both left and right padding, computed once from 56f through
         * ViewUtils.dpToPx when the companion is first used.
         */
        val PADD_40_ICON = ViewUtils.dpToPx(56f)
    }

}
