/*
 * Describes one search input as a recycler list item, plus a view contract that draws it. State
 * carries the text, hint, sizing, styling resource ids, icons and callbacks. A View receives a
 * whole State through bindState.
 */
package ru.melvilor.dmbonus.ui.searchinput

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.Identifiable
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.smallbutt.SmallButtItem

@Deprecated("Use TextFieldItem from uikit")
class SearchInput {

    /**
     * Every property is a val except searchText, which is a var and so can change after the item
     * is built. Each text and focus callback receives the item's id, so one handler can serve
     * several inputs.
     */
    data class State (
        val id: String = "",
        var searchText: String? = null,
        val hintText: String? = null,
        val icon: Int? = null,
        val iconMarginStart: Int? = null,
        val asButton: Boolean = false,
        val rightButtonState: SmallButtItem.State? = null,
        val onTextChanged: ((id: String, text: String) -> Unit)? = null,
        val onFocus: ((id: String, isFocused: Boolean) -> Unit)? = null,
        val clicked: ((id: String) -> Unit)? = null,
        val onActionSearchClicked: (() -> Unit)? = null, //click in keyboard
        val onRightButtonClicked: (() -> Unit)? = null,
        val heightInDp: Int = 52,
        val inToolbar: Boolean = false,
        val hideSearchIconOnInputFocus: Boolean = false,
        val hasFocus: Boolean = false,
        val textSizeRes: Int = R.dimen.text_size_18,
        val textColorRes: Int = ru.melvilor.dmbonus.zoo.R.color.basedark1,
        val textFontFamilyRes: Int = ru.melvilor.dmbonus.zoo.R.font.regular,
        val textOnFocusFontFamilyRes: Int = ru.melvilor.dmbonus.zoo.R.font.regular,
        val hintTextColorRes: Int = ru.melvilor.dmbonus.zoo.R.color.primary,
        val hintOnFocusTextColorRes: Int = ru.melvilor.dmbonus.zoo.R.color.basedark1,
        val hintOnFocusFontFamilyRes: Int = ru.melvilor.dmbonus.zoo.R.font.regular,
        val background: Int = R.drawable.background_rounded_corner_duck_egg_blue,
        val clearIcon: Int? = null,
        val onClearIconClicked: (() -> Boolean)? = null,
        val dpRect: DpRect? = null,
        val needScannerBadgeAnimation: Boolean = false
    ) : RecyclerItem, Identifiable {
        // The qualified super call picks RecyclerItem's default implementation.
        override fun areContentsTheSame(item: RecyclerItem): Boolean = super<RecyclerItem>.areContentsTheSame(item)
        // Returning null ties no view class to this item through withView.
        override fun withView(): Class<out Any>? {
            return null
        }
        // The identity reported to Identifiable is the id property itself.
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }

}
