/*
 * Map footer with a list button and a non-focusable search field that report taps as
 * BasketStoreClickState values through the onClick callback of the bound State. The child views
 * get their fixed states once in init, but the callback only arrives later through bindState. This
 * view sends only LIST and SEARCH.
 */
package ru.melvilor.dmbonus.basemaps.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.basemaps.databinding.MapFooterBinding
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginsOrKeep
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class BaseSelectMapFooterItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BaseSelectMapFooterItem.View {

    /**
     * Stays null until bindState, and the handlers use safe calls, so taps before binding do
     * nothing.
     */
    private var state: BaseSelectMapFooterItem.State? = null

    private val binding = MapFooterBinding.inflate(getLayoutInflater(), this)

    private val buttonListState = ButtonItem.State(
        id = "base_select_map_footer_item_btn_list",
        fill = ButtonItem.Fill.PRIMARY,
        size = ButtonItem.Size.Medium(),
        kind = ButtonItem.Kind.NORMAL,
        width = ViewDimension.Dp(102),
        text = resources.getString(R.string.select_map_footer_button_list),
        onClick = ::onClickButtonList
    )
    /**
     * Not focusable, so a tap goes to editTextClicked and is reported as SEARCH instead of
     * starting text entry.
     */
    private val searchState = TextFieldItem.State(
        id = "baseSelect_map_footer_item_search",
        label = resources.getString(R.string.select_map_footer_search),
        size = TextFieldItemSize.ExactSize.Medium,
        leadingIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_search,
        fill = TextFieldItemFill.AdditionalOutlined,
        isFocusable = false,
        editTextClicked = ::onClickSearch
    )

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPaddingOrSkip(DpRectPresets.presetRect046)
        elevation = elevationPx.toFloat()
        // Rounds only the top corners with a 24dp radius, and clipToOutline makes the background
        // and children follow that shape.
        outlineProvider = RoundOutlineProvider(RoundOutlineProvider.RoundMode.TOP, 24.dp.toPx().toFloat())
        clipToOutline = true
        setBackgroundColor(getColorCompat(R.color.base_light4))

        binding.baseSelectMapFooterButtonList.bindState(buttonListState)
        binding.baseSelectMapFooterSearch.bindState(searchState)
    }

    private fun onClickButtonList(state: ButtonItem.State) {
        // The outer this is needed because the parameter named state shadows the property; the
        // button state passed in is unused.
        this@BaseSelectMapFooterItemView.state?.onClick?.invoke(BasketStoreClickState.LIST)
    }

    private fun onClickSearch() {
        state?.onClick?.invoke(BasketStoreClickState.SEARCH)
    }

    /**
     * Each call replaces the callback and sets a top margin equal to elevationPx, the 12dp
     * elevation in pixels.
     */
    override fun bindState(state: BaseSelectMapFooterItem.State) {
        this.state = state
        setMarginsOrKeep(top = elevationPx)
    }

    companion object {

        /**
         * Converted once when the companion is initialised, then used both for the elevation in
         * init and for the top margin in bindState.
         */
        private val elevationPx = 12.dp.toPx()
    }
}
