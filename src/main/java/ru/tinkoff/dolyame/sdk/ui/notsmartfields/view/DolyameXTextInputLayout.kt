/*
 * Wraps one StateEditText child in a LinearLayout that draws its own floating hint label, a bottom
 * underline and an optional remaining-symbol counter. When a StateEditText is added, addView
 * stores it and attaches listeners. animateHint then moves the hint either expanded over the text
 * area (fraction 1) or collapsed above it (fraction 0), jumping there or running a ValueAnimator
 * through setExpansionFraction. onLayout computes textBounds and collapsedRect and shifts the edit
 * text down to make room for the collapsed label. onDraw interpolates between those rects and
 * paints a cached alpha-only bitmap of the hint through a fading gradient shader. Drawable state,
 * including a custom error state and states merged from children, picks the hint colour and the
 * underline colour and thickness.
 */
package ru.tinkoff.dolyame.sdk.ui.notsmartfields.view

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
import androidx.annotation.DimenRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.math.MathUtils
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.analytics.DimensionUtils
import ru.tinkoff.dolyame.sdk.ui.notsmartfields.util.ViewCoordinateUtils
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.ranges.coerceAtLeast

/**
 * Layout that draws a floating hint, underline and counter around one child StateEditText;
 * setTextSize and getTextSize require that child to have been added.
 */
class DolyameXTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    companion object {

        private val ANIMATION_INTERPOLATOR = FastOutSlowInInterpolator()

        /**
         * Custom state that Underline checks together with focus to choose the thick stroke.
         */
        private val STATE_PSEUDO_FOCUS = R.attr.dolyame_sf_state_pseudo_focus

