/*
 * Draws the user's location pin as an image view: bindState loads one fixed drawable and resizes
 * the view from the state's size, so any State can be rebound to the same view.
 */
package ru.melvilor.dmbonus.uikit.pin.mylocation

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatImageView
import ru.melvilor.dmbonus.ext.setSize
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension

class PinMyLocationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): AppCompatImageView(context, attrs, defStyleAttr), PinMyLocationItem.View {

    init {
        layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    }

    override fun bindState(state: PinMyLocationItem.State) {
        setImageResource(R.drawable.ic_ship_pin_mylocation)
        // Width and height fall back to wrap-content separately, so a size with only one dimension
        // set still passes a value for the other.
        setSize(
            state.size.width?.value ?: ViewDimension.WrapContent.value,
            state.size.height?.value ?: ViewDimension.WrapContent.value,
        )
    }
}
