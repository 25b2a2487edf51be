/*
 * Draws a PromocoinsAddressStubItem.State as a vertical rounded light card with 16 dp padding and
 * 20 dp margins, holding a title above a description. The children are made inside init by factory
 * methods. Each method returns the view for addView and also stores it in a nullable field.
 */
package ru.melvilor.dmbonus.promocoins.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.utils.DpRectPresets

class PromocoinsAddressStubItemView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr), PromocoinsAddressStubItem.View {

    private companion object {

        val CORNER_RADIUS = 16.dp
    }

    // Null until the factory call in init assigns it. bindState uses safe calls, so a null field
    // is skipped.
    private var descriptionTextView: DmTextItemView? = null

    private var titleTextView: DmTextItemView? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        setPaddingOrSkip(DpRect(16.dp, 16.dp, 16.dp, 16.dp))
        setMarginsOrSkip(DpRect(20.dp, 20.dp, 20.dp, 20.dp))
        setRoundedCornersDp(CORNER_RADIUS)
        setBackgroundColor(getColor(ColorToken.Base.light4))
        // The order of the addView calls sets the visual order: title on top, description below.
        addView(createTitleView())
        addView(createDescriptionView())
    }

    override fun bindState(state: PromocoinsAddressStubItem.State) {
        titleTextView?.bindState(state.titleText)
        descriptionTextView?.bindState(state.descriptionText)
    }

    // Returns the view as a plain View for addView and keeps the typed reference for binding.
    private fun createDescriptionView(): View = DmTextItemView(context).also {
        it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        descriptionTextView = it
    }

    private fun createTitleView(): View = DmTextItemView(context).also {
        it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        titleTextView = it
    }
}
