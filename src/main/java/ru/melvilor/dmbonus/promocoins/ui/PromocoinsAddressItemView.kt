/*
 * Draws a PromocoinsAddressItem.State as a vertical card. A title text sits above an address
 * receiving control, inside a rounded light box with 16 dp padding and 20 dp margins. Both child
 * views are built as property initializers. These are declared above init, so they already exist
 * when init adds them. bindState only forwards each part of the state to its matching child and
 * never adds or removes views.
 */
package ru.melvilor.dmbonus.promocoins.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2View
import ru.melvilor.dmbonus.utils.DpRectPresets

class PromocoinsAddressItemView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr), PromocoinsAddressItem.View {

    private companion object {

        val CORNER_RADIUS = 16.dp
    }

    // Must stay declared before init, because a non-null child that is still unset there would
    // fail in addView.
    private val receivingControlItemView = createAddressView()

    private val titleTextView = createTitleView()

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        setPaddingOrSkip(DpRect(16.dp, 16.dp, 16.dp, 16.dp))
        setMarginsOrSkip(DpRect(20.dp, 20.dp, 20.dp, 20.dp))
        setRoundedCornersDp(CORNER_RADIUS)
        setBackgroundColor(getColor(ColorToken.Base.light4))
        // Views are added in this order, which keeps the title above the control whatever order
        // the properties are declared in.
        addView(titleTextView)
        addView(receivingControlItemView)
    }

    override fun bindState(state: PromocoinsAddressItem.State) {
        receivingControlItemView.bindState(state.requiredAddressState)
        titleTextView.bindState(state.titleText)
    }

    // Each child fills the card's width and wraps its own height.
    private fun createAddressView(): ReceivingControlItemV2View = ReceivingControlItemV2View(context).also {
        it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun createTitleView(): DmTextItemView = DmTextItemView(context).also {
        it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
