/*
 * A FrameLayout that moves its declared child input fields into an inner container and switches
 * between showing those fields and one read-only field with their non-blank values joined by
 * spaces. Children added after inflation are redirected by addView, and each
 * DolyameSmartInputLayout child gets a focus listener that calls switchMode and a text callback
 * that calls refreshJoinedValue. switchMode either swaps visibility at once or animates this
 * view's height over 300 ms with one ValueAnimator, which is cancelled on every new animated
 * switch. Tapping the joined field shows the separate fields.
 */
package ru.tinkoff.dolyame.sdk.ui.notsmartfields.view

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.animation.addListener
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import kotlin.math.roundToInt
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.databinding.DolyameJoinerBinding

internal class DolyameJoinerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    private val binding: DolyameJoinerBinding

    var joinedValue: String? = null
        /**
         * Only refreshJoinedValue assigns this, and every assignment also clears the joined
         * field's error state.
         */
        private set(value) {
            field = value

            with(binding) {
                joinedValueText.setTextAndSelectEnd(value)
                // Puts the cursor back at position 0 after the text is set, so the one-line field
                // shows the start of the value.
                joinedValueText.editText.setSelection(0, 0)

                joinedValueText.setErrorState(false)
            }
        }

    var joinedValueText: DolyameSmartInputLayout

    // Children added before this is set belong to the inflated layout itself.
    private val inflated: Boolean

    /**
     * Null until the first switchMode, so the call from init is never skipped by the equality
     * check.
     */
    private var joinedState: Boolean? = null

    /**
     * Kept so that a later switch can cancel a running height animation.
     */
    private var animator: ValueAnimator? = null

    init {
        // Runs before inflated is assigned, so the layout's own views take the super.addView path.
        LayoutInflater.from(context).inflate(R.layout.dolyame_sf_joiner_container, this)

        binding = DolyameJoinerBinding.bind(this)

        joinedValueText = binding.joinedValueText
        inflated = true

        joinedValueText.apply {
            isTextEditable = false
            setLines(1)

            // Styleable index 0 is read as the label; if it is absent, the label stays unchanged.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DolyameJoinerLayout)
            typedArray.getString(0)?.let { setLabel(it) }
            typedArray.recycle()

            setViewClickListener {
                switchMode(joined = true)
            }
        }

        refreshJoinedValue()
        // Starts in the joined view with no animation.
        switchMode(joined = false, immediately = true)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // During init, inflated still reads false, so views go to the frame itself rather than
        // into fieldsContainer.
        if (!inflated) {
            super.addView(child, index, params)
            return
        }

        with(binding) {
            // The passed index and params are not used; the child is appended to fieldsContainer.
            fieldsContainer.addView(child)

            (child as? DolyameSmartInputLayout)?.apply {
                // Every focus change checks all fields: any focused shows the fields, none focused
                // shows the joined value.
                addFocusChangeListener { _ ->
                    fields.any { it.editText.isFocused }
                        .let { focused -> switchMode(focused) }
                }
                editText.addTextChangedCallback {
                    refreshJoinedValue()
                }
            }
            refreshJoinedValue()
        }
    }

    fun refreshJoinedValue() {
        // Blank values are skipped, so values "A", " ", "B" give "A B" with no double space.
        joinedValue = fields.map(DolyameSmartInputLayout::getValue).filter(String::isNotBlank)
            .joinToString(separator = " ").trim()
    }

    /** [joined] set to true shows the separate fields, false shows the single joined value. */
    private fun switchMode(joined: Boolean, immediately: Boolean = false) {
        // Repeated requests for the current mode return here and do not restart the animation.
        if (joinedState == joined) {
            return
        }
        joinedState = joined

        with(binding) {
            when {
                immediately -> {
                    joinedValueText.isGone = joined
                    fieldsContainer.isVisible = joined
                }

                else -> {
                    val interpolator = ClampedInterpolator(LinearInterpolator())

                    val decelerateInterpolator = DecelerateInterpolator()

                    // When width is 0, for example before layout, the children are measured
                    // without a width limit.
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(
                        width,
                        if (width != 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED
                    )

                    // A laid out height is used as the start height; otherwise the currently shown view's.
                    var startHeight = height.takeIf { it != 0 }

                    // Both views are measured so that targetView.measuredHeight is current.
                    joinedValueText.measure(widthSpec, View.MeasureSpec.UNSPECIFIED)
                    fieldsContainer.measure(widthSpec, View.MeasureSpec.UNSPECIFIED)

                    val targetView = if (joined) {
                        startHeight = startHeight ?: joinedValueText.height
                        fieldsContainer
                    } else {
                        startHeight = startHeight ?: fieldsContainer.measuredHeight
                        joinedValueText
                    }

                    // Example: start 56 and target 160 give 104; at interpolation 0.5 the height
                    // is 56 + 52 = 108.
                    val animatedHeight = targetView.measuredHeight - startHeight
                    val serverHeightLayoutParams = layoutParams

                    animator?.cancel()
                    animator = ValueAnimator.ofFloat(0f, 1f).apply {

                        addUpdateListener { animation ->
                            val interpolation = animation.animatedFraction.let {
                                // Showing the fields uses ClampedInterpolator, which reaches full
                                // height at the halfway point; hiding them decelerates over the
                                // full 300 ms.
                                if (joined) interpolator.getInterpolation(it) else decelerateInterpolator.getInterpolation(
                                    it
                                )
                            }

                            serverHeightLayoutParams.height =
                                startHeight!! + (animatedHeight * interpolation).roundToInt()

                            // The params are assigned back to apply the new height on each frame.
                            layoutParams = serverHeightLayoutParams
                            requestLayout()
                        }

                        // Both views stay visible while the height changes; at the end only the
                        // target view is shown and the height returns to WRAP_CONTENT.
                        addListener(
                            onStart = {
                                fieldsContainer.isVisible = true
                                joinedValueText.isVisible = true
                            },
                            onEnd = {
                                fieldsContainer.isVisible = joined
                                joinedValueText.isGone = joined

                                serverHeightLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                                layoutParams = serverHeightLayoutParams
                            }
                        )

                        duration = 300L

                        start()
                    }
                }
            }
        }
    }

    /**
     * Read from the current children each time; only DolyameSmartInputLayout children are
     * included.
     */
    val fields: Sequence<DolyameSmartInputLayout>
        get() = binding.fieldsContainer.children.filterIsInstance<DolyameSmartInputLayout>()

    /**
     * Changes only the joined field, not the separate fields.
     */
    fun setEnabledState(enabled: Boolean) {
        joinedValueText.setEnabledState(enabled)
    }

    /** Runs [src] over the first half of the animation and holds its end value afterwards. */
    class ClampedInterpolator(src: LinearInterpolator) : TimeInterpolator {

        private val baseInterpolator: TimeInterpolator = src

        private val startFraction = 0f

        private val endFraction = 0.5f

        private val scale: Float = endFraction - startFraction

        /**
         * Example: t = 0.25 maps to 0.5 and t = 0.6 maps to 1, then each value goes through the
         * base interpolator.
         */
        override fun getInterpolation(t: Float): Float = when {
            t < startFraction -> 0f
            t > endFraction -> 1f
            else -> (t - startFraction) / scale
        }.let(baseInterpolator::getInterpolation)
    }
}
