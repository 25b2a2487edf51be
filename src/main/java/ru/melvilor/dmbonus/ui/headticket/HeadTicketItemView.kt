/*
 * Shows one ticket: it inflates a layout, starts the icon blinking once at creation, and redraws
 * from each State passed to bindState. bindState writes statePr only after drawing, so each bind
 * can compare its type with the previous one. The first bind, or one with the same type, sets the
 * background directly; a change of type runs animatePivot, whose delayed callbacks read statePr
 * later and so see the new state.
 */
package ru.melvilor.dmbonus.ui.headticket

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ru.melvilor.dmbonus.ui.R
import utils.SoftBlinkInterpolator
import ru.melvilor.dmbonus.utils.ViewUtils
import utils.ViewUtils.setOnViewClick

class HeadTicketItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), HeadTicketItem.View {

    private val number: TextView
    private val explain: TextView
    private val root: View
    private val icon: ImageView

    private var statePr: HeadTicketItem.State? = null

    init {
        // With attachToRoot true, the returned view is this FrameLayout, and the ids are looked up
        // under it.
        val v = LayoutInflater.from(context).inflate(R.layout.head_ticket_view, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        this.number = v.findViewById(R.id.head_ticket_number)
        this.explain = v.findViewById(R.id.head_ticket_explain)
        this.root = v.findViewById(R.id.head_ticket_view_root)
        this.icon = v.findViewById(R.id.head_ticket_icon)

        val uiHandlerDefer by ViewUtils.lazyValue

        AnimationUtils.loadAnimation(icon.context, R.anim.soft_blink).apply {
            // The custom interpolator is only set on API 22 and above; older devices keep the
            // animation's own interpolator.
            if (Build.VERSION.SDK_INT >= 22) {
                interpolator = SoftBlinkInterpolator(0.8f)
            }
        }.also { anim ->
            icon.startAnimation(anim)
        }

        root.setOnViewClick {
            // statePr is read when the delay ends, so a state bound within those 100 ms gets the
            // click; with no state bound, nothing happens.
            postDelayed({
                this.statePr?.let {
                    it.clicked()
                }
            }, 100)
        }
    }

    // Collapses the ticket horizontally, swaps its background and expands it again.
    private fun animatePivot() {
        root.animate()
            .setStartDelay(0)
            .scaleX(0f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(250)
            .start()
        // At 251 ms the collapse has finished, so the background swap happens while scaleX is 0
        // and is not seen.
        postDelayed({
            statePr?.let {
                setBack(it)
            }
        }, 251)
        // Posted at 252 ms with a further 250 ms start delay, the expansion begins at about 502
        // ms.
        postDelayed({
            root.animate()
                .setStartDelay(250)
                .scaleX(1f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(250)
                .start()
        }, 252)
        // A second swap at 503 ms picks up any state bound during the flip.
        postDelayed({
            statePr?.let {
                setBack(it)
            }
        }, 503)
    }

    private fun setBack(state: HeadTicketItem.State) {
       when(state.type){
            HeadTicketItem.Type.GREEN_16 -> {
                root.setBackgroundResource(R.drawable.background_rounded_corner_green_16)
            }
            HeadTicketItem.Type.GRAY_16 -> {
                root.setBackgroundResource(R.drawable.background_rounded_corner_dark_gray_16)
            }
            HeadTicketItem.Type.ORANGE_16 -> {
                root.setBackgroundResource(R.drawable.background_rounded_corner_orange_16)
            }
        }
    }

    override fun bindState(state: HeadTicketItem.State) {
        state.informView?.invoke(this)
        // e.g. GREEN_16 followed by ORANGE_16 animates, while GREEN_16 twice sets the background
        // at once.
        if (statePr?.type == null || statePr?.type == state.type) {
            setBack(state)
        } else {
            animatePivot()
        }
        icon.setImageResource(state.iconResId)
        explain.setText(state.explainResId)
        number.text = state.window
        ViewUtils.setMarginEnd(root, state.marginEnd)
        statePr = state
    }
}
