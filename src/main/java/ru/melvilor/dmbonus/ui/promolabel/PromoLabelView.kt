/*
 * Renders a PromoLabelContract state as a small inflated label. setState picks a branch, and each
 * visible branch sets the whole look in turn: label visibility, the up-to line, background, text
 * colors and main text. Because every visible branch writes all of these, a reused view never
 * keeps the style of its previous state. Hidden only collapses the view and leaves the old look in
 * place until the next visible state overwrites it.
 */
package ru.melvilor.dmbonus.ui.promolabel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ui.R

class PromoLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PromoLabelContract.View {

    /**
     * Both colors are resolved once at construction, so each state change only assigns them.
     */
    private val blackColor = ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.dmDark)
    private val whiteColor = ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.base_light4)

    private val upToText: AppCompatTextView
    private val labelText: AppCompatTextView

    init {
        // The layout must be inflated into this view before the findViewById calls below, or they
        // would find nothing.
        LayoutInflater.from(context).inflate(R.layout.promo_label_view, this)

        orientation = VERTICAL
        gravity = Gravity.CENTER
        upToText = findViewById(R.id.promo_label_up_to_text)
        labelText = findViewById(R.id.promo_label_label_text)
    }

    /**
     * GONE collapses the whole label, so it takes no space in its parent.
     */
    private fun hideLabel() {
        visibility = View.GONE
    }

    private fun hideUpToText() {
        upToText.visibility = View.GONE
    }

    private fun setBlackTextColor() {
        upToText.setTextColor(blackColor)
        labelText.setTextColor(blackColor)
    }

    private fun setHidden() {
        hideLabel()
    }

    private fun setRedBackground() {
        setBackgroundResource(R.drawable.background_label_red_inset)
    }

    private fun setRedLabel(text: String) {
        showLabel()
        hideUpToText()
        setRedBackground()
        setWhiteTextColor()
        setText(text)
    }

    private fun setRedUpToLabel(text: String) {
        showLabel()
        // Only RedUpTo shows the up-to line; its text is never set here, so it keeps whatever the
        // layout gives it.
        showUpToText()
        setRedBackground()
        setWhiteTextColor()
        setText(text)
    }

    private fun setText(text: String) {
        labelText.text = text
    }

    private fun setWhiteTextColor() {
        upToText.setTextColor(whiteColor)
        labelText.setTextColor(whiteColor)
    }

    private fun setYellowBackground() {
        setBackgroundResource(R.drawable.background_label_yellow_inset)
    }

    private fun setYellowLabel(text: String) {
        showLabel()
        hideUpToText()
        setYellowBackground()
        setBlackTextColor()
        setText(text)
    }

    private fun showLabel() {
        visibility = View.VISIBLE
    }

    private fun showUpToText() {
        upToText.visibility = View.VISIBLE
    }

    override fun setState(state: PromoLabelContract.State) {
        when (state) {
            is PromoLabelContract.State.Hidden -> setHidden()
            is PromoLabelContract.State.Red -> setRedLabel(state.text)
            is PromoLabelContract.State.RedUpTo -> setRedUpToLabel(state.text)
            is PromoLabelContract.State.Yellow -> setYellowLabel(state.text)
        }
    }
}
