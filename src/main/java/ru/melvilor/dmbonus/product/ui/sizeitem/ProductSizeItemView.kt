/*
 * Renders one size option as a tile laid out in a flexbox list. The constructor inflates the
 * layout and caches the child views. bindState stores the latest State and derives visibility,
 * text weight, colors, background and basket marker from it. Clicks call the callback of the most
 * recently bound state, and do nothing until bindState has run once.
 */
package ru.melvilor.dmbonus.product.ui.sizeitem

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.makeVisible
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

class ProductSizeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ProductSizeItem.View {

    /**
     * Null until the first bindState; read by the click listener on every click.
     */
    private var state: ProductSizeItem.State? = null

    private val sizeText: TextView
    private val manufacturerSizeText: TextView
    private val sizeLinearText: TextView
    private val inBasketView: View

    init {
        LayoutInflater.from(context).inflate(UiR.layout.product_size_item_view, this)
        // Sets flexbox params that span the full width and wrap the content height.
        layoutParams = FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        sizeText = findViewById(UiR.id.size_item_view_size)
        manufacturerSizeText = findViewById(UiR.id.size_item_view_manufacturer_size)
        sizeLinearText = findViewById(UiR.id.size_item_view_size_linear)
        inBasketView = findViewById(UiR.id.size_item_view_in_basket)

        setOnClickListener { onItemClick(this, it) }
    }

    private fun onItemClick(view: ProductSizeItemView, clickedView: View) {
        view.state?.viewClicked?.invoke()
    }

    override fun bindState(state: ProductSizeItem.State) {
        this.state = state
        val size = state.size
        // With no main size, the manufacturer size is the only label, so it is made bold to stand
        // in as the primary text.
        if (size?.size==null) {
            sizeText.makeGone()
            manufacturerSizeText.setTypeface(manufacturerSizeText.typeface, Typeface.BOLD)
        }
        else {
            sizeText.makeVisible()
            sizeText.text = size.size
            // The normal weight is set explicitly because a reused view may still be bold from an
            // earlier bind.
            manufacturerSizeText.setTypeface(Typeface.create(manufacturerSizeText.typeface, Typeface.NORMAL))
        }
        manufacturerSizeText.setTextOrHide(size?.sizeManufacturer)

        // The value is converted to Float before display, so 42.0 shows as "42" and 42.5 shows as
        // "42.5".
        val sizeLinear = size?.sizeLinear?.toFloat()
        if (sizeLinear != null) {
            sizeLinearText.makeVisible()
            // Whole values are shown without a fractional part
            if (sizeLinear == sizeLinear.toInt().toFloat()) {
                sizeLinearText.setTextOrHide(sizeLinear.toInt().toString())
            }
            else {
                sizeLinearText.setTextOrHide(sizeLinear.toString())
            }
        }
        else
            sizeLinearText.makeGone()

        // There are three visual states: enabled and unselected uses base_dark, enabled and
        // selected uses primary, and disabled uses base_light1 and stops taking clicks.
        if (state.enabled && !state.selected) {
            isClickable = true
            sizeText.setTextColor(ContextCompat.getColor(context, R.color.base_dark))
            manufacturerSizeText.setTextColor(ContextCompat.getColor(context, R.color.base_dark))
            sizeLinearText.setTextColor(ContextCompat.getColor(context, R.color.base_dark))
        } else if (state.enabled) {
            isClickable = true
            sizeText.setTextColor(ContextCompat.getColor(context, R.color.primary))
            manufacturerSizeText.setTextColor(ContextCompat.getColor(context, R.color.primary))
            sizeLinearText.setTextColor(ContextCompat.getColor(context, R.color.primary))
        } else {
            // With clickability off, the listener set in init does not fire for disabled sizes.
            isClickable = false
            sizeText.setTextColor(ContextCompat.getColor(context, R.color.base_light1))
            manufacturerSizeText.setTextColor(ContextCompat.getColor(context, R.color.base_light1))
            sizeLinearText.setTextColor(ContextCompat.getColor(context, R.color.base_light1))
        }

        // Only a selected tile gets the rounded highlight; null clears it when a reused view is
        // rebound as unselected.
        background = if (state.selected) {
            ContextCompat.getDrawable(context, UiR.drawable.background_light_blue_rounded_8)
        } else {
            null
        }

        inBasketView.visibility = if (state.inBasket.not()) View.GONE else View.VISIBLE
    }
}
