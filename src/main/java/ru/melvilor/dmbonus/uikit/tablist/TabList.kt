/*
 * Models a tab list component as plain data. State is a list item identified by its id, and
 * carries the tabs, the selection, the style and a selection callback. A View implementation
 * receives that State through bindState. Style holds optional visual settings, and DEFAULT fills
 * every one of them from the kit's tokens.
 */
package ru.melvilor.dmbonus.uikit.tablist

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken

@UikitComponentVersion("2.0")
class TabList {

    data class Data(
        val title: String,
        val badge: Int? = null
    ) {
        /**
         * Only a non-negative badge is appended: title "Inbox" with badge 3 gives "Inbox (3)",
         * while badge -1 or null gives "Inbox".
         */
        val titleWithCountInBrackets get() = badge?.let { if (it >= 0) "$title ($badge)" else title } ?: title
    }

    data class State(
        val id: String,
        val style: Style = Style.DEFAULT,
        val items: List<Data>,
        val selectedIndex: Int? = null,
        val withAttachToPager: Boolean = true,
        val onTabSelected: ((Int) -> Unit)? = null
    ) : RecyclerItem {
        /**
         * The recycler adapter identifies this item by the id it returns.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    data class Style(
        val selectedColor: ColorValue? = null,
        val unselectedColor: ColorValue? = null,
        val tabTextAppearance: TextStyleValue? = null,
        val mode: Int? = null,
        val tabIndicatorGravity: Int? = null,
        val tabIndicator: Int? = null,
        val tabHeight: Dp? = null,
        val isTabIndicatorFullWidth: Boolean? = null
    ) {
        companion object {
            /**
             * The colours and text style come from the kit's tokens, and the indicator comes from
             * the kit's drawable resource.
             */
            val DEFAULT = Style(
                selectedColor = ColorToken.Secondary.normal,
                unselectedColor = ColorToken.Text.primary,
                tabTextAppearance = TextStyleToken.Bold.f100,
                mode = 0,
                tabIndicatorGravity = 0,
                tabIndicator = R.drawable.uikit_tab_indicator,
                tabHeight = 35.dp,
                isTabIndicatorFullWidth = false
            )
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
