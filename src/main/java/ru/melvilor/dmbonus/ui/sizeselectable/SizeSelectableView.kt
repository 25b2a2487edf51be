/*
 * A tappable size tile that restyles itself from a SizeSelectable.State on each bindState call and
 * passes clicks to that state's sizeClicked callback with its sizeGoods. bindState keeps the state
 * and sets alpha from enabled, a frame from selected and inBasket, and the background and text
 * colours. It may also start a one-second colour pulse, which every later bind cancels before
 * restyling. The tile is clipped to a rounded outline set up in init.
 */
package ru.melvilor.dmbonus.ui.sizeselectable

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.utils.DimensionUtils

import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.ui.R

class SizeSelectableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SizeSelectable.View {

    /**
     * Last bound state, read by the click handler. Clicks do nothing while it is still null before
     * the first bind.
     */
    private var state: SizeSelectable.State? = null
    /**
     * The running pulse, or null when none is active.
     */
    private var itemAnimators: AnimatorSet? = null
    private val colorGreen: Int = ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.nice)
    private val colorBlue: Int = ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.primary)
    private val colorWhite: Int = ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.baselight5)
    private val colorBlack: Int = ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.basedark1)
    private val colorSqueeze: Int = ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.surface_secondary)
    private val ramkaBlue: Drawable?
    private val ramkaGreen: Drawable?
    private val ramkaGreenBasket: Drawable?
    private val sizeTag: TextView

    private fun animateNeedSelection() {
        itemAnimators = AnimatorSet()
        // The "backgroundColor" property reaches setBackgroundColor by name. Both animations end
        // on the plain unselected look, a squeeze background with blue text, so the tile settles
        // where bindState left it.
        val bgAnimator = ObjectAnimator.ofObject(this, "backgroundColor", ArgbEvaluator(),
                colorBlue,
                colorSqueeze)
        val textAnimator = ObjectAnimator.ofObject(sizeTag, "textColor", ArgbEvaluator(),
                colorWhite,
                colorBlue)
        itemAnimators!!.duration = 1000
        itemAnimators!!.playTogether(bgAnimator, textAnimator)
        itemAnimators!!.start()
    }

    private fun cancelAnimateNeedSelection() {
        // Also stops any ViewPropertyAnimator on the tile or label, then clears the field so a
        // later pulse starts fresh.
        itemAnimators?.cancel()
        animate().cancel()
        sizeTag.animate().cancel()
        itemAnimators = null
    }

    override fun bindState(state: SizeSelectable.State) {
        this.state = state
        alpha = if (state.enabled) 1.0f else 0.5f
        // Setting foreground on the label needs API 23, so older devices show no frame. A selected
        // tile in the basket gets green, a selected tile gets blue, and a tile only in the basket
        // gets the basket green.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sizeTag.foreground =
                    if (state.selected && state.inBasket) ramkaGreen
                    else if (state.selected) ramkaBlue
                    else if (state.inBasket) ramkaGreenBasket
                    else null
        }

        // Cancelled before the colours are set, otherwise a running pulse would keep overwriting
        // them.
        cancelAnimateNeedSelection()

        val color = if (state.inBasket) colorBlack else colorBlue
        // A selected or in-basket tile gets white. Only the plain unselected tile gets the squeeze
        // colour.
        setBackgroundColor(
                if (state.selected && state.inBasket) colorWhite
                else if (state.inBasket) colorWhite
                else if (state.selected) colorWhite
                else colorSqueeze
        )

        sizeTag.setTextColor(color)
        sizeTag.text = state.sizeGoods.title

        // The flag is cleared on the shared state so rebinding it does not replay the pulse. Only
        // a plain unselected tile pulses.
        if (state.animateUnSelected) {
            state.animateUnSelected = false
            if (!state.inBasket) {
                if (!state.selected) {
                    animateNeedSelection()
                }
            }
        }

    }

    init {
        ramkaBlue = ContextCompat.getDrawable(context, R.drawable.background_size_blue)
        ramkaGreen = ContextCompat.getDrawable(context, R.drawable.background_size_green)
        ramkaGreenBasket = ContextCompat.getDrawable(context, R.drawable.background_size_green_basket)

        LayoutInflater.from(getContext()).inflate(R.layout.size_selectable_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        sizeTag = findViewById(R.id.size_selectable_size)

        // -0x1 is 0xFFFFFFFF, opaque white, shown until the first bind.
        setBackgroundColor(-0x1)

        onClick {
            val currentState = this.state
            if (currentState != null) {
                currentState.sizeClicked.invoke(currentState.sizeGoods)
            }
        }

        // Corners have an 8 dp radius. With clipToOutline, the background and the label's frame
        // are clipped to this shape.
        setOutlineProvider(object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(0, 0, view!!.width, view.height, DimensionUtils.dpToPx(8).toFloat())
            }
        })
        setClipToOutline(true)
    }

}