        private val STATE_FOCUSED = android.R.attr.state_focused
    }

    /**
     * Set by addView to the latest StateEditText child; while null, most hint logic returns early.
     */
    private var editText: StateEditText? = null

    /**
     * Changing the label text drops the cached bitmap so the next draw renders the new text, and
     * snaps the hint to its end position without animation.
     */
    var hint: String? = null
        set(value) {
            field = value
            recycleTextBitmap()
            animateHint(animate = false)
        }

    /**
     * Shown as the edit text's own hint only while the floating label is collapsed; see
     * updateHintText.
     */
    var placeholder: CharSequence? = null
        set(value) {
            field = value
            updateHintText()
        }

    /**
     * Если true, метки в поле ввода будут иметь режим перехода, а подсказка будет появляться и
     * исчезать при перекомпоновке.
     */
    var hintEnabled: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                animateHint(animate = false)
            }
        }

    /**
     * Hint colour resolved for the current drawable state by drawableStateChanged; black when no
     * colour list is set.
     */
    val currentHintTextColor get() = _currentHintTextColor

    /**
     * Paints the hint bitmap; onDraw relies on the shader that updateGradientShader sets once
     * textBounds has a non-zero width.
     */
    private val shaderPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * Setting it refreshes drawable state, which recomputes currentHintTextColor and the gradient.
     */
    var hintTextColor: ColorStateList? = null
        set(value) {
            field = value
            refreshDrawableState()
        }

    fun setHintTextColor(color: Int) {
        this.hintTextColor = ColorStateList.valueOf(color)
    }

    fun setHintTextColorRes(colorRes: Int) {
        hintTextColor = ResourcesCompat.getColorStateList(context.resources, colorRes, context.theme)
    }

    /**
     * Размер текста заголовка в свёрнутом состоянии. По умолчанию 12sp.
     */
    private var collapsedTextSize: Int = 0

    fun setCollapsedTextSize(textSize: Int) {
        collapsedTextSize = textSize
        requestLayout()
        animateHint(animate = false)
    }

    fun setCollapsedTextSizeRes(@DimenRes collapsedTextSizeRes: Int) {
        setCollapsedTextSize(context.resources.getDimensionPixelSize(collapsedTextSizeRes))
    }

    /**
     * Gap between the collapsed label and the edit text; together with collapsedTextSize it forms
     * collapsedHeight in onLayout.
     */
    private var collapsedLabelBottomMargin: Int = 0

    fun setCollapsedLabelBottomMargin(bottomMargin: Int) {
        collapsedLabelBottomMargin = bottomMargin
        requestLayout()
        animateHint(animate = false)
    }

    fun setCollapsedLabelBottomMarginRes(@DimenRes collapsedLabelBottomMarginRes: Int) {
        setCollapsedLabelBottomMargin(context.resources.getDimensionPixelSize(collapsedLabelBottomMarginRes))
    }

    /**
     * Collapsed label position: same left and right as textBounds, height equal to
     * collapsedTextSize.
     */
    private val collapsedRect: Rect = Rect()

    /**
     * Text area of the edit text in this layout's coordinates, inside its compound padding; the
     * expanded hint is drawn here.
     */
    private val textBounds: Rect = Rect()

    /**
     * Top-left corner where onDraw places the hint bitmap, interpolated between collapsedRect and
     * textBounds.
     */
    private val textPosition: PointF = PointF()

    /**
     * Cached alpha mask of the hint at the edit text's full text size, rebuilt lazily by
     * createTextBitmap.
     */
    private var textBitmap: Bitmap? = null

    private var animator: ValueAnimator? = null

    private var _currentHintTextColor: Int = Color.BLACK

    private val underline = Underline()

    private val symbolCounter = SymbolCounter()

    /**
     * 1 means the hint is expanded over the text area, 0 means it is collapsed above it; values in
     * between come from the animator.
     */
    var mCurrentFraction: Float = 1f

    /**
     * Adds the error state in onCreateDrawableState.
     */
    private var hasError = false

    private val tempRect = Rect()

    private val tempMatrix = Matrix()

    val listeners = ArrayList<(StateEditText) -> Unit>()

    init {
        // Defaults are set first so the styled attributes below fall back to 12sp and 4dp when
        // absent.
        collapsedTextSize = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, context.resources.displayMetrics)
            .toInt()
        collapsedLabelBottomMargin = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics)
            .toInt()

        // ViewGroups skip onDraw by default, and the hint, underline and counter are all drawn
        // there.
        setWillNotDraw(false)
        // Lets the edit text's focused state appear in this layout's drawableState, which drives
        // the hint colour and the thick underline.
        setAddStatesFromChildren(true)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.DolyameXTextInputLayout,
                0,
                0,
            )
            // These setters do no hint work yet: animateHint returns early because no edit text
            // has been added.
            hint = typedArray.getString(0)
            hintEnabled = typedArray.getBoolean(2, true)
            collapsedTextSize =
                typedArray.getDimensionPixelSize(4, collapsedTextSize)
            // Without a colour list in the attributes the hint falls back to plain black.
            hintTextColor =
                typedArray.getColorStateList(3)
                    ?: ColorStateList.valueOf(Color.BLACK)
            collapsedLabelBottomMargin = typedArray.getDimensionPixelSize(
                1,
                collapsedLabelBottomMargin,
            )
            typedArray.recycle()
        }
    }

    /**
     * Рекурсивно устанавливает enabled для всех дочерних вьюх.
     */
    private fun setChildrenEnabled(view: ViewGroup, enabled: Boolean) {
        // Walks nested groups too, so every descendant gets the same enabled flag, not only direct
        // children.
        for (i in 0 until view.childCount) {
            view.getChildAt(i).apply {
                isEnabled = enabled
                if (this is ViewGroup) {
                    setChildrenEnabled(this, enabled)
                }
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        setChildrenEnabled(this, enabled)
        super.setEnabled(enabled)
    }

    /**
     * Each frame moves the hint and edit text alpha through setExpansionFraction, then schedules
     * redraws of the edit text, whose alpha changed, and of this layout, which draws the hint.
     */
    private fun onHintAnimatorUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        setExpansionFraction(fraction)
        ViewCompat.postInvalidateOnAnimation(editText!!)
        ViewCompat.postInvalidateOnAnimation(this)
    }

    /**
     * The hint bitmap is rendered at the edit text's size, so it is dropped and rebuilt.
     */
    fun setTextSize(textSize: Float) {
        editText!!.textSize = textSize
        recycleTextBitmap()
        animateHint(animate = false)
    }

    fun getTextSize() = editText!!.textSize

    var drawUnderline: Boolean = true
        set(value) {
            if (field == value) {
                return
            }
            field = value
            invalidate()
        }

    val appendix get() = editText?.appendix

    fun setAppendix(appendix: String?) {
        editText?.appendix = appendix
    }

    /**
     * -1 when no edit text exists; only positive values enable the counter.
     */
    val maxSymbols get() = editText?.maxSymbols ?: -1

    fun setMaxSymbols(maxSymbols: Int) {
        // Skips the redraw when the counter stays disabled, e.g. current -1 and new 0.
        if (this.maxSymbols <= 0 && maxSymbols <= 0) {
            return
        }
        editText?.maxSymbols = maxSymbols
        invalidate()
    }

    fun setErrorState(error: Boolean) {
        hasError = error
        refreshDrawableState()
    }

    /**
     * Exact comparison: only a finished expansion counts, so mid-animation the placeholder logic
     * treats the hint as collapsed.
     */
    private val mHintExpanded: Boolean
        get() {
            return mCurrentFraction == 1f
        }

    /**
     * Also called from onLayout to reapply the current fraction after the rects change.
     */
    private fun setExpansionFraction(fraction: Float) {
        mCurrentFraction = fraction
        editText?.let {
            if (hintEnabled) {
                // With a floating label, typed text fades out over the first 80% of expansion:
                // fraction 0.4 gives alpha 1 - 0.5 = 0.5, and 0.8 or more gives 0.
                it.alpha = (1 - (fraction / 0.8f)).coerceAtLeast(0f)
            } else {
                // Without a floating label, an empty unfocused field hides the edit text (alpha 0)
                // so only the hint shows; focus or any text restores alpha 1.
                val alpha = if (it.isFocused) {
                    1f
                } else if (shouldDrawHint() && mHintExpanded) {
                    0f
                } else {
                    1f
                }
                it.alpha = alpha
            }
        }

        val rect = collapsedRect
        val bounds = textBounds
        val position = textPosition

        if (hintEnabled) {
            // Linear interpolation: fraction 0 uses collapsedRect's corner, 1 uses textBounds',
            // 0.5 the midpoint.
            position.set(
                MathUtils.lerp(rect.left.toFloat(), bounds.left.toFloat(), mCurrentFraction),
                MathUtils.lerp(rect.top.toFloat(), bounds.top.toFloat(), mCurrentFraction),
            )
        } else {
            // A disabled label never moves; it stays at the text position.
            position.set(
                bounds.left.toFloat(),
                bounds.top.toFloat(),
            )
        }

        updateHintText()
    }

    private fun updateHintText() {
        val editText = editText ?: return

        // The placeholder appears only while the label is enabled and not fully expanded, so it
        // never overlaps the expanded hint.
        val newHint = if (!hintEnabled || mHintExpanded) {
            null
        } else {
            placeholder
        }
        // Avoids calling setHint on every animation frame when nothing changed.
        if (editText.getHint() == newHint) return
        editText.setHint(newHint)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        var edit = false
        if (child is StateEditText) {
            edit = true
        }

        // The child is added first so its layout params exist when adjusted below.
        super.addView(child, index, params)

        if (edit) {
            child as StateEditText
            (child.layoutParams as LinearLayout.LayoutParams).apply {
                // A zero width is replaced by match-parent so the text area spans the layout.
                if (width == 0) {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
            editText = child
            child.addTextChangedListener(LayoutTextChangeWatcher(this))
            editText?.onFocusChangeListener = FocusChangeListener(this)

            // Puts the hint at the position that fits the new child's current text and focus,
            // without animation.
            animateHint(false)
        }
    }

    // The hint is drawn when it is enabled, or otherwise while the field is empty
    private fun shouldDrawHint(): Boolean {
        val editText = editText ?: return false
        return hintEnabled || editText.text.isNullOrEmpty()
    }

    /**
     * True when the hint is drawn in its expanded spot over the text area.
     */
    fun shouldShowPlaceholder() = shouldDrawHint() && mHintExpanded

    /**
     * Animation happens only when the label is enabled, the view has been laid out and the
     * fraction has to change; otherwise the fraction jumps to the end value.
     */
    fun animateHint(animate: Boolean) {
        val et = editText ?: return

        // Reads as !hintEnabled || (empty && !focused): a disabled label always counts as
        // expanded, while an enabled one expands only for an empty, unfocused field.
        val expandHint = !hintEnabled || et.text.isNullOrEmpty() && !et.hasFocus()
        val endValue = if (expandHint) 1f else 0f

        // A running animation is cancelled first so two animators never write the fraction at
        // once.
        animator?.cancel()
        if (animate && hintEnabled && ViewCompat.isLaidOut(this) && (mCurrentFraction != endValue)) {
            // The bitmap is prepared before the first frame so drawing during the animation does
            // not allocate it.
            createTextBitmap()
            val animator = ValueAnimator.ofFloat(mCurrentFraction, endValue)
            animator.addUpdateListener(this::onHintAnimatorUpdate)
            animator.interpolator = ANIMATION_INTERPOLATOR
            val diff = abs(mCurrentFraction - endValue)
            // Duration scales with the distance left: a full run from 1 to 0 takes 160 ms, and
            // resuming from 0.25 toward 1 takes 0.75 * 160 = 120 ms.
            animator.duration = (diff * 160f).roundToLong()
            this.animator?.cancel()
            animator.start()
            this.animator = animator
        } else {
            setExpansionFraction(endValue)
            et.invalidate()
            invalidate()
        }
    }

    /**
     * Runs on every state change, including the edit text's focus through addStatesFromChildren
     * and the error flag.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        _currentHintTextColor = hintTextColor?.getColorForState(drawableState, Color.BLACK) ?: Color.BLACK
        // Falls back to the colour list's default when no entry matches the state.
        underline.paint.color = underline.lineColor.getColorForState(drawableState, underline.lineColor.defaultColor)
        updateGradientShader()
        invalidate()
    }

    /**
     * Cache key for the last gradient, so the shader is recreated only when the colour or width
     * changes.
     */
    private var lastShaderColor: Int? = null
    private var lastShaderWidth: Int? = null

    private fun updateGradientShader() {
        val currentColor = currentHintTextColor
        // A zero width means layout has not set textBounds yet, so no shader is built until then.
        val currentWidth = textBounds.width().takeIf { it != 0 } ?: return

        if ((currentColor == lastShaderColor) && (currentWidth == lastShaderWidth)) {
            return
        }
        // Create the gradient now our TextView's width is defined
        shaderPaint.shader = LinearGradient(
            0f,
            0f,
            currentWidth.toFloat(),
            0f,
            intArrayOf(currentColor, Color.TRANSPARENT),
            floatArrayOf(0.8f, 1f),
            Shader.TileMode.CLAMP,
        )
        lastShaderColor = currentColor
        lastShaderWidth = currentWidth
    }

    /**
     * createTextBitmap rebuilds the bitmap on the next draw after this.
     */
    fun recycleTextBitmap() {
        textBitmap?.recycle()
        textBitmap = null
    }

    /**
     * Returns the cached bitmap if present; otherwise renders the hint onto an ALPHA_8 bitmap,
     * which keeps only coverage, so the colour comes from the paint at draw time.
     */
    private fun createTextBitmap(): Bitmap? {
        if (textBitmap != null) return textBitmap

        recycleTextBitmap()

        // Returns null for a null or empty hint, and onDraw then draws no label.
        val text = hint?.takeIf { !it.isEmpty() } ?: return null

        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)

        // Rendered at the edit text's full size so the expanded hint matches the typed text; the
        // collapsed state scales it down instead of re-rendering.
        paint.textSize = editText!!.textSize
        val fontMetrics = Paint.FontMetrics()
        paint.getFontMetrics(fontMetrics)
        paint.color = Color.BLACK

        val width = paint.measureText(text).roundToInt()
        // Height spans the font's top to bottom; the baseline at height - bottom leaves room for
        // descenders.
        val height = (fontMetrics.bottom - fontMetrics.top).roundToInt()

        if (width <= 0 || height <= 0) return null

        val bitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ALPHA_8,
        )
        Canvas(bitmap).apply {
            drawText(text, 0f, height - fontMetrics.bottom, paint)
        }
        textBitmap = bitmap
        return bitmap
    }

    /**
     * Reserves room for the custom states in the array the superclass builds, then merges them in.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val extraStates = mutableListOf<Int>()

        if (hasError) {
            extraStates.add(R.attr.dolyame_sf_state_error)
        }

        val sf = super.onCreateDrawableState(extraSpace + extraStates.size)
        View.mergeDrawableStates(sf, extraStates.toIntArray())
        return sf
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        editText?.let { editText ->
            if (shouldDrawHint()) {
                createTextBitmap()?.let { bitmap ->
                    val count = canvas.save()
                    // Scale runs from collapsedTextSize/textSize at fraction 0 to 1 at fraction 1:
                    // with text size 48 px, collapsed size 24 px and fraction 0.5, (0.5*48 +
                    // 0.5*24) / 48 = 0.75.
                    val textScaleFactorY = (mCurrentFraction * editText.textSize + (1 - mCurrentFraction) * collapsedTextSize) / editText.textSize
                    val textScaleFactorX = textScaleFactorY

                    // Translation comes before scaling, so textPosition is in unscaled pixels and
                    // the label shrinks toward its top-left corner.
                    canvas.translate(textPosition.x, textPosition.y)
                    canvas.scale(textScaleFactorX, textScaleFactorY, 0f, 0f)

                    val paint = shaderPaint
                    val shader = paint.shader
                    // The canvas scale also shrinks the shader; undoing it horizontally keeps the
                    // gradient as wide as textBounds, solid to 80% and transparent at the right
                    // edge, at any label scale.
                    shader.setLocalMatrix(tempMatrix.apply {
                        reset()
                        preScale(1 / textScaleFactorX, 1f)
                    })
                    // An ALPHA_8 bitmap takes its colour from the paint's shader, so the hint gets
                    // the state colour together with the fade.
                    canvas.drawBitmap(bitmap, 0f, 0f, paint)

                    canvas.restoreToCount(count)
                }
            }
        }

        val maxSymbols = maxSymbols
        val counter = symbolCounter
        // Drawn only for a positive limit and non-zero visibility, the same test
        // excessBottomHeight uses.
        val shouldDrawSymbolCounter = this.maxSymbols > 0 && counter.visibilityFraction != 0f
        val underline = underline

        if (shouldDrawSymbolCounter) {
            val length = editText?.text?.length ?: 0
            if (maxSymbols <= 0) {
                throw IllegalArgumentException()
            }

            // An empty field shows a string formatted with the limit; otherwise the remaining
            // count, e.g. limit 100 with 30 characters gives 70.
            val counterNumber = if (length == 0) {
                context.getString(R.string.dolyame_sf_max_symbol_counter_empty, maxSymbols)
            } else {
                context.getString(R.string.dolyame_sf_max_symbol_counter_remaining, maxSymbols - length)
            }
            val excessHeight = excessBottomHeight.toFloat()

            // Counter box: its right edge sits rightInset from the view edge, its width is the
            // text width plus leftInset on both sides, and the text starts one leftInset inside
            // it.
            val counterRight = width - counter.rightInset
            val counterLeft = counterRight - (2 * counter.leftInset + counter.textPaint.measureText(counterNumber))
            // The baseline sits in the bottom strip reserved by excessBottomHeight, lowered by
            // bottomOffset and raised by the descent so descenders fit.
            val counterTop = height.toFloat() - counter.excessBottomHeight + counter.bottomOffset - counter.textPaint.descent()

            canvas.drawText(
                counterNumber,
                counter.leftInset + counterLeft,
                counterTop,
                counter.textPaint,
            )

            // The underline splits into solid segments left and right of the counter box, while
            // the segment under the box fades as the counter appears: visibilityFraction 1 gives
            // alpha 0, a gap.
            if (drawUnderline) {
                underline.drawFully(canvas, 0f, counterLeft.coerceAtLeast(0f), height - excessHeight)
                underline.drawFully(canvas, counterRight, width.toFloat(), height - excessHeight)
                underline.draw(canvas, counterLeft, counterRight, height - excessHeight, 1 - counter.visibilityFraction)
            }
        } else {
            // Without a counter no strip is reserved, so the line sits at the very bottom.
            if (drawUnderline) {
                underline.drawFully(canvas, 0f, width.toFloat(), height.toFloat())
            }
        }
    }

    /**
     * LinearLayout lays children out in the height minus the counter strip; the edit text's box is
     * then mapped into this layout's coordinates to get textBounds.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom - excessBottomHeight)

        editText?.let { editText ->
            tempRect.set(0, 0, editText.width, editText.height)
            val matrix = ViewCoordinateUtils.tempMatrix
            matrix.reset()

            ViewCoordinateUtils.offsetDescendantMatrix(this, editText, matrix)
            val selfRect = ViewCoordinateUtils.tempRectF.apply {
                set(tempRect)
                matrix.mapRect(this)
            }
            // Rounds each mapped edge to the nearest pixel.
            tempRect.set((selfRect.left + 0.5f).toInt(), (selfRect.top + 0.5f).toInt(), (selfRect.right + 0.5f).toInt(), (selfRect.bottom + 0.5f).toInt())

            // Compound paddings exclude padding and compound drawables, so textBounds covers only
            // the area where text is drawn.
            val left = tempRect.left + editText.compoundPaddingLeft
            val right = tempRect.right - editText.compoundPaddingRight
            val top = tempRect.top + editText.compoundPaddingTop
            val bottom = tempRect.bottom - editText.compoundPaddingBottom

            textBounds.set(left, top, right, bottom)
            updateGradientShader()

            if (hintEnabled) {
                // extraHeight is the vertical space beyond the edit text; the collapsed label plus
                // its margin are centred in it.
                val extraHeight = measuredHeight - editText.measuredHeight - excessBottomHeight

                val collapsedHeight = collapsedTextSize + collapsedLabelBottomMargin

                // E.g. extraHeight 40 and collapsedHeight 48 give (40 - 48) / 2 = -4; integer
                // division truncates toward zero.
                val collapsedTop = (extraHeight - collapsedHeight) / 2
                val offset = DimensionUtils.dpToPxInt(-2, context) + collapsedTop

                // Clamped at 0 so the label never starts above the top edge.
                val collapsedOffset = offset.coerceAtLeast(0)
                collapsedRect.set(left, collapsedOffset, right, collapsedTextSize + collapsedOffset)

                val realHeightCorrection = extraHeight / 2

                // E.g. collapsedHeight 48, collapsedOffset 0 and extraHeight 40 give 48 + 0 - 20 =
                // 28, so the edit text moves 28 px down; the clamp means it is never moved up.
                val editTextOffset = (collapsedHeight + collapsedOffset - realHeightCorrection).coerceAtLeast(0)
                editText.layout(tempRect.left, tempRect.top + editTextOffset, tempRect.right, tempRect.bottom + editTextOffset)
                // textBounds moves with the edit text so the expanded hint stays over the text.
                textBounds.offset(0, editTextOffset)
            }
        }

        updateGradientShader()
        // Reapplies the fraction so textPosition follows the new rects.
        setExpansionFraction(mCurrentFraction)
    }

    /**
     * Height of the strip kept below the edit text for the counter; 0 when the counter is hidden,
     * so measure, layout and draw agree.
     */
    private val excessBottomHeight: Int
        get() {
            with(symbolCounter) {
                return if (maxSymbols > 0 && visibilityFraction != 0f) {
                    this.excessBottomHeight
                } else {
                    0
                }
            }
        }

    /**
     * Adds the counter strip to the measured height unless the parent fixed it; AT_MOST still
     * respects the limit, e.g. 100 px plus a 20 px strip under a 110 px limit gives 110.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> return
            MeasureSpec.AT_MOST -> {
                setMeasuredDimension(
                    measuredWidth,
                    min(
                        measuredHeight + excessBottomHeight,
                        MeasureSpec.getSize(heightMeasureSpec),
                    ),
                )
            }
            MeasureSpec.UNSPECIFIED -> {
                setMeasuredDimension(
                    measuredWidth,
                    measuredHeight + excessBottomHeight,
                )
            }
        }
    }

    /**
     * Draws the bottom line in colours from a state selector; its thickness follows focus or
     * pseudo focus in this layout's drawable state.
     */
    private inner class Underline {

        private val thinStrokeWidth: Float = DimensionUtils.dpToPx(context, 0.5f)
        private val thickStrokeWidth: Float = DimensionUtils.dpToPx(context, 2f)

        /**
         * Loaded once when the layout is constructed.
         */
        val lineColor = ResourcesCompat.getColorStateList(resources, R.color.dolyame_sf_row_bg_selector, context.theme)!!

        val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

        fun drawFully(canvas: Canvas, lineLeft: Float, lineRight: Float, lineY: Float) {
            return draw(canvas, lineLeft, lineRight, lineY, 1f)
        }

        fun draw(canvas: Canvas, lineLeft: Float, lineRight: Float, lineY: Float, alpha: Float) {
            // 2dp when focused or pseudo-focused, otherwise 0.5dp.
            val strokeWidth = if (drawableState.contains(STATE_FOCUSED) || drawableState.contains(STATE_PSEUDO_FOCUS)) {
                thickStrokeWidth
            } else {
                thinStrokeWidth
            }
            paint.strokeWidth = strokeWidth
            // Maps 0..1 to 0..255, e.g. 0.5 gives 128 after rounding 127.5; this replaces any
            // alpha from the state colour set in drawableStateChanged.
            paint.alpha = (alpha * 255).roundToInt()

            // The centre is raised by half the stroke so the whole line lies above lineY and is
            // not clipped at the bottom edge.
            canvas.drawLine(lineLeft, lineY - strokeWidth / 2, lineRight, lineY - strokeWidth / 2, paint)
        }
    }

    /**
     * Geometry and paint for the counter; its excessBottomHeight and visibilityFraction decide
     * whether space is reserved and how far the underline opens.
     */
    private inner class SymbolCounter {

        val rightInset = DimensionUtils.dpToPx(context, 10f)
        val leftInset = DimensionUtils.dpToPx(context, 10f)
        val bottomOffset = DimensionUtils.dpToPxInt(5, context)

        /**
         * Extra height reserved below the edit text while the counter is visible.
         */
        var excessBottomHeight = 0

        val animationDuration = 150L

        /**
         * 0 hides the counter and its strip; 1 opens the underline gap fully.
         */
        var visibilityFraction = 0f

        val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
            textSize = DimensionUtils.dpToPx(context, 12f)
            color = ResourcesCompat.getColor(resources, R.color.dolyame_sf_text_color_secondary, context.theme)
            alpha = 0
        }

        var visibilityAnimator: ValueAnimator? = null
    }
}
