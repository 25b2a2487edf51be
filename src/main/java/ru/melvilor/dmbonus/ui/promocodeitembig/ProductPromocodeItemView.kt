/*
 * Shows one product promo code as a card. The constructor inflates the layout and attaches click
 * listeners once. bindState later supplies the State those listeners read, along with the texts,
 * colours, paddings and width. bindState must therefore run before any click is handled.
 */
package ru.melvilor.dmbonus.ui.promocodeitembig

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.utils.DimensionUtils

import ru.melvilor.dmbonus.ext.applyDmPadding
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.visibilityListener.Trackable
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState.TrackableState

class ProductPromocodeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    ProductPromocodeItem.View,
    Trackable {

    /**
     * Replaced from each bound state, so visibility tracking follows whichever item the view
     * currently shows.
     */
    override var trackableState: TrackableState? = null

    private val container: View
    private val expireDateText: TextView
    private val titleText: TextView
    private val limitedText: TextView
    private val promocodeText: TextView

    /**
     * Lateinit because the listeners set in init read it; a click before the first bindState
     * throws UninitializedPropertyAccessException.
     */
    lateinit var state: ProductPromocodeItem.State

    init {
        // The layout is attached directly to this FrameLayout, so the found views below are its
        // children.
        LayoutInflater.from(context).inflate(R.layout.product_promocode_item_view, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        container = findViewById(R.id.product_promocode_item_container)
        // Hands the whole bound state back to its own onClicked callback, so the handler knows
        // which item was tapped.
        container.setOnClick {
            state.onClicked(state)
        }
        expireDateText = findViewById(R.id.product_promocode_item_expire_date_text)
        titleText = findViewById(R.id.product_promocode_item_title_text)
        limitedText = findViewById(R.id.product_promocode_item_limited_text)
        promocodeText = findViewById(R.id.product_promocode_item_promocode_text)
        // Reports the code together with its personal flag, read from the state bound at click
        // time.
        promocodeText.setOnClick {
            state.onPromoCodeClicked.invoke(
                state.promocode,
                state.isPersonal
            )
        }
    }

    override fun bindState(state: ProductPromocodeItem.State) {
        this.state = state
        trackableState = state.trackableState

        // A fixed 311dp width is set only for non-match-parent items; otherwise the layout params
        // already on the view are left as they are.
        if (!state.isMatchParentWidth) {
            layoutParams = ConstraintLayout.LayoutParams(DimensionUtils.dpToPx(311), ConstraintLayout.LayoutParams.WRAP_CONTENT)
        }

        // A null colour resource removes the background entirely instead of keeping the previous
        // colour.
        state.backgroundColor.let { color ->
            if (color != null) {
                setBackgroundColor(ContextCompat.getColor(context, color))
            } else background = null
        }
        applyDmPadding(state.dmPadding)

        expireDateText.setTextOrHide(state.expireDate)
        titleText.minLines = state.minLines
        titleText.setTextOrHide(state.title)
        // The state value is applied directly as a View visibility constant.
        limitedText.visibility = state.isLimitedVisibility
        promocodeText.setTextOrHide(state.promocode)

        // The colour changes only when a resource is given; with null the text keeps whatever
        // colour it already has.
        state.expireDateTextColor?.let { colorRes ->
            expireDateText.setTextColor(ContextCompat.getColor(context, colorRes))
        }
    }
}
