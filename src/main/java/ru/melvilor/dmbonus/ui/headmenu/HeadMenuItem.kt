/*
 * Describes one head menu entry as a view contract plus the State it renders. State carries
 * resource ids, optional text and URLs, theme and margins. It plugs into list handling through
 * BaseListState, taking its identity from id.
 */
package ru.melvilor.dmbonus.ui.headmenu

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.base.BaseListState
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.theme.ThemeData
import androidx.compose.ui.unit.DpRect

class HeadMenuItem {

    interface View {

        /**
         * The State passed here holds its own clicked callback, which receives that State back so
         * the handler knows which entry fired.
         */
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        @DrawableRes
        val iconResId: Int,
        @StringRes
        val nameResId: Int,
        val soonWillBe: Boolean = false,
        val clicked: (State) -> Unit,
        val type: Type,
        val informView: ((android.view.View) -> Unit)? = null,
        @DimenRes
        val textSizeRes: Int = R.dimen.text_size_12,

        val name: String? = null,

        // Alternative texts for one line
        val names: List<String>? = null,
        val iconUrl: String? = null,
        val targetUrl: String? = null,
        @DrawableRes
        val background: Int? = null,
        val badgeCount: Int? = null,
        @ColorRes
        val textColorRes: Int? = null,
        override val themeData: ThemeData,
        override val margins: DpRect? = null,
        override var widgetState: WidgetState = WidgetState.ENABLED
    ) : BaseListState {
        /**
         * List identity comes from id alone, so changing fields such as badgeCount or widgetState
         * keeps the same identity.
         */
        override fun provideId(): String = id
    }

    enum class Type {
        /**
         * Every State must name one of these, since type has no default.
         */
        BLUE_8, BLUE_16, WHITE_8, SQUEEZE_16
    }
}
