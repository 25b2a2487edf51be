/*
 * Shows a cross icon in a padded frame whose look comes from a bound State. The constructor adds
 * the icon once and wires a click on the whole frame. bindState then sizes, pads and tints the
 * icon, gives it a round ripple background, and pads the frame. Clicks before the first bind do
 * nothing, since the handler reads the stored state.
 */
package ru.melvilor.dmbonus.uikit.buttonclosing

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.unit.dp
import androidx.core.view.setPadding
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.makeRippleDrawable
import ru.melvilor.dmbonus.uikit.setTintColor
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

@Suppress("JoinDeclarationAndAssignment", "DeferredIsResult")
class ButtonClosingItemView : FrameLayout, ButtonClosingItem.View {

    private var state: ButtonClosingItem.State? = null

    private val crossImageView: ImageView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        crossImageView = ImageView(context).apply {
            setImageResource(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_cross)
            // addView without params gives the icon FrameLayout's default layout params, which the
            // cast in setupImageView relies on.
            addView(this)
        }

        setClickAction {
            state?.onClick?.invoke()
        }
    }

    private fun setupImageView(view: ImageView, state: ButtonClosingItem.State) {
        view.setPadding(state.size.iconPadding.value)

        // With a 100dp corner radius, any icon up to 200dp wide gets a circular ripple background.
        view.background = view.context.makeRippleDrawable(
            rippleColor = view.getColorCompat(R.color.colorTransparentBlack5),
            backgroundColor = state.kind.backgroundColor.getColor(view.context),
            cornerRadius = ViewDimension.Px(CIRCLE_RADIUS)
        )

        view.setTintColor(state.kind.iconColor)

        (view.layoutParams as ViewGroup.LayoutParams).apply {
            width = state.size.pxSize.value
            height = state.size.pxSize.value
            view.layoutParams = this
        }
    }

    override fun bindState(state: ButtonClosingItem.State) {
        // Equal states are skipped, so the drawable isn't rebuilt on repeated binds.
        if (this.state == state) return
        this.state = state

        setupImageView(crossImageView, state)
        // Frame padding widens the clickable zone around the icon.
        setPadding(state.clickZonePadding.value)
    }

    private companion object {
        val CIRCLE_RADIUS = 100.dp.dpToPx()
    }
}
