/*
 * Builds a paying button as a ConstraintLayout that stacks a background view, a circular progress
 * indicator and a text label. All three are pinned to the parent's edges, so they overlap. The
 * init block creates the children and then applies constraints to them. bindState stores the state
 * and repaints each child from it. The background's touch listener reads that stored state on
 * every event to choose pressed visuals and to decide whether onClick fires, while the swipe
 * fields carry the start point of the current gesture from one event to the next.
 */
package ru.melvilor.dmbonus.uikit.buttonpaying

import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.runDebounced
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.DimensionUtils

/**
 * Callers drive this view only through bindState; until a state is bound, touches neither press
 * the background nor run onClick.
 */
class ButtonPayingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ButtonPayingItem.View {

    private var backgroundView: ButtonBackgroundView? = null
    private var progressView: CircularProgressIndicator? = null
    private var contentTextView: DmTextView? = null

    /**
     * Stays null until the first bindState, and handlePressState ignores every touch while it is
     * null.
     */
    private var state: ButtonPayingItem.State? = null

    /**
     * Distance in pixels a finger may travel from its down point before the gesture counts as a
     * swipe rather than a click.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touchStartX = 0f
    private var touchStartY = 0f
    /**
     * Set once the slop is exceeded within a gesture, and cleared again on ACTION_DOWN, ACTION_UP
     * and ACTION_CANCEL.
     */
    private var isSwipeDetected = false

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(createBackgroundView())
        addView(createProgressView())
        addView(createContentTextView())
        // Runs after all three addView calls, because set.clone(this) copies constraints only for
        // the children present at that moment.
        updateConstraintsViews()
    }

    private fun updateConstraintsViews() {
        ConstraintSet().also { set ->
            set.clone(this)
            val background = backgroundView?.id.orZeroInt()
            val progress = progressView?.id.orZeroInt()
            val text = contentTextView?.id.orZeroInt()
            with(set) {
                // Each child is connected to all four parent edges. The MATCH_CONSTRAINT
                // background therefore fills the layout, while the wrap-content progress and text
                // sit centred, since opposing constraints with the default bias centre a view.
                connect(background, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(background, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(background, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(background, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(progress, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(progress, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(progress, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(progress, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(text, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(text, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(text, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(text, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
        }.applyTo(this)
    }

    /**
     * Suppresses the lint check about touch handling without performClick; the listener calls
     * performClick itself on a qualifying ACTION_UP.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun createBackgroundView() = ButtonBackgroundView(context).also { view ->
        view.id = View.generateViewId()
        view.layoutParams = LayoutParams(
            LayoutParams.MATCH_CONSTRAINT,
            LayoutParams.MATCH_CONSTRAINT
        )
        // The state list animator reacts to the isPressed flag that handlePressState sets on
        // ACTION_DOWN and clears on ACTION_UP or ACTION_CANCEL.
        view.stateListAnimator = AnimatorInflater.loadStateListAnimator(
            view.context,
            R.drawable.button_animate_scale
        )
        view.setBackgroundColor(Color.TRANSPARENT)
        view.setOnTouchListener { _, event ->
            val currentState = state
            val swipeClickEnabled = currentState?.swipeClickEnabled == true
            // With swipeClickEnabled, any gesture counts as a click however far it moves, and
            // handleTouchForSwipe is not called, so its fields are left untouched. Otherwise, with
            // a slop of 16 px and a 30 px drag, ACTION_UP yields false and nothing fires.
            val shouldKeepTouch = if (swipeClickEnabled) true else handleTouchForSwipe(event)
            view.handleTouchEvent(event)
            handlePressState(currentState, view, event.action, shouldKeepTouch)
            // performClick goes to the view's own click handling, while the state's onClick runs
            // separately inside handlePressState, so both can run for one tap.
            if (shouldKeepTouch && event.action == MotionEvent.ACTION_UP) {
                view.performClick()
            }
            // Always consuming the event keeps this view receiving the rest of the gesture after
            // ACTION_DOWN.
            true
        }
    }.also { view ->
        backgroundView = view
    }

    private fun handlePressState(currentState: ButtonPayingItem.State?, view: ButtonBackgroundView, action: Int, shouldClick: Boolean) {
        // Feedback and clicks happen only when a state is bound and not loading, and the button is
        // either enabled or explicitly clickable while disabled. ACTION_MOVE and other actions
        // change nothing here.
        if (currentState != null && !currentState.isLoading && (currentState.isEnabled || currentState.isClickableInDisabledState)) {
            when (action) {
                MotionEvent.ACTION_DOWN -> view.isPressed = true
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    view.isPressed = false
                    // ACTION_CANCEL only clears the pressed look, and ACTION_UP fires onClick only
                    // when the gesture was not ruled a swipe.
                    if (action == MotionEvent.ACTION_UP && shouldClick) {
                        runDebounced { currentState.onClick?.invoke() }
                    }
                }
            }
        }
    }

    // Returns false when the gesture ended after moving past the touch slop, so it is not treated as a click.
    private fun handleTouchForSwipe(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
                touchStartY = event.y
                isSwipeDetected = false
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isSwipeDetected) {
                    val deltaX = abs(event.x - touchStartX)
                    val deltaY = abs(event.y - touchStartY)
                    // Either axis alone can trigger a swipe: with a slop of 16, moving dx 10 and
                    // dy 20 sets the flag.
                    if (deltaX > touchSlop || deltaY > touchSlop) {
                        isSwipeDetected = true
                    }
                }
                return true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val shouldClick = !isSwipeDetected
                // Resetting here makes the next gesture start clean even if no ACTION_DOWN is seen
                // first.
                isSwipeDetected = false
                touchStartX = 0f
                touchStartY = 0f
                return shouldClick
            }
        }
        return true
    }

    private fun createProgressView() = CircularProgressIndicator(context).also { view ->
        view.id = R.id.button_paying_item_progress
        view.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Stays hidden until bindState receives a loading state.
        view.visibility = GONE
    }.also { view ->
        progressView = view
    }

    private fun createContentTextView() = DmTextView(context).also { view ->
        view.id = R.id.button_paying_item_text
        view.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.gravity = Gravity.CENTER_VERTICAL
        // A non-clickable label lets touches fall through to the background beneath it, even
        // though the label was added last and sits on top.
        view.isClickable = false
    }.also { view ->
        contentTextView = view
    }

    private fun getAlpha(state: ButtonPayingItem.State) = if (state.isEnabled) ENABLE_ALPHA_CONTENT else DISABLE_ALPHA_CONTENT
    private fun getTextColor(state: ButtonPayingItem.State): ColorValue = if (state.isEnabled) ENABLE_TEXT_COLOR else DISABLE_TEXT_COLOR
    /**
     * The variant's own background colour is used only when enabled; otherwise every variant
     * shares the disabled colour.
     */
    private fun getBackgroundColor(state: ButtonPayingItem.State): ColorValue {
        return if (state.isEnabled) state.variant.backgroundColor else DISABLE_BACKGROUND_COLOR
    }

    private fun populateBackgroundView(state: ButtonPayingItem.State) {
        backgroundView?.let { view ->
            val type = state.variant.type
            val backgroundColor = getBackgroundColor(state)
            setWidth(state.width.value, view)
            // Width follows the state, but height is always the fixed 52 dp value.
            setHeight(DEFAULT_BUTTON_HEIGHT, view)
            view.alpha = getAlpha(state)
            val radius = type.backgroundRadius
            // When there is no radius, the background view's default shape is used instead of a
            // custom corner radius.
            if (radius != null) {
                view.setCornerRadius(radius.toFloat())
            } else {
                view.setDefaultBackground()
            }
            view.changeColor(backgroundColor.getColor(view.context))
        }
    }

    private fun populateContentView(state: ButtonPayingItem.State) {
        contentTextView?.let { view ->
            val variant = state.variant
            val type = variant.type
            val textColor = getTextColor(state)
            view.setTextStyle(type.textStyle)
            view.setTextColor(textColor.getColor(view.context))
            // A caption resource id, if present, wins over captionText; otherwise captionText is
            // used as is.
            view.text = variant.captionResId?.let { view.context.getString(it.toInt()) } ?: variant.captionText
            view.load(rightValue = variant.trailingIcon, sizePx = variant.trailingHeight)
            // The gap between text and trailing icon is added only when there is text, so an
            // icon-only button gets no extra spacing.
            view.compoundDrawablePadding = if (!view.text.isNullOrEmpty()) DEFAULT_PADDING_ICON else EMPTY_PADDING_ICON
            // compoundDrawables is ordered left, top, right, bottom, so index 2 is the trailing
            // icon. Its alpha follows the content alpha: when disabled, 255 × 0.5 = 127.5, which
            // truncates to 127.
            view.compoundDrawables[DRAWABLE_RIGHT_INDEX]?.alpha = (MAX_VALUE_OPAQUE * getAlpha(state)).toInt()
            // While loading, the label is hidden and the spinner shows in its place.
            view.isVisible = !state.isLoading
        }
    }

    private fun populateProgressView(state: ButtonPayingItem.State) {
        progressView?.let { progress ->
            val textColor = getTextColor(state)
            progress.isIndeterminate = true
            // SRC_IN tints the spinner with the same colour as the text.
            progress.indeterminateDrawable?.colorFilter = PorterDuffColorFilter(
                progress.getColor(textColor),
                PorterDuff.Mode.SRC_IN
            )
            progress.indicatorSize = DEFAULT_PROGRESS_SIZE
            progress.isVisible = state.isLoading
        }
    }

    override fun bindState(state: ButtonPayingItem.State) {
        // The state is stored before repainting, so the touch listener sees the new flags right
        // away; isEnabled is set on the layout itself, not on the children.
        this.state = state
        isEnabled = state.isEnabled

        setPaddingOrSkip(state.padding)
        populateBackgroundView(state)
        populateProgressView(state)
        populateContentView(state)
    }

    val text: CharSequence?
        get() = contentTextView?.text

    private companion object {
        /**
         * Each dp size is converted to pixels once, when the companion object is initialised.
         */
        val DEFAULT_BUTTON_HEIGHT = DimensionUtils.dpToPx(Dp(52f))
        val DEFAULT_PROGRESS_SIZE = DimensionUtils.dpToPx(Dp(24f))

        val DISABLE_BACKGROUND_COLOR = ColorToken.Base.light2
        val ENABLE_TEXT_COLOR = ColorToken.Base.light4
        val DISABLE_TEXT_COLOR = ColorToken.Base.light1

        const val ENABLE_ALPHA_CONTENT = 1f
        const val DISABLE_ALPHA_CONTENT = 0.5f

        val DEFAULT_PADDING_ICON = DimensionUtils.dpToPx(Dp(8f))
        const val EMPTY_PADDING_ICON = 0

        const val DRAWABLE_RIGHT_INDEX = 2

        const val MAX_VALUE_OPAQUE = 255
    }
}
