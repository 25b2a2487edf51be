/*
 * A LinearLayout that hosts a StateEditText and draws a floating hint label, an underline and an
 * optional symbol counter itself. Adding a StateEditText child attaches text and focus listeners,
 * and updateHintExpansion picks a target fraction (1 means the hint sits over the field, 0 means
 * it is collapsed above it) and either animates toward it or jumps to it through
 * setExpansionFraction. onLayout computes editTextBounds and collapsedBounds and pushes the field
 * below the collapsed label. onDraw interpolates position and scale between those bounds to paint
 * a cached alpha-only hint bitmap through a fading gradient shader. Drawable state, including a
 * custom error state, drives the hint color, the underline color and that gradient.
 */
package ru.tinkoff.dolyame.sdk.internal.uikit.customview.notsmartfields

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.graphics.withSave
import com.google.android.material.math.MathUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.internal.DolyameAttrs
import ru.tinkoff.dolyame.sdk.internal.uikit.util.ViewMatrixUtils
import ru.tinkoff.dolyame.sdk.internal.uikit.util.ViewUtils

/**
 * Height includes a bottom strip for the counter (excessBottomHeight): onMeasure adds it and
 * onLayout lays the children out above it.
 */
internal class DolyameXTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {

    /**
     * Pixel size of the collapsed label, defaulting to 12sp. The setter relayouts because
     * collapsedBounds and the field offset derive from it, then reapplies the fraction without
     * animation.
     */
    var collapsedTextSize =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12f,
            context.resources.displayMetrics
        ).toInt()
        set(value) {
            field = value
            requestLayout()
            updateHintExpansion(false)
        }

    /**
     * Gap under the collapsed label, defaulting to 4dp. onLayout adds it to collapsedTextSize to
     * get the label height that the field is pushed below.
     */
    var collapsedLabelBottomMargin =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            context.resources.displayMetrics
        ).toInt()
        set(value) {
            field = value
            requestLayout()
            updateHintExpansion(false)
        }

    /**
     * Bitmap filtering smooths the hint bitmap while it is scaled. The shader that colors and
     * fades the hint is installed by updateUnderlineGradient.
     */
    private val hintPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private var hintBitmap: Bitmap? = null

    private val collapsedBounds = Rect()
    private val editTextBounds = Rect()
    private val hintOffset = PointF()

    /**
     * 1 means expanded (the hint sits over the input at full text size) and 0 means collapsed.
     * Assigning it directly neither updates offsets nor redraws; setExpansionFraction does both.
     */
    var mCurrentFraction = COLLAPSE_FRACTION_EXPANDED
    var currentHintTextColor = Color.BLACK
        private set

    private var hintAnimator: ValueAnimator? = null

    private var gradientColor: Int? = null
    private var gradientWidth: Int? = null

    private val underline = UnderlineDrawer(this)
    private val counter = MaxSymbolsCounter(this)

    private val tempRect = Rect()
    private val tempMatrix = Matrix()

    private var editText: StateEditText? = null

    /**
     * The counter strip takes space only while the counter has a positive limit and a nonzero
     * fraction; otherwise layout and measure ignore it.
     */
    private val excessBottomHeight: Int
        get() = if (counter.layout.maxSymbols > 0 && counter.fraction != 0f) {
            counter.bottomHeight
        } else {
            0
        }

    private val mHintExpanded get() = mCurrentFraction == COLLAPSE_FRACTION_EXPANDED

    var hint: String? = null
        set(value) {
            // The cached bitmap holds the old text, so it is dropped and rebuilt lazily by
            // createHintBitmap.
            field = value

            hintBitmap?.recycle()
            hintBitmap = null

            updateHintExpansion(false)
        }

    var placeholder: CharSequence? = null
        set(value) {
            field = value
            // The placeholder shows as the field's own hint only while the label is collapsed (see
            // updateEditTextHint).
            editText?.updateEditTextHint()
        }

    /**
     * Reads as -1 when no edit text is attached.
     */
    var maxSymbols: Int
        get() = editText?.maxSymbols ?: -1
        set(value) {
            // The elvis operator binds tighter than <=, so the call returns early only when both
            // the current limit (0 without a field) and the new one are non-positive.
            if (editText?.maxSymbols ?: 0 <= 0 && value <= 0) {
                return
            }

            editText?.maxSymbols = value
            invalidate()
        }

    var appendix: String?
        get() = editText?.appendix
        set(value) {
            editText?.appendix = value
        }

    /**
     * Requires an attached edit text, otherwise !! throws. The hint bitmap is rendered at this
     * size, so it is discarded here.
     */
    var textSize: Float
        get() = editText!!.textSize
        set(value) {
            editText!!.textSize = value

            hintBitmap?.recycle()
            hintBitmap = null

            updateHintExpansion(false)
        }

    var hintEnabled: Boolean = true
        set(value) {
            // The equality guard avoids a layout pass when the value does not change.
            if (field == value) {
                return
            }

            field = value
            requestLayout()
            updateHintExpansion(false)
        }

    var hintTextColor: ColorStateList? = null
        set(value) {
            field = value
            // The color is not read directly; drawableStateChanged resolves it against the current
            // state into currentHintTextColor.
            refreshDrawableState()
        }

    var drawUnderline: Boolean = true
        set(value) {
            if (field == value) {
                return
            }

            field = value
            invalidate()
        }

    var errorState: Boolean = false
        set(value) {
            field = value
            // onCreateDrawableState reads this flag, so refreshing makes the error attribute
            // appear in or leave the drawable state.
            refreshDrawableState()
        }

    init {
        // ViewGroups skip onDraw by default, and all hint, counter and underline drawing happens
        // there. Adding child states lets the edit text's focus reach this view's drawableState.
        setWillNotDraw(false)
        setAddStatesFromChildren(true)

        if (attrs != null) {
            // Values are read by position in DolyameAttrs.colorAttrs. The setters run here before
            // any child exists, so their updateHintExpansion calls return early. The TypedArray
            // must be recycled after use.
            context.obtainStyledAttributes(
                attrs,
                DolyameAttrs.colorAttrs,
                0,
                0
            ).run {
                hint = getString(0)
                hintEnabled = getBoolean(2, true)
                collapsedTextSize = getDimensionPixelSize(4, collapsedTextSize)
                hintTextColor =
                    getColorStateList(3) ?: ColorStateList.valueOf(Color.BLACK)
                collapsedLabelBottomMargin = getDimensionPixelSize(1, collapsedLabelBottomMargin)
                recycle()
            }
        }
    }

    /**
     * Applies a fraction to the field alpha and the hint offset. For example, hintEnabled with
     * fraction 0.4 gives alpha 1 - 0.4/0.8 = 0.5, so typed text fully appears over the first 80%
     * of the collapse.
     */
    private fun setExpansionFraction(fraction: Float) {
        mCurrentFraction = fraction

        editText?.run {
            alpha = when {
                hintEnabled -> max(
                    0f,
                    1f - mCurrentFraction / 0.8f
                )

                // With the hint disabled, the field is hidden while unfocused and isHintExpandable
                // holds, and onDraw paints the hint in its place.
                !isFocused && isHintExpandable() -> 0f
                else -> 1f
            }
        }

        if (hintEnabled) {
            // Linear blend between the two top-left corners: collapsed top 10, field top 40 and
            // fraction 0.5 give y = 25.
            hintOffset.set(
                MathUtils.lerp(
                    collapsedBounds.left.toFloat(),
                    editTextBounds.left.toFloat(),
                    mCurrentFraction
                ),
                MathUtils.lerp(
                    collapsedBounds.top.toFloat(),
                    editTextBounds.top.toFloat(),
                    mCurrentFraction
                )
            )
        } else {
            hintOffset.set(editTextBounds.left.toFloat(), editTextBounds.top.toFloat())
        }

        editText?.updateEditTextHint()
    }

    private fun StateEditText.updateEditTextHint() {
        // Comparing first avoids calling setHint on every animation frame when nothing changes.
        val newHint = if (hintEnabled && !mHintExpanded) {
            placeholder
        } else {
            null
        }
        if (hint != newHint) {
            hint = newHint
        }
    }

    /**
     * Renders the hint once at the field's text size and caches it until hint or textSize resets
     * the cache; returns null for a null or empty hint. Needs an attached edit text because of the
     * !!.
     */
    fun createHintBitmap(): Bitmap? {
        hintBitmap?.let { return it }

        hintBitmap?.recycle()
        hintBitmap = null

        hint
            ?.takeIf(String::isNotEmpty)
            ?.let { hint ->
                val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                    textSize = editText!!.textSize
                }

                val fontMetrics = Paint.FontMetrics()
                textPaint.getFontMetrics(fontMetrics)

                with(textPaint) {
                    color = Color.BLACK
                }

                val width = textPaint.measureText(hint).roundToInt()
                // The bitmap spans font top to bottom, and drawing the baseline at height - bottom
                // (equal to -top) keeps ascenders and descenders inside it. ALPHA_8 stores
                // coverage only, so the color comes from hintPaint's shader at draw time.
                val height = (fontMetrics.bottom - fontMetrics.top).roundToInt()

                // Bitmap.createBitmap rejects a zero width or height, so a hint that measures to
                // nothing leaves the cache null.
                if (width > 0 && height > 0) {
                    hintBitmap = Bitmap
                        .createBitmap(width, height, Bitmap.Config.ALPHA_8)
                        .also { bitmap ->
                            Canvas(bitmap).drawText(
                                hint,
                                0f,
                                bitmap.height - fontMetrics.bottom,
                                textPaint
                            )
                        }
                }
            }

        return hintBitmap
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams) {
        // Only StateEditText children are wired; any such child added replaces editText and gets
        // fresh listeners.
        if (child is StateEditText) {
            super.addView(child, index, params)
            (child.layoutParams as LinearLayout.LayoutParams).run {
                // A zero width, as used with weights, becomes MATCH_PARENT so the field spans the
                // row.
                if (width == 0) {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
            editText = child
            child.addTextChangedListener(EditTextWatcher(this))
            editText?.onFocusChangeListener = FocusChangeListener(this)
            updateHintExpansion(false)
        } else {
            super.addView(child, index, params)
        }
    }

    @Suppress("ComplexCondition")
    private fun updateHintExpansion(animate: Boolean) {
        val editText = editText ?: return
        val expandedFraction = if (hintEnabled) {
            if (!editText.text.isNullOrEmpty() || editText.hasFocus()) {
                COLLAPSE_FRACTION_COLLAPSED
            } else {
                COLLAPSE_FRACTION_EXPANDED
            }
        } else {
            COLLAPSE_FRACTION_EXPANDED
        }
        hintAnimator?.cancel()
        // Animation needs laid-out bounds to interpolate between; before layout, or with no
        // change, the fraction is applied at once.
        if (animate && hintEnabled && isLaidOut && mCurrentFraction != expandedFraction) {
            // Building the bitmap before the first frame keeps the render out of the animation
            // callbacks.
            createHintBitmap()
            val newAnimator = ValueAnimator.ofFloat(mCurrentFraction, expandedFraction).apply {
                addUpdateListener { animator ->
                    (animator.animatedValue as Float).let(::setExpansionFraction)
                    // Both views redraw: the field for its alpha and this layout for the hint.
                    editText.postInvalidateOnAnimation()
                    postInvalidateOnAnimation()
                }
                interpolator = HINT_INTERPOLATOR
                // Duration scales with the distance: a full 1 to 0 move takes 160 ms, and 0.25 to
                // 0 takes 40 ms.
                duration =
                    (abs(mCurrentFraction - expandedFraction) * HINT_ANIM_DURATION).roundToLong()
            }
            hintAnimator?.cancel()
            newAnimator.start()
            hintAnimator = newAnimator
        } else {
            setExpansionFraction(expandedFraction)
            editText.invalidate()
            invalidate()
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Resolves against the merged state, which includes child focus and the error attribute,
        // with black as the fallback.
        currentHintTextColor = hintTextColor?.getColorForState(drawableState, Color.BLACK) ?: Color.BLACK
        underline.run {
            paint.color = colors.getColorForState(
                view.drawableState,
                colors.defaultColor
            )
        }
        // A changed hint color makes the gradient shader stale, so it is rebuilt here.
        updateUnderlineGradient()
        invalidate()
    }

    /**
     * True only when a field exists and the fraction is fully expanded, except that a disabled
     * hint over non-empty text gives false.
     */
    fun isHintExpandable(): Boolean {
        if (editText == null) return false
        if (!hintEnabled && !editText?.text.isNullOrEmpty()) return false
        if (mHintExpanded) return true
        return false
    }

    /**
     * Builds hintPaint's shader: the hint color up to 80% of the field width, then fading to
     * transparent at its edge. Width 500 fades from 400 to 500 px. It is skipped before layout
     * (width 0) or when neither width nor color has changed.
     */
    fun updateUnderlineGradient() {
        val color = currentHintTextColor
        val width = editTextBounds.width().takeIf { it != 0 }
        if (width != null) {
            if (width != gradientWidth || color != gradientColor) {
                hintPaint.shader = LinearGradient(
                    0f, 0f, width.toFloat(), 0f,
                    intArrayOf(color, Color.TRANSPARENT),
                    floatArrayOf(0.8f, 1f),
                    Shader.TileMode.CLAMP
                )
                gradientColor = color
                gradientWidth = width
            }
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val extras = mutableListOf<Int>()
        if (errorState) {
            extras += R.attr.dolyame_sf_state_error
        }

        // The requested space grows by the number of extras so mergeDrawableStates has room for
        // them.
        val drawableState = super.onCreateDrawableState(extraSpace + extras.size)
        mergeDrawableStates(drawableState, extras.toIntArray())
        return drawableState
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        editText?.run {
            if (hintEnabled || text.isNullOrEmpty()) {
                createHintBitmap()?.let { bitmap ->
                    canvas.withSave {
                        // Interpolate between the collapsed and the full text size
                        val scaleFactor =
                            ((1f - mCurrentFraction) * collapsedTextSize +
                                textSize * mCurrentFraction) / textSize
                        translate(hintOffset.x, hintOffset.y)
                        scale(scaleFactor, scaleFactor, 0f, 0f)

                        val paint = hintPaint.apply {
                            shader.setLocalMatrix(
                                tempMatrix.apply {
                                    reset()
                                    // Undoing the canvas x-scale in the shader keeps the fade tied
                                    // to the unscaled field width, whatever size the label is
                                    // drawn at.
                                    preScale(1f / scaleFactor, 1F)
                                }
                            )
                        }

                        drawBitmap(bitmap, 0f, 0f, paint)
                    }
                }
            }
        }

        val maxSymbols = maxSymbols
        // Counter text is either the limit (for empty input) or the limit minus the length, which
        // goes negative once the input is over the limit.
        if (counter.layout.maxSymbols > 0 && counter.fraction != 0f) {
            val length = editText?.text?.length ?: 0

            val text = when {
                maxSymbols <= 0 -> throw IllegalArgumentException()
                length == 0 -> {
                    counter.layout.context.getString(
                        R.string.dolyame_sf_max_symbol_counter_empty,
                        maxSymbols
                    )
                }
                else -> {
                    counter.layout.context.getString(
                        R.string.dolyame_sf_max_symbol_counter_remaining,
                        maxSymbols - length
                    )
                }
            }

            val bottomHeight = excessBottomHeight.toFloat()
            val rightPadding = counter.rightPadding
            // The text is right-aligned at width - rightPadding, and textLeftX reserves
            // horizontalPadding on both sides of the measured text.
            val textRightX = (width - rightPadding).toFloat()
            val textLeftX = textRightX - (2 * counter.horizontalPadding + counter.paint.measureText(text))
            // The baseline is placed inside the bottom strip and lifted by the descent so
            // descenders stay within the view.
            val textY =
                height.toFloat() - counter.bottomHeight + counter.verticalOffset - counter.paint.descent()

            canvas.drawText(text, textLeftX + counter.horizontalPadding, textY, counter.paint)

            if (drawUnderline) {
                // The underline runs along the top of the counter strip in three pieces. The outer
                // pieces are drawn with 1, and the piece behind the counter gets 1 -
                // counter.fraction, so it reaches 0 as the counter fully appears.
                underline.draw(canvas, 0f, textLeftX.coerceAtLeast(0f), height - bottomHeight, 1f)
                underline.draw(
                    canvas,
                    textRightX,
                    width.toFloat(),
                    height - bottomHeight,
                    1f
                )
                underline.draw(canvas, textLeftX, textRightX, height - bottomHeight, 1f - counter.fraction)
            }
        } else if (drawUnderline) {
            underline.draw(canvas, 0f, width.toFloat(), height.toFloat(), 1f)
        }
    }

    @Suppress("NestedBlockDepth")
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Children are laid out in the area above the counter strip.
        super.onLayout(changed, l, t, r, b - excessBottomHeight)
        editText?.let { editText ->
            val matrix = ViewMatrixUtils.matrix
            tempRect.set(0, 0, editText.width, editText.height)
            // Map the edit text bounds into this layout's coordinates
            val matrix1 = ViewMatrixUtils.matrix
            matrix1.reset()
            ViewMatrixUtils.transformMatrix(this, editText, matrix1)
            val rectF = ViewMatrixUtils.rectF
            rectF.set(tempRect)
            matrix1.mapRect(rectF)
            // The mapped rectangle is rounded half up to whole pixels before the compound paddings
            // are removed to get the text area.
            tempRect.set(
                (rectF.left + 0.5f).toInt(),
                (rectF.top + 0.5f).toInt(),
                (rectF.right + 0.5f).toInt(),
                (rectF.bottom + 0.5f).toInt(),
            )

            val editTextLeft = tempRect.left + editText.compoundPaddingLeft
            val editTextRight = tempRect.right - editText.compoundPaddingRight
            val editTextTop = tempRect.top + editText.compoundPaddingTop
            val editTextBottom = tempRect.bottom - editText.compoundPaddingBottom
            editTextBounds.set(editTextLeft, editTextTop, editTextRight, editTextBottom)
            updateUnderlineGradient()

            if (hintEnabled) {
                // Example, ignoring the ViewUtils offset: measured 120, field 80 and no strip give
                // free height 40. A label of 24 + 8 = 32 gives labelTop 4, and editOffset 4 + 32 -
                // 20 = 16 moves the field down 16 px.
                val freeHeight = measuredHeight - editText.measuredHeight - excessBottomHeight
                val labelHeight = collapsedTextSize + collapsedLabelBottomMargin
                val labelTop = (freeHeight - labelHeight) / 2 + ViewUtils.offsetForContext(context, -2)
                val newLabelTop = labelTop.coerceAtLeast(0)
                val labelBottom = newLabelTop + collapsedTextSize

                collapsedBounds.set(
                    editTextLeft,
                    newLabelTop,
                    editTextRight,
                    labelBottom
                )

                // Shift the edit text below the collapsed label where they would overlap
                val editOffset = newLabelTop + labelHeight - freeHeight / 2
                // The offset is clamped at 0, so the field is never moved up.
                editText.layout(
                    tempRect.left,
                    tempRect.top + editOffset.coerceAtLeast(0),
                    tempRect.right,
                    tempRect.bottom + editOffset.coerceAtLeast(0)
                )
                // Keeps the interpolation target in sync with where the field now sits.
                editTextBounds.offset(0, editOffset.coerceAtLeast(0))
            }
        }

        updateUnderlineGradient()

        // Reapplying the current fraction recomputes hintOffset from the new bounds.
        setExpansionFraction(mCurrentFraction)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // With EXACTLY the given height stands, so the counter strip comes out of it; AT_MOST adds
        // the strip but stays within the limit, and UNSPECIFIED adds it freely.
        when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.AT_MOST -> {
                val calculatedHeight =
                    measuredHeight + excessBottomHeight
                setMeasuredDimension(measuredWidth, minOf(calculatedHeight, MeasureSpec.getSize(heightMeasureSpec)))
            }

            MeasureSpec.UNSPECIFIED -> {
                setMeasuredDimension(measuredWidth, measuredHeight + excessBottomHeight)
            }
        }
    }

    fun setCollapsedLabelBottomMarginRes(@DimenRes margin: Int) {
        collapsedLabelBottomMargin = context.resources.getDimensionPixelSize(margin)
    }

    fun setCollapsedTextSizeRes(@DimenRes size: Int) {
        collapsedTextSize = context.resources.getDimensionPixelSize(size)
    }

    override fun setEnabled(enabled: Boolean) {
        // Descendants, including nested groups, are toggled before this layout itself.
        setChildrenEnabled(this, enabled)
        super.setEnabled(enabled)
    }

    fun setHintTextColor(@ColorInt color: Int) {
        hintTextColor = ColorStateList.valueOf(color)
    }

    fun setHintTextColorRes(@ColorRes color: Int) {
        hintTextColor = androidx.core.content.res.g.a(color, context.theme, context.resources)
    }

    companion object {
        private const val COLLAPSE_FRACTION_COLLAPSED = 0f
        private const val COLLAPSE_FRACTION_EXPANDED = 1f

        /**
         * Recurses depth-first through every descendant ViewGroup.
         */
        @JvmStatic
        private fun setChildrenEnabled(parent: ViewGroup, enabled: Boolean) {
            for (i in 0 until parent.childCount) {
                val child: View = parent.getChildAt(i)
                child.isEnabled = enabled
                if (child is ViewGroup) {
                    setChildrenEnabled(child, enabled)
                }
            }
        }

        private val HINT_INTERPOLATOR = androidx.interpolator.view.animation.b()
        /**
         * Duration in milliseconds for a full expand or collapse; partial moves scale it down.
         */
        private const val HINT_ANIM_DURATION = 160L

        val stateFocusedAttr = android.R.attr.state_focused

        val pseudoFocusStateAttr = R.attr.dolyame_sf_state_pseudo_focus
    }
}
