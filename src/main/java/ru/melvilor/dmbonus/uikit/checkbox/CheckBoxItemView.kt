/*
 * A checkbox row built in code: a ConstraintLayout holds a check box, an optional image or one of
 * two color wheel views to its right, an error line under the box and a divider at the bottom. The
 * children are created once in init and placed by one ConstraintSet that uses a barrier. bindState
 * then pushes a CheckBoxItem.State into every child. The bound state is kept and changed in place:
 * a click writes the new checked value into it, calls its onClick and, if it showed an error,
 * clears the error and rebinds the same object.
 */
package ru.melvilor.dmbonus.uikit.checkbox

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import ru.melvilor.dmbonus.ext.applyPaddings
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setPaddings
import ru.melvilor.dmbonus.uikit.IMAGE_SIZE_40
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelImageItemView
import ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItem
import ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItemView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.DimensionUtils

class CheckBoxItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), CheckBoxItem.View {

    /**
     * Last bound state, null until bindState runs; before that the check box click listener does
     * nothing beyond the toggle itself.
     */
    private var state: CheckBoxItem.State? = null
    /**
     * Child references, each assigned inside its create function during init, so they are non-null
     * once construction ends.
     */
    private var checkBoxView: AppCompatCheckBox? = null
    private var imageView: ImageView? = null
    private var wheelView: ColorWheelItemView? = null
    private var wheelImageView: ColorWheelImageItemView? = null
    private var dividerView: View? = null
    private var errorView: CompoundIconTextItemView? = null

    /**
     * Children must be added before updateConstraintsViews, because clone(this) copies constraints
     * only for the children that already exist.
     */
    init {
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        addView(createCheckBoxView())
        addView(createImageView())
        addView(createColorWheelView())
        addView(createColorWheelImageView())
        addView(createDividerView())
        addView(createErrorView())
        updateConstraintsViews()
        // A tap anywhere on the row goes through the check box's performClick, which toggles it
        // and runs its listener.
        setOnClickListener {
            checkBoxView?.performClick()
        }
    }

