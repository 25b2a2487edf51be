/*
 * Draws one payment button whose look and behaviour come entirely from the last
 * ButtonPaymentItem.State passed to bindState. bindState stores that state, sizes the view and
 * resolves the fill, which is forced to DISABLED when the state is not enabled. It then styles the
 * background and the content container and shows either a tinted progress spinner or, through
 * updateContent, the right icon plus an image or a text label. The touch listener reads the same
 * stored state, so no press or click happens before the first bindState. On release it decides
 * between a long click and a plain click from the time of the recorded press.
 */
package ru.melvilor.dmbonus.ui.buttonpayment

import android.animation.AnimatorInflater
import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.inflater
import ru.melvilor.dmbonus.ext.runAction
import ru.melvilor.dmbonus.model.commons.Rectangle
import ru.melvilor.dmbonus.ui.databinding.ButtonPaymentItemViewBinding
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.dpToPx

class ButtonPaymentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ButtonPaymentItem.View {

    /**
     * Declared before the init block, so the child views already exist when init wires the touch
     * listener.
     */
    val binding: ButtonPaymentItemViewBinding = ButtonPaymentItemViewBinding.inflate(inflater(), this)

    /**
     * Wall-clock time in ms of the last accepted ACTION_DOWN; only an ACTION_UP sets it back to 0.
     */
    private var actionDownTime: Long = 0

    /**
     * Stays null until the first bindState, and until then every touch is consumed without effect.
     */
    private var state: ButtonPaymentItem.State? = null

    private var fill: ButtonItem.Fill? = null

