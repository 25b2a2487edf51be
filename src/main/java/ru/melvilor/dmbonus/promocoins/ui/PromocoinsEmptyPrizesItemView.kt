/*
 * Shows an image stacked above a text item as a vertical LinearLayout for an empty prize list.
 * Both child views are created as field initializers and added to the layout in init. bindState
 * loads the state's image, passes the text state to the text item and sets the width to match the
 * parent on every bind.
 */
package ru.melvilor.dmbonus.promocoins.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.toPx

class PromocoinsEmptyPrizesItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PromocoinsEmptyPrizesItem.View {

    /**
     * These views are declared before the init block, and Kotlin runs initializers in declaration
     * order, so both exist when init adds them.
     */
    private var imageView = createImageView()
    private var textView = createTitleView()

    init {
        layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        orientation = VERTICAL
        addView(imageView)
        addView(textView)
    }

    private fun createImageView(): ImageView {
        return ImageView(context).apply {
            layoutParams = LayoutParams(IMAGE_SIZE, IMAGE_SIZE)
            // Centers the children of this layout; ImageView itself has no gravity.
            gravity = Gravity.CENTER
        }
    }

    private fun createTitleView(): DmTextItemView {
        return DmTextItemView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }

    override fun bindState(state: PromocoinsEmptyPrizesItem.State) {
        setWidth(ViewDimension.MatchParent.value, this)
        imageView.load(state.image)
        textView.bindState(state.text)
    }

    private companion object {
        /**
         * This value is computed once, when the companion object initializes, and every instance
         * shares it as the image's width and height.
         */
        val IMAGE_SIZE = Dp(200f).toPx()
    }
}
