/*
 * Renders the additional-address block from a CourierAddressAdditionalItem.State passed to
 * bindState: apartment, entrance and floor fields, a comment field and an optional
 * private-property switch. When a new state flips the switch's selection compared with the
 * previous state, the comment field's top margin is animated so it slides past the three main
 * fields. Otherwise the final layout is applied at once. During the animation the comment is
 * constrained to the parent top, and afterwards it is re-anchored to the barrier. The current
 * margin and animator are kept between binds, so later binds and detaching can act on them.
 */
package ru.melvilor.dmbonus.ui.courieraddress

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.core.widgets.Optimizer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import kotlin.math.roundToInt
import ru.melvilor.dmbonus.ext.FocusOnImeActionListener
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.databinding.CourierAddressAdditionalItemBinding
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets

class CourierAddressAdditionalItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr), CourierAddressAdditionalItem.View {

    /**
     * The comment field's top margin in pixels, as last applied. It also feeds the comment field's
     * top padding on the next bind.
     */
    private var currentMargin: Int = 0
    private var currentAnimator: ValueAnimator? = null

    val firstField get() = binding.courierAdditionalAddressApartment

    private var state: CourierAddressAdditionalItem.State? = null
    private val binding = CourierAddressAdditionalItemBinding.inflate(layoutInflater, this)

    override fun bindState(state: CourierAddressAdditionalItem.State) = with(binding) {
        // This compares against the previous state, so it must run before the new state is stored
        // on the next line.
        val needAnimate = needToAnimateFields(state)
        this@CourierAddressAdditionalItemView.state = state
        setPaddingOrSkip(state.paddings)
        courierAdditionalAddressFloor.bindState(state.floor)
        courierAdditionalAddressApartment.bindState(state.apartment)
        courierAdditionalAddressEntrance.bindState(state.entrance)
        // The stored pixel margin is turned back into dp with the system density for the padding.
        // For example, 24px at density 3.0 gives 8dp.
        courierAdditionalAddressComment.bindState(
            state.comment.copy(paddings = DpRectPresets.presetRect001.copy(top = (currentMargin / Resources.getSystem().displayMetrics.density).roundToInt().dp))
        )
        courierAdditionalAddressPrivatePropertySwitch.apply {
            state.privatePropertyData?.let {
                bindState(it)
            }
            // Without switch data the switch is hidden, and no animation can be triggered, because
            // needToAnimateFields needs both states to carry that data.
            isGone = state.privatePropertyData == null
        }
        animateCommentField(state.isMainFieldsVisible, needAnimate)
    }

    /**
     * Cancelling here makes the listener snap the layout to its final position instead of leaving
     * an animator running on a detached view.
     */
    override fun onDetachedFromWindow() {
        currentAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    private fun animateCommentField(isMainFieldsVisible: Boolean, needAnimate: Boolean) {
        val bind = binding
        if (!needAnimate) {
            applyFinalCommentFieldPosition(isMainFieldsVisible)
        } else {
            // When showing, the fields are made visible and the comment is pinned to the parent
            // top before the posted block reads the barrier's top.
            if (isMainFieldsVisible) {
                changeFieldsVisibility(true)
                constraintCommentField(0)
            }

            // The block is posted so the barrier's top is read after pending layout changes.
            // endMargin places the comment just below the barrier when measured from the parent
            // top. For example, a barrier top of 120 with a constant of 20 gives 140.
            post {
                val endMargin = COMMENT_FIELD_TOP_MARGIN_PX + bind.courierAdditionalAddressBarrier.top
                if (isMainFieldsVisible) {
                    currentMargin = 0
                } else {
                    currentMargin = endMargin
                }

                // Showing animates from 0 up to endMargin, and hiding animates from endMargin down
                // to 0.
                val finalMargin = if (isMainFieldsVisible) {
                    endMargin
                } else {
                    0
                }

                // Only one animator runs at a time. The cancelled animator's listener applies its
                // own final position.
                currentAnimator?.cancel()
                currentAnimator = ValueAnimator.ofInt(currentMargin, finalMargin).apply {
                    duration = MAIN_FIELDS_ANIMATION_MS
                    interpolator = AccelerateDecelerateInterpolator()

                    addUpdateListener {
                        currentMargin = it.animatedValue as Int
                        bind.courierAdditionalAddressComment.setTopMargin(currentMargin)
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            if (isMainFieldsVisible) {
                                changeFieldsVisibility(true)
                            }
                            constraintCommentField(0)
                        }

                        // Cancel and end both settle on the final layout, so a run cut short by a
                        // new bind or by detaching does not leave the comment field midway.
                        override fun onAnimationCancel(animation: Animator) {
                            applyFinalCommentFieldPosition(isMainFieldsVisible)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            applyFinalCommentFieldPosition(isMainFieldsVisible)
                        }

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    start()
                }
            }
        }
    }

    /**
     * In the final layout the comment is anchored to the barrier's top. It gets the fixed margin
     * when the main fields show and no margin when they are hidden, and the three fields'
     * visibility follows the same flag.
     */
    private fun applyFinalCommentFieldPosition(isMainFieldsVisible: Boolean) = with(binding) {
        currentMargin = if (isMainFieldsVisible) {
            COMMENT_FIELD_TOP_MARGIN_PX
        } else {
            0
        }
        courierAdditionalAddressComment.setTopMargin(currentMargin)
        changeFieldsVisibility(isMainFieldsVisible)
        constraintCommentField(R.id.courier_additional_address_barrier)
    }

    private fun changeFieldsVisibility(isVisible: Boolean) = with(binding) {
        courierAdditionalAddressFloor.isVisible = isVisible
        courierAdditionalAddressApartment.isVisible = isVisible
        courierAdditionalAddressEntrance.isVisible = isVisible
    }

    /**
     * Only the comment's TOP constraint is rewritten on a clone of the current layout. An anchorId
     * of 0 equals ConstraintSet.PARENT_ID, so the comment then attaches to the parent top.
     */
    private fun constraintCommentField(anchorId: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.connect(
            R.id.courier_additional_address_comment,
            ConstraintSet.TOP,
            anchorId,
            ConstraintSet.TOP,
        )
        constraintSet.applyTo(this)
    }

    /**
     * Returns true only when both old and new states have switch data and isSelected differs, for
     * example false then true. On the first bind no state is stored yet, so it never animates.
     */
    private fun needToAnimateFields(newState: CourierAddressAdditionalItem.State): Boolean {
        val currentPrivate = state?.privatePropertyData
        val newPrivate = newState.privatePropertyData
        return currentPrivate != null &&
                newPrivate != null &&
                currentPrivate.isSelected != newPrivate.isSelected
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        optimizationLevel = Optimizer.OPTIMIZATION_NONE
        setFocusForward()
    }

    /**
     * An IME action in apartment moves focus to entrance, then to floor, then to comment. The
     * comment field gets no forward target.
     */
    private fun setFocusForward() {
        val fields = listOf(
            binding.courierAdditionalAddressApartment to binding.courierAdditionalAddressEntrance,
            binding.courierAdditionalAddressEntrance to binding.courierAdditionalAddressFloor,
            binding.courierAdditionalAddressFloor to binding.courierAdditionalAddressComment,
        )
        for (field in fields) {
            field.first.input.setOnEditorActionListener(FocusOnImeActionListener(field.second.input))
        }
    }

    companion object {
        private const val MAIN_FIELDS_ANIMATION_MS = 300L
        private val COMMENT_FIELD_TOP_MARGIN_PX = DimensionUtils.dpToPx(8.dp)
    }
}