    init {
        // Both sizes wrap by default; bindState later replaces the width with the state's width.
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The listener always returns true, so the background consumes every event, even when
        // disabled or loading. Each event is forwarded to handleTouchEvent before the state is
        // checked.
        binding.buttonBackgroundCustom.setOnTouchListener { _, event ->
            binding.buttonBackgroundCustom.handleTouchEvent(event)
            state?.also { state ->
                if (state.isEnabled && !state.isLoading) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            binding.buttonBackgroundCustom.isPressed = true
                            actionDownTime = System.currentTimeMillis()
                        }
                        // ACTION_CANCEL only clears the pressed look and never fires a click.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            binding.buttonBackgroundCustom.isPressed = false
                            if (event.action == MotionEvent.ACTION_UP) {
                                // The long click is tried first, and a plain click follows only
                                // when it reports false.
                                if (!onActionLongClick(state)) {
                                    onActionClick(state)
                                }
                                actionDownTime = 0L // чтобы сбросить для дальнейшего использования
                            }
                        }
                    }
                }
            }
            true
        }
        // The scale animation follows the pressed flag, which this listener sets by hand.
        binding.buttonBackgroundCustom.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.drawable.button_animate_scale)
    }

    private fun onActionClick(state: ButtonPaymentItem.State) {
        // When both callbacks are set, both fire: first with the state, then with the background
        // view's rectangle.
        runAction {
            state.onClick?.invoke(state)
            state.onClickWithCoordinates?.invoke(Rectangle.fromView(binding.buttonBackgroundCustom))
        }
    }

    private fun onActionLongClick(state: ButtonPaymentItem.State): Boolean {
        // Suppose the timeout is 500 and the press came at 10000: an up at 10600 passes the check,
        // and onLongClick's Boolean decides the result; an up at 10200 returns false, which leads
        // to a plain click. With no onLongClick the result is false.
        return state.onLongClick?.run {
            if (System.currentTimeMillis() >= actionDownTime + ViewConfiguration.getLongPressTimeout()) {
                invoke()
            } else false
        } ?: false
    }

    /**
     * Runs only from bindState when not loading, and refreshes the right icon and the label area.
     */
    private fun updateContent(
        state: ButtonPaymentItem.State,
        fill: ButtonItem.Fill,
    ) {
        state.rightIcon?.let { icon ->
            with(binding.rightIcon) {
                when (icon) {
                    is ImageValue.Res -> {
                        cancelLoad()
                        setImageResource(icon.value)
                    }
                    is ImageValue.Url -> {
                        val url = icon.value
                        val placeholderResId = icon.placeholderResId

                        // Glide must not load into a destroyed or finishing activity
                        val isContextAlive = context?.let { ctx ->
                            if (ctx is Activity) {
                                !(ctx.isDestroyed || ctx.isFinishing)
                            } else {
                                true
                            }
                        }

                        // The value is null only when context is null; a null or dead context
                        // skips the load, but the icon is still made visible with whatever
                        // drawable it held.
                        if (isContextAlive == true) {
                            var builder = Glide.with(this).load(url)
                            if (placeholderResId != null) {
                                builder = builder.placeholder(placeholderResId)
                            }
                            builder.O(object : RequestListener<Drawable?> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable?>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Both callbacks return false, so Glide keeps its default
                                    // handling of the target.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable?>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }
                            }).into(this)
                        }
                    }
                }
            }
            binding.rightIcon.visibility = View.VISIBLE
        } ?: run {
            binding.rightIcon.visibility = View.GONE
        }

        // An image resource hides the text completely, so text, lines and style are applied only
        // when there is no image.
        state.image?.also { image ->
            binding.buttonText.visibility = View.GONE
            binding.buttonImage.visibility = View.VISIBLE
            binding.buttonImage.setImageResource(image)
        } ?: run {
            binding.buttonImage.visibility = View.GONE
            binding.buttonText.visibility = View.VISIBLE
            binding.buttonText.maxLines = state.textMaxLines
            binding.buttonText.text = state.text
            // The appearance is applied before setTextColor because an appearance can carry its
            // own color; setting the color afterwards keeps the fill's text color.
            state.textStyle?.also { textAppearance ->
                TextViewCompat.setTextAppearance(binding.buttonText, textAppearance.toInt())
            } ?: TextViewCompat.setTextAppearance(binding.buttonText, state.type.size.baseTextAppearance)

            binding.buttonText.setTextColor(getColor(fill.textColor))
        }
    }

    override fun bindState(state: ButtonPaymentItem.State) {
        this.state = state

        // The cast relies on the params set in init; reassigning them makes the new width take
        // effect.
        val layoutParams = layoutParams as ViewGroup.LayoutParams
        layoutParams.width = state.width.value
        this.layoutParams = layoutParams

        setBackgroundColor(getColor(state.containerBackgroundColor))

        fill = state.fill
        // A disabled state overrides any fill. When the state's fill is null and the state is
        // enabled, nothing below runs, and padding, background and content keep their previous
        // values.
        if (!state.isEnabled) fill = ButtonItem.Fill.DISABLED
        fill?.also { f ->
            applyPadding(state.dmPadding)

            if (state.type.backgroundRadius == null) {
                binding.buttonBackgroundCustom.setDefaultBackground()
            } else {
                binding.buttonBackgroundCustom.setCornerRadius(state.type.backgroundRadius ?: 0f)
            }

            binding.buttonContentContainer.run {
                val layoutParams = layoutParams as ViewGroup.LayoutParams
                // With an image, the container height is fixed to the size's minHeight converted
                // to px; text content wraps instead.
                layoutParams.height = if (state.image != null) {
                    state.type.size.minHeight.dpToPx()
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }

                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.N = state.type.size.minHeight.dpToPx()
                    layoutParams.O = state.type.size.minHeight.dpToPx()
                }

                this.layoutParams = layoutParams
            }

            // The color and alpha come from the resolved fill, so the disabled look is exactly the
            // DISABLED fill.
            binding.buttonBackgroundCustom.changeColor(getColor(f.backgroundColor), f.alpha)

            // Loading hides all content and tints the spinner with the fill's text color through
            // SRC_IN. It also skips updateContent, so the text and icons refresh only on a later
            // non-loading bind.
            if (state.isLoading) {
                binding.buttonText.visibility = View.GONE
                binding.buttonImage.visibility = View.GONE
                binding.rightIcon.visibility = View.GONE
                binding.buttonProgress.indeterminateDrawable?.colorFilter = PorterDuffColorFilter(binding.buttonProgress.getColor(f.textColor), PorterDuff.Mode.SRC_IN)
                binding.buttonProgress.visibility = View.VISIBLE
            } else {
                binding.buttonProgress.visibility = View.GONE
                updateContent(state, f)
            }
        }
    }
}
