/*
 * Builds an input field by inflating a layout into this FrameLayout, binding its edit text, two
 * side containers, text input layout and overlay frame by hand, then applying the XML attributes
 * for label, margins, floating label, text and input type. Most public methods forward to the
 * bound DolyameXTextInputLayout or StateEditText. The overlay and textEditable work together:
 * updateHelperVisibility shows the overlay only while the field is neither editable nor focused,
 * and setViewClickListener puts clicks on it. Child state goes into this view's own SavedState,
 * not the window's shared map, and playErrorShake keeps its running animation in errorAnimator.
 */
package ru.tinkoff.dolyame.sdk.ui.notsmartfields.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.jvm.internal.Ref
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.analytics.DimensionUtils
import ru.tinkoff.dolyame.sdk.databinding.DolyameSmartInputLayoutBinding
import ru.tinkoff.dolyame.sdk.ui.notsmartfields.util.EaseInterpolator

class DolyameSmartInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    /**
     * Built once in init from the inflated children, so every property and setter below can rely
     * on all six views being present.
     */
    @JvmField
    val binding: DolyameSmartInputLayoutBinding

    /**
     * Public field with no side effect on write; setTextChangedListener assigns this same field.
     */
    @JvmField
    var textChangedListener: ((Editable?) -> Unit)? = null
    @JvmField
    var focusChangeListener: ((StateEditText?) -> Unit)? = null
    @JvmField
    var nextPressedListener: (() -> Unit)? = null

    /**
     * Holds the animator from the latest playErrorShake so the next call can cancel it before
     * starting another.
     */
    @JvmField
    var errorAnimator: ValueAnimator? = null
    /**
     * Read by updateHelperVisibility to decide whether the overlay is shown; written through
     * setTextEditable.
     */
    @JvmField
    var textEditable: Boolean = true

    init {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and
        // findViewById below searches them.
        LayoutInflater.from(context).inflate(R.layout.dolyame_sf_input_layout, this, true)

        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // without one of these IDs fails here and not on later use.
        val editTextView = findViewById<StateEditText>(R.id.edit_text)
            ?: throw missingViewException(R.id.edit_text)
        val leftContainerView = findViewById<LinearLayout>(R.id.left_baubles_container)
            ?: throw missingViewException(R.id.left_baubles_container)
        val rightContainerView = findViewById<LinearLayout>(R.id.right_baubles_container)
            ?: throw missingViewException(R.id.right_baubles_container)
        val textInputLayoutView = findViewById<DolyameXTextInputLayout>(R.id.text_input_layout)
            ?: throw missingViewException(R.id.text_input_layout)
        val touchInterceptorView = findViewById<FrameLayout>(R.id.touch_interceptor)
            ?: throw missingViewException(R.id.touch_interceptor)

        binding = DolyameSmartInputLayoutBinding(
            this,
            editTextView,
            leftContainerView,
            rightContainerView,
            textInputLayoutView,
            touchInterceptorView
        )

        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // onMeasure uses this value to keep children from being measured smaller than one row.
        minimumHeight = this.resources.getDimensionPixelSize(R.dimen.dolyame_sf_min_row_height)
        setLayoutParams(layoutParams)

        // With these flags off, the normal save and restore pass skips these children;
        // onSaveInstanceState and onRestoreInstanceState handle them in a private array instead.
        binding.textInputLayout.isSaveFromParentEnabled = false
        binding.touchInterceptor.isSaveFromParentEnabled = false

        binding.textInputLayout.listeners += LayoutStateListener(this)
        binding.editText.addTextChangedListener(LayoutTextChangeWatcher(this))
        binding.editText.setOnEditorActionListener(EditorActionListener(this))

        // Attributes are read by index into the styleable: 4 label, 2 start margin, 3 end margin,
        // 1 floating label, 5 text, 0 input type.
        val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.DolyameSmartInputLayout)
        // The label is set before setFloatingLabelEnabled runs, so the hint already holds text
        // when hint mode is changed.
        attrsArray.getString(4)?.let { setLabel(it) }
        if (attrsArray.hasValue(2)) {
            // KEEP_CURRENT_END keeps the existing right margin, so setting only the start margin
            // leaves the end margin alone; the block below does the reverse.
            applyMargins(
                start = attrsArray.getDimensionPixelOffset(2, DEFAULT),
                end = DEFAULT,
                flags = KEEP_CURRENT_END
            )
        }
        if (attrsArray.hasValue(3)) {
            applyMargins(
                start = DEFAULT,
                end = attrsArray.getDimensionPixelOffset(3, DEFAULT),
                flags = KEEP_CURRENT_START
            )
        }
        // Defaults to true when the attribute is absent.
        setFloatingLabelEnabled(attrsArray.getBoolean(1, true))
        // setText also moves the cursor to the end of the XML text.
        attrsArray.getString(5)?.let { setText(it) }
        if (attrsArray.hasValue(0)) {
            // Only applied when present, so the edit text keeps its own input type otherwise.
            binding.editText.inputType = attrsArray.getInt(0, InputType.TYPE_NULL)
        }
        // The TypedArray must be recycled once all reads are done.
        attrsArray.recycle()

    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        // A bounded spec smaller than the minimum becomes EXACTLY the minimum; UNSPECIFIED specs
        // pass through because they place no limit.
        val fixedHeightSpec = if (heightMode != MeasureSpec.UNSPECIFIED && height < minimumHeight) {
            MeasureSpec.makeMeasureSpec(minimumHeight, MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }

        val fixedWidthSpec = if (widthMode != MeasureSpec.UNSPECIFIED && width < minimumWidth) {
            MeasureSpec.makeMeasureSpec(minimumWidth, MeasureSpec.EXACTLY)
        } else {
            widthMeasureSpec
        }

        // Children are measured against the enlarged specs, so their content is laid out at least
        // at the minimum size.
        super.onMeasure(fixedWidthSpec, fixedHeightSpec)

        // The view then reports the size the parent offered, not the enlarged one. Example:
        // minimumHeight 56 px with AT_MOST 40 px gives children EXACTLY 56 px, but the measured
        // height is 40 px, while the width keeps whatever super measured.
        if (fixedWidthSpec != widthMeasureSpec && fixedHeightSpec != heightMeasureSpec) {
            setMeasuredDimension(width, height)
        } else {
            if (fixedWidthSpec != widthMeasureSpec) {
                setMeasuredDimension(width, measuredHeight)
            }
            if (fixedHeightSpec != heightMeasureSpec) {
                setMeasuredDimension(measuredWidth, height)
            }
        }
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)

    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Expects the SavedState written by onSaveInstanceState below.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)

        repeat(childCount) {
            // Each child restores from the private array, matching the per-child save loop below.
            getChildAt(it).restoreHierarchyState(savedState.childStates)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // Child states are keyed by view ID in this array only, so several instances holding the
        // same inner IDs do not overwrite one another's entries.
        val parcelable = SavedState(super.onSaveInstanceState()!!)
        parcelable.childStates = SparseArray()

        repeat(childCount) {
            // Calling saveHierarchyState on the child directly ignores its save-from-parent flag,
            // so children switched off in init are still saved here.
            getChildAt(it).saveHierarchyState(parcelable.childStates)
        }

        return parcelable
    }

    val textInputLayout: DolyameXTextInputLayout
        get() = binding.textInputLayout

    val editText: StateEditText
        get() = binding.editText

    val leftBaublesContainer: LinearLayout
        get() = binding.leftBaublesContainer

    val rightBaublesContainer: LinearLayout
        get() = binding.rightBaublesContainer

    var maxSymbols: Int
        get() = binding.textInputLayout.maxSymbols
        set(value) { binding.textInputLayout.setMaxSymbols(value) }

    fun setFloatingLabelEnabled(enabled: Boolean) {
        // Only acts on a real change, so repeated calls with the same value do not cause a layout
        // pass.
        if (binding.textInputLayout.hintEnabled != enabled) {
            binding.textInputLayout.hintEnabled = enabled
            // Switching hint mode can change the space the label takes, so the layout is
            // remeasured.
            binding.textInputLayout.requestLayout()
            binding.textInputLayout.animateHint(false)
        }
    }

    fun setLabel(label: String?) {
        binding.textInputLayout.hint = label
        binding.textInputLayout.recycleTextBitmap()
        binding.textInputLayout.animateHint(false)
    }

    fun setPlaceholder(placeholder: String?) {
        binding.textInputLayout.placeholder = placeholder
    }

    var textSize: Float
        get() = binding.textInputLayout.getTextSize()
        set(value) {
            binding.textInputLayout.setTextSize(value)
        }

    fun setAppendix(appendix: String?) {
        binding.textInputLayout.setAppendix(appendix)
    }

    var drawUnderline: Boolean
        get() = binding.textInputLayout.drawUnderline
        set(value) { binding.textInputLayout.drawUnderline = value }

    fun setText(value: String) {
        binding.editText.setText(value)
        // Puts the cursor after the last character; a null text gives position 0.
        binding.editText.setSelection(binding.editText.text?.length ?: 0)
    }

    fun setTextChangedListener(listener: ((Editable?) -> Unit)?) {
        this.textChangedListener = listener
    }

    fun setFocusChangeListener(listener: ((StateEditText?) -> Unit)?) {
        this.focusChangeListener = listener
    }

    fun setErrorState(error: Boolean) {
        binding.editText.setErrorState(error)
    }

    fun setHighlightState(highlight: Boolean) {
        binding.editText.setHighlightState(highlight)
    }

    fun setPseudoFocusState(value: Boolean) {
        binding.editText.setPseudoFocusState(value)
    }

    fun setInputType(inputType: Int) {
        binding.editText.setInputType(inputType)
    }

    fun setLines(lines: Int) {
        binding.editText.setLines(lines)
    }

    fun setMaxLines(maxLines: Int) {
        binding.editText.setMaxLines(maxLines)
    }

    fun setEnabledState(enabled: Boolean) {
        this.setEnabled(enabled)
        binding.textInputLayout.setEnabled(enabled)
        binding.touchInterceptor.setEnabled(enabled)
    }

    fun playErrorShake() {
        // The error state is set even when no animation follows.
        setErrorState(true)

        // An unlaid-out view is not animated.
        if (this.width == 0 || this.height == 0) return

        val delta = DimensionUtils.dpToPx(context, 3f).toFloat()
        // One mutable float shared by the update listener and the end listener for the same
        // animation.
        val offsetRef: Ref.FloatRef = Ref.FloatRef()
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener(ErrorShakeUpdateListener(delta, this, offsetRef))
        // The layer type at start is captured and handed to the end listener.
        val layerType = this.layerType
        animator.addListener(ErrorShakeAnimatorListener(this, offsetRef, layerType))
        animator.duration = 500L
        animator.interpolator = EaseInterpolator()
        // Cancels the shake already running, so only one animator at a time changes this view; the
        // new one replaces it.
        errorAnimator?.cancel()
        animator.start()
        errorAnimator = animator
    }

    fun setOnKeyboardBackPressedListener(listener: (() -> Unit)?) {
        binding.editText.setOnKeyboardBackPressedListener(listener)
    }

    fun setViewClickListener(listener: ((DolyameSmartInputLayout) -> Unit)?) {
        // A null listener only makes the overlay unclickable; a non-null one is wrapped with a
        // reference to this layout.
        if (listener == null) {
            binding.touchInterceptor.setClickable(false)
        } else {
            binding.touchInterceptor.setOnClickListener(ViewClickListener(listener, this))
        }
    }

    fun setTextEditable(textEditable: Boolean) {
        this.textEditable = textEditable
        // Runs before focus is turned off: updateHelperVisibility may turn focusableInTouchMode
        // back on, and for a non-editable field the line below then turns it off again.
        updateHelperVisibility()
        if (!textEditable) {
            binding.editText.setFocusableInTouchMode(false)
        }
    }

    fun setNextPressedListener(listener: (() -> Unit)?) {
        this.nextPressedListener = listener
    }

    fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
            .hideSoftInputFromWindow(binding.editText.windowToken, 0)
    }

    fun requestInputFocus() {
        // Focus must be allowed in touch mode first; otherwise requestFocus fails while the device
        // is in touch mode.
        binding.editText.setFocusableInTouchMode(true)
        binding.editText.forceLayout()
        binding.editText.requestFocus()
    }

    fun updateHelperVisibility() {
        // The overlay is GONE when the edit text has focus or the field is editable, and touch
        // focus is re-enabled; VISIBLE only for a non-editable, unfocused field.
        val v = if (binding.editText.hasFocus() || textEditable) {
            binding.editText.setFocusableInTouchMode(true)
            View.GONE
        } else View.VISIBLE
        binding.touchInterceptor.setVisibility(v)
    }

    val text: String
        get() = binding.editText.text.toString()

    // Flags select which margins keep their current values instead of the passed ones
    private fun applyMargins(
        start: Int = DEFAULT,
        end: Int = DEFAULT,
        flags: Int = DEFAULT_FLAGS
    ) {
        // Flags are bits and can combine: KEEP_CURRENT_START reuses the current leftMargin,
        // KEEP_CURRENT_END the current rightMargin, and the passed value is used otherwise.
        val currentStart = if (flags and KEEP_CURRENT_START != 0) {
            (binding.textInputLayout.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
        } else {
            start
        }
        val currentEnd = if (flags and KEEP_CURRENT_END != 0) {
            (binding.textInputLayout.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
        } else {
            end
        }
        (binding.textInputLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = currentStart
            rightMargin = currentEnd
        }

        // 8 dp in pixels; with density 2 this is 16 px.
        val baseAppendPadding =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics)
        binding.textInputLayout.apply {
            // Right padding shrinks as the end margin grows: 16 px base with a 10 px end margin
            // gives 6 px, and a 20 px margin is clamped to 0.
            setPadding(
                paddingLeft,
                paddingTop,
                (baseAppendPadding - currentEnd).coerceAtLeast(0f).toInt(),
                paddingBottom
            )
            requestLayout()
        }
    }

    private fun missingViewException(id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    class SavedState : BaseSavedState {
        var childStates: SparseArray<Parcelable>? = null

        constructor(superState: Parcelable) : super(superState)

        // Reads the sparse array after the base fields, in the same order writeToParcel writes
        // them.
        constructor(parcel: Parcel, loader: ClassLoader?) : super(parcel) {
            childStates = parcel.readSparseArray(loader)
        }

        @Suppress("UNCHECKED_CAST")
        override fun writeToParcel(destination: Parcel, flags: Int) {
            super.writeToParcel(destination, flags)
            destination.writeSparseArray(childStates as SparseArray<Any>)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState?> =
                object : Parcelable.ClassLoaderCreator<SavedState?> {

                    override fun createFromParcel(parcel: Parcel): SavedState {
                        return SavedState(parcel, null)
                    }

                    override fun createFromParcel(parcel: Parcel, loader: ClassLoader?): SavedState {
                        return SavedState(parcel, loader)
                    }

                    override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
                }
        }

    }

    companion object {
        private const val DEFAULT = 0
        private const val DEFAULT_FLAGS = 0
        /**
         * Bit values so both keep flags can be OR-ed into one argument to applyMargins.
         */
        private const val KEEP_CURRENT_START = 1
        private const val KEEP_CURRENT_END = 2
    }
}
