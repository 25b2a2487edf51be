/*
 * Renders one perk row from a PerkItem.State: a title, an optional subtitle, either a percent
 * discount block or an icon, a count label and a circular progress view. Child views are looked up
 * once after inflation. Every bindState call sets the visibility of each optional part, so no path
 * leaves an optional view in an earlier state's visibility. The filled icon is held back until
 * bindFilledIcon is called.
 */
package ru.melvilor.dmbonus.productdelegate.ui.perk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.makeVisible
import ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressCircleView
import ru.melvilor.dmbonus.zoo.R

class PerkItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PerkItem.View {
    /**
     * Both colors are resolved once at construction; bindState does not read them and looks colors
     * up from the state's resource ids instead.
     */
    val white = ContextCompat.getColor(context, R.color.colorGray)
    val blue = ContextCompat.getColor(context, R.color.primary)
    private val progress2: ProgressCircleView
    private val title: TextView
    private val subTitle: TextView
    private val xx: TextView
    private val discountDiscount: TextView
    private val discountMinus: TextView
    private val discountPercent: TextView
    private val discountHolder: LinearLayout
    private val discountImage: ImageView
    /**
     * Filled icon resource remembered by the last bindState that carried both icons; a later bind
     * without icons leaves it unchanged.
     */
    private var iconFilledRes: Int? = null
    init {
        // Inflates the layout with this view as parent, so the findViewById calls below resolve
        // against it.
        LayoutInflater.from(context).inflate(R.layout.perk_item_view, this)
        // Flexbox params let the row span the full width of a flexbox-managed list and size its
        // height to its content.
        layoutParams = FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        progress2 = findViewById(R.id.perk_item_progress2)
        title = findViewById(R.id.perk_item_title)
        subTitle = findViewById(R.id.perk_item_subtitle)
        xx = findViewById(R.id.perk_item_xx)
        discountDiscount = findViewById(R.id.perk_item_discount_discount)
        discountMinus = findViewById(R.id.perk_item_discount_minus)
        discountPercent = findViewById(R.id.perk_item_discount_discount_percent)
        discountHolder = findViewById(R.id.perk_item_discount)
        discountImage = findViewById(R.id.perk_item_discount_image)
    }

    /**
     * Switches the image to the stored filled icon, and does nothing while none is stored. Until
     * this is called, the image keeps the not-filled icon set in bindState.
     */
    fun bindFilledIcon() {
        iconFilledRes?.let {
            discountImage.setImageResource(it)
        }
    }

    override fun bindState(state: PerkItem.State) {
        title.text = state.title
        if (state.subTitle == null) {
            subTitle.visibility = View.GONE
        } else {
            subTitle.visibility = View.VISIBLE
            subTitle.text = state.subTitle
        }
        // A percent value wins over icons: with percentMinus = 15 the image is hidden and the
        // holder shows 15, even if both icons are set.
        if (state.percentMinus != null) {
            discountImage.makeGone()
            discountDiscount.text = "${state.percentMinus}"
            discountHolder.makeVisible()
        } else if (state.iconFilled != null && state.iconNotFilled != null) {
            iconFilledRes = state.iconFilled
            discountHolder.makeGone()
            discountImage.setImageResource(state.iconNotFilled)
            discountImage.makeVisible()
        } else {
            discountHolder.makeGone()
            discountImage.makeGone()
        }
        // Sets the holder's final visibility from percentMinus alone, repeating what the branches
        // above chose.
        if (state.percentMinus == null) {
            discountHolder.visibility = View.GONE
        } else {
            discountHolder.visibility = View.VISIBLE
            discountDiscount.text = "${state.percentMinus}"
        }

        // All three discount texts share one color, taken from the filled or the not-filled
        // resource id.
        if (state.hasOneFilled) {
            discountDiscount.setTextColor(ContextCompat.getColor(context, state.percentMinusFilled))
            discountMinus.setTextColor(ContextCompat.getColor(context, state.percentMinusFilled))
            discountPercent.setTextColor(ContextCompat.getColor(context, state.percentMinusFilled))
        } else {
            // The xVisible block below sets the final visibility of xx in either case.
            xx.visibility = View.GONE
            discountDiscount.setTextColor(
                ContextCompat.getColor(
                    context, state.percentMinusNotFilled
                )
            )
            discountMinus.setTextColor(
                ContextCompat.getColor(
                    context, state.percentMinusNotFilled
                )
            )
            discountPercent.setTextColor(
                ContextCompat.getColor(
                    context, state.percentMinusNotFilled
                )
            )
        }
        if (state.xVisible) {
            xx.visibility = View.VISIBLE
            // The count goes through a format string resource, so xCount = 3 is passed as that
            // string's argument.
            xx.text = context.getString(R.string.multiply_format, state.xCount)
        } else {
            xx.visibility = View.GONE
        }

        // The progress circle is bound last, from its own nested state.
        progress2.bindState(state.progressCircleState)
    }
}
