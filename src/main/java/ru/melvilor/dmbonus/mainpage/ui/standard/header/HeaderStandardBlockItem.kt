/*
 * Declares the contract for a header block: an immutable State with a required title, an optional
 * subtitle, an optional leading icon and an optional arrow with click callbacks, plus a View that
 * renders it.
 */
package ru.melvilor.dmbonus.mainpage.ui.standard.header

import ru.melvilor.dmbonus.mainpage.ui.standard.state.StandardBlockTextState
import ru.melvilor.dmbonus.uikit.ImageValue

class HeaderStandardBlockItem {

    data class State(
        val title: StandardBlockTextState,
        val subTitle: StandardBlockTextState? = null,
        val leadingIcon: ImageValue? = null,
        val isArrow: Boolean = false,
        val onClickArrow: (() -> Unit)? = null,
        val onClickTitle: (() -> Unit)? = null,
    )

    interface View {

        fun bindState(
            state: State,
        )
    }
}
