/*
 * Describes a tab strip row for a recycler adapter as immutable data. State bundles the row's id,
 * size, tab and indicator styling, the TabModel entries and a selection callback. TabState and
 * IndicatorState supply DEFAULT values that callers can override through named arguments or copy.
 * A View implementation receives the whole State through bindState.
 */
package ru.melvilor.dmbonus.notifications.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken

class NotificationTabListItem {

    data class State(
        val id: String,
        val height: ViewDimension = DEFAULT_HEIGHT,
        val width: ViewDimension = ViewDimension.MatchParent,
        val element: TabState = TabState.DEFAULT,
        val indicator: IndicatorState = IndicatorState.DEFAULT,
        val values: List<TabModel>,
        val onSelected: (Any?) -> Unit
    ) : RecyclerItem {
        /**
         * Returns null, so this item names no view class of its own.
         */
        override fun withView(): Class<out Any?>? {
            return null
        }

        /**
         * Hands back the caller-supplied id unchanged, so the caller is responsible for keeping
         * ids distinct between rows.
         */
        override fun provideId(): String {
            return id
        }

        private companion object {
            /**
             * The height used when none is passed, 35 dp.
             */
            val DEFAULT_HEIGHT: ViewDimension.Dp = ViewDimension.Dp(35)
        }
    }

    /**
     * Параметры элемента списка
     */
    data class TabState(
        val selectedColor: ColorValue,
        val unselectedColor: ColorValue,

        val textAppearance: TextStyleValue,
        val tabMode: Int,
        val tabGravity: Int,
        val tabMinWidth: ViewDimension
    ) {
        companion object {
            /**
             * Default tab look: secondary colour for the selected tab, primary text colour
             * otherwise, bold text and no minimum width; tabMode and tabGravity are raw integers.
             */
            val DEFAULT = TabState(
                selectedColor = ColorToken.Secondary.normal,
                unselectedColor = ColorToken.Text.primary,

                textAppearance = TextStyleToken.Bold.f100,
                tabMode = 0,
                tabGravity = 2,
                tabMinWidth = ViewDimension.Dp(0)
            )
        }
    }

    /**
     * Параметры индикатора
     */
    data class IndicatorState(
        val drawableResId: Int,
        val gravityId: Int,
        val isFullWidth: Boolean
    ) {
        companion object {
            val DEFAULT = IndicatorState(
                drawableResId = R.drawable.uikit_tab_indicator,
                gravityId = 0,
                isFullWidth = false
            )
        }
    }

    /**
     * Параметры отдельной табы
     */
    data class TabModel(
        val id: String,
        val title: String,
        val data: Any? = null
    )

    interface View {
        /**
         * The only binding entry point: it takes the whole State rather than individual fields.
         */
        fun bindState(state: State)
    }
}