    /**
     * populateWheelView reads state.image, so an image always wins over a color wheel. A null
     * height or a null image leaves the height unchanged or hides the image view.
     */
    override fun bindState(state: CheckBoxItem.State) {
        this.state = state
        populateSize(state)
        populateCheckBoxView(state)
        populateImageView(state)
        populateWheelView(state)
        populateErrorView(state)
        populatePadding(state)
        isEnabled = state.isEnabled
        // INVISIBLE rather than GONE keeps the divider's 1dp height and its top margin in the
        // layout, so row height does not change with the flag.
        dividerView?.visibility = if (state.isHasDivider) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Width 0 lets the box stretch from the parent start to the barrier. LinkMovementMethod makes
     * clickable spans in the title respond.
     */
    private fun createCheckBoxView(): View {
        return CustomAppCompatCheckBox(context).apply {
            id = CHECK_BOX_ID
            layoutParams = LayoutParams(0, WRAP_CONTENT)
            minimumHeight = 0
            includeFontPadding = false
            setBackgroundColor(Color.TRANSPARENT)
            movementMethod = LinkMovementMethod.getInstance()
            // performClick toggles the box before calling this listener, so isChecked already
            // holds the new value here.
            setOnClickListener {
                state?.apply {
                    isSelected = isChecked
                    onClick?.invoke(this)
                    // The first click after an error clears it; rebinding swaps back to the normal
                    // button drawable and hides the error view.
                    if (isError) {
                        isError = false
                        errorText = null
                        bindState(this)
                    }
                }
            }
            checkBoxView = this
        }
    }

    /**
     * Fixed 24dp square, unlike the plain wheel, which wraps its content.
     */
    private fun createColorWheelImageView(): View {
        return ColorWheelImageItemView(context).apply {
            id = WHEEL_COLOR_ID
            layoutParams = LayoutParams(
                COLOR_IMAGE_WHEEL_SIZE,
                COLOR_IMAGE_WHEEL_SIZE
            )
            wheelImageView = this
        }
    }

    private fun createColorWheelView(): View {
        return ColorWheelItemView(context).apply {
            id = WHEEL_ID
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            wheelView = this
        }
    }

    /**
     * Width 0 spans parent start to parent end, as set in updateConstraintsViews.
     */
    private fun createDividerView(): View {
        return View(context).apply {
            id = DIVIDER_ID
            layoutParams = LayoutParams(0, DIVIDER_HEIGHT)
            setBackgroundColor(getColor(ColorToken.Border.primary))
            dividerView = this
        }
    }

    /**
     * Width 0 makes the error line match the check box's horizontal extent.
     */
    private fun createErrorView(): View {
        return CompoundIconTextItemView(context).apply {
            id = ERROR_VIEW_ID
            layoutParams = LayoutParams(0, WRAP_CONTENT)
            errorView = this
        }
    }

    /**
     * Sized directly from IMAGE_SIZE_40's width and height values.
     */
    private fun createImageView(): View {
        return ImageView(context).apply {
            id = IMAGE_ID
            layoutParams = LayoutParams(IMAGE_SIZE_40.width.value, IMAGE_SIZE_40.height.value)
            imageView = this
        }
    }

    /**
     * The row's isEnabled is set only after this runs, so the text color below depends on the
     * check box's own isEnabled, which is taken from the state just above.
     */
    private fun populateCheckBoxView(state: CheckBoxItem.State) {
        checkBoxView?.apply {
            gravity = state.alignment
            isChecked = state.isSelected
            isEnabled = state.isEnabled
            if (state.isError) {
                setButtonDrawable(R.drawable.checkbox_item_error_view_button)
            } else {
                setButtonDrawable(R.drawable.checkbox_item_view_button)
            }
            // An empty title clears the text and sets the small padding. Style and color are left
            // as they were.
            if (state.title.isEmpty()) {
                applyPaddings(DpRectPresets.presetRect001)
                text = state.title
            } else {
                applyPaddings(DpRectPresets.presetRect070)
                text = state.title
                setTextStyle(state.style)
                // Enabled text uses the style color, or Base.dark if the style has none. Disabled
                // text always uses Base.light1.
                setTextColor(
                    if (isEnabled) {
                        state.style.color?.getColor(context) ?: getColor(ColorToken.Base.dark)
                    } else {
                        getColor(ColorToken.Base.light1)
                    }
                )
            }
        }
    }

    /**
     * A non-null errorText becomes a copy of COMPOUND_STATE with that text. For example, an error
     * value of "Required" shows the attention icon beside "Required". A null errorText collapses
     * the view with GONE.
     */
    private fun populateErrorView(state: CheckBoxItem.State) {
        val errorState = state.errorText?.let {
            COMPOUND_STATE.copy(text = it.value.toString())
        }
        errorView?.apply {
            if (errorState != null) {
                bindState(errorState)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Disabled content is drawn at half alpha. The also/run pair shows the image when state.image
     * is set and hides the view otherwise, since also returns its non-null receiver.
     */
    private fun populateImageView(state: CheckBoxItem.State) {
        imageView?.apply {
            isEnabled = state.isEnabled
            alpha = if (isEnabled) ENABLE_ALPHA_CONTENT else DISABLE_ALPHA_CONTENT
            state.image?.also {
                setMarginRect(DpRectPresets.presetRect070)
                load(it)
                visibility = View.VISIBLE
            } ?: kotlin.run {
                visibility = View.GONE
            }
        }
    }

    /**
     * Left and right go on the row as padding. Top becomes the check box's top margin, and bottom
     * becomes the divider's top margin, which is the gap above the divider. Every value is
     * converted from dp to px.
     */
    private fun populatePadding(state: CheckBoxItem.State) {
        val paddings = state.paddings
        setPaddings(
            left = DimensionUtils.dpToPx(paddings.left),
            right = DimensionUtils.dpToPx(paddings.right)
        )
        checkBoxView?.setTopMargin(DimensionUtils.dpToPx(paddings.top))
        dividerView?.setTopMargin(DimensionUtils.dpToPx(paddings.bottom))
    }

    private fun populateSize(state: CheckBoxItem.State) {
        state.height?.also {
            setHeight(it.value, this@CheckBoxItemView)
        }
    }

    /**
     * The wheel view is picked by the class named in colorWheelState.intoView. A null state or any
     * other class selects none, which leaves both wheels hidden.
     */
    private fun populateWheelView(state: CheckBoxItem.State) {
        var colorWheelView: View? = null
        var colorWheel: ColorWheelItem.View? = null
        state.colorWheelState?.also {
            when (state.colorWheelState?.intoView) {
                ColorWheelImageItemView::class.java -> {
                    colorWheelView = wheelImageView
                    colorWheel = wheelImageView
                }
                ColorWheelItemView::class.java -> {
                    colorWheelView = wheelView
                    colorWheel = wheelView
                }
            }
        }
        // Both wheels are hidden first, so switching kinds between binds never leaves the previous
        // one visible.
        wheelImageView?.visibility = View.GONE
        wheelView?.visibility = View.GONE
        colorWheelView?.apply {
            isEnabled = state.isEnabled
            alpha = if (isEnabled) ENABLE_ALPHA_CONTENT else DISABLE_ALPHA_CONTENT
            if (state.image == null) {
                visibility = View.VISIBLE
                state.colorWheelState?.apply {
                    colorWheel?.bindState(this)
                }
            } else {
                colorWheelView?.visibility = View.GONE
            }
        }
    }

    /**
     * The check box, error view and divider link to each other both ways, top to bottom, forming a
     * vertical chain between the parent's top and bottom.
     */
    private fun updateConstraintsViews() {
        val constraints = ConstraintSet()
        constraints.clone(this)
        constraints.connect(CHECK_BOX_ID, START, PARENT_ID, START)
        constraints.connect(CHECK_BOX_ID, TOP, PARENT_ID, TOP)
        constraints.connect(CHECK_BOX_ID, END, BARRIER_ID, START)
        constraints.connect(CHECK_BOX_ID, BOTTOM, ERROR_VIEW_ID, TOP)

        // These three views share one slot to the right of the check box and are the barrier's
        // references.
        val referencedIds = IntArray(3) { 0 }

        referencedIds[0] = IMAGE_ID
        // Each trailing view spans from the check box end to the parent end and is centred
        // vertically on the check box.
        constraints.connect(referencedIds[0], START, CHECK_BOX_ID, END)
        constraints.connect(referencedIds[0], END, PARENT_ID, END)
        constraints.connect(referencedIds[0], TOP, CHECK_BOX_ID, TOP)
        constraints.connect(referencedIds[0], BOTTOM, CHECK_BOX_ID, BOTTOM)

        referencedIds[1] = WHEEL_ID
        constraints.connect(referencedIds[1], START, CHECK_BOX_ID, END)
        constraints.connect(referencedIds[1], END, PARENT_ID, END)
        constraints.connect(referencedIds[1], TOP, CHECK_BOX_ID, TOP)
        constraints.connect(referencedIds[1], BOTTOM, CHECK_BOX_ID, BOTTOM)

        referencedIds[2] = WHEEL_COLOR_ID
        constraints.connect(referencedIds[2], START, CHECK_BOX_ID, END)
        constraints.connect(referencedIds[2], END, PARENT_ID, END)
        constraints.connect(referencedIds[2], TOP, CHECK_BOX_ID, TOP)
        constraints.connect(referencedIds[2], BOTTOM, CHECK_BOX_ID, BOTTOM)

        constraints.connect(ERROR_VIEW_ID, START, CHECK_BOX_ID, START)
        constraints.connect(ERROR_VIEW_ID, TOP, CHECK_BOX_ID, BOTTOM)
        constraints.connect(ERROR_VIEW_ID, END, CHECK_BOX_ID, END)
        constraints.connect(ERROR_VIEW_ID, BOTTOM, DIVIDER_ID, TOP)

        constraints.connect(DIVIDER_ID, START, PARENT_ID, START)
        constraints.connect(DIVIDER_ID, TOP, ERROR_VIEW_ID, BOTTOM)
        constraints.connect(DIVIDER_ID, END, PARENT_ID, END)
        constraints.connect(DIVIDER_ID, BOTTOM, PARENT_ID, BOTTOM)
        // Bias 1 pulls the divider toward the parent bottom when the row has extra height, for
        // example one set through populateSize.
        constraints.getConstraint(DIVIDER_ID).layout.verticalBias = 1f

        // Barrier over the image and both color wheels, the check box ends at it (getParameters
        // makes its constraint: the barrier is no child view, so getConstraint would give null)
        constraints.getParameters(BARRIER_ID).layout.apply {
            mHelperType = 1
            mBarrierDirection = Barrier.START
            mBarrierMargin = 0
            mIsGuideline = false
            mReferenceIds = referencedIds
        }
        // Writes the finished set back onto the children.
        constraints.applyTo(this)
    }

    /**
     * Setting the value does not go through the click listener, so the bound state is not updated
     * and onClick is not called.
     */
    var isChecked: Boolean
        get() = checkBoxView?.isChecked == true
        set(value) {
            checkBoxView?.isChecked = value
        }

    /**
     * IDs are generated once and shared by every instance. They only need to be unique among the
     * children of one row.
     */
    companion object {
        private const val DISABLE_ALPHA_CONTENT = 0.5f
        private const val ENABLE_ALPHA_CONTENT = 1f

        private val DIVIDER_HEIGHT = DimensionUtils.dpToPx(Dp(1f))
        private val COLOR_IMAGE_WHEEL_SIZE = DimensionUtils.dpToPx(Dp(24f))

        val CHECK_BOX_ID = generateViewId()
        val IMAGE_ID = generateViewId()
        val WHEEL_ID = generateViewId()
        val WHEEL_COLOR_ID = generateViewId()
        val DIVIDER_ID = generateViewId()
        val BARRIER_ID = generateViewId()
        val ERROR_VIEW_ID = generateViewId()

        /**
         * Template for the error line; populateErrorView copies it and replaces only the text.
         */
        val COMPOUND_STATE = CompoundIconTextItem.State(
            id = "error_compound_id",
            iconLeft = CompoundIconTextItem.Icon(
                ImageValue.Res(R.drawable.ic_other_attention),
                Gravity.TOP
            ),
            iconSize = DimensionUtils.dpToPx(Dp(24f)),
            iconPadding = DimensionUtils.dpToPx(Dp(16f)),
            textAppearance = ru.melvilor.dmbonus.zoo.R.style.Regular_70_NoteNormal,
            width = ViewDimension.MatchConstraint
        )
    }
}
