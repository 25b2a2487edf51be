/*
 * A radio-box list item built on ConstraintLayout that draws a RadioBoxItem.State. bindState
 * stores the state, applies size, margins and the selected and enabled flags, picks a state-list
 * background, fades and greys out content when disabled, and fills the icon, image, title, caption
 * and label. The stored state is read later by the click listener, which writes the current flags
 * back and calls onClick, and by dispatchDraw, which paints a diagonal line over a disabled item.
 * The title and caption can be switched to centred layout and back to their inflated constraints,
 * which are captured once at construction.
 */
package ru.melvilor.dmbonus.uikit.radiobox

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import ru.melvilor.dmbonus.ext.getDrawableCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.uikit.base.builder.stateListDrawable
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.databinding.UikitRadioBoxItemBinding
import ru.melvilor.dmbonus.uikit.labeldiscountshort.LabelDiscountShortItem
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.dpToPxDimensionFloat

class RadioBoxItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), RadioBoxItem.View {

    private val binding = UikitRadioBoxItemBinding.inflate(getLayoutInflater(), this)

    /**
     * A single stroke paint shared by both cross lines; drawCrossLine changes its colour before
     * each line.
     */
    private val linePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        isAntiAlias = true
        strokeWidth = STROKE_WIDTH
    }

    /**
     * True only when the bound state is partly available and not selected; the click listener
     * copies it into the stored state.
     */
    private var isPartlyEnabled: Boolean = false

    /**
     * Null until the first bindState; while null, clicks do nothing and no cross line is drawn.
     */
    private var state: RadioBoxItem.State? = null

    /**
     * Must be initialised after binding because it clones the inflated root. It captures the
     * widths before any bind changes them, so changeConstraintsForAlignCenter can restore them
     * later.
     */
    private val initialConstraints = ConstraintSet().apply { clone(binding.root as ConstraintLayout) }

    /**
     * Captures the inflated alignments of the title and caption, so an item that was centred can
     * be rebound as uncentred.
     */
    private val initialTextAlignments = mapOf(
        binding.uikitRadioBoxValueView.id to binding.uikitRadioBoxValueView.textAlignment,
        binding.uikitRadioBoxCaptionView.id to binding.uikitRadioBoxCaptionView.textAlignment
    )

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setPaddingOrSkip(DpRectPresets.presetRect132)
        setOnClickListener {
            val state = state ?: return@setOnClickListener
            // Writes the view's current selected and partly-available flags back into the stored
            // state; enabled stays false for an item bound as disabled. The callback is given the
            // local captured value.
            this.state = state.copy(
                isSelected = isSelected,
                isEnabled = isEnabled && state.isEnabled,
                isPartlyAvailable = isPartlyEnabled
            )
            state.onClick?.invoke(state)
        }
    }

    private companion object {

        private const val LABEL_ID_VIEW: String = "uikit_radio_box_label_view"

        private const val DISABLE_ALPHA_CONTENT: Float = 0.5f
        private const val ENABLED_ALPHA_CONTENT: Float = 1.0f

        /**
         * One dp converted to pixels once. It is used both as the line thickness and as the
         * vertical offset of the underlying cross line.
         */
        val STROKE_WIDTH = dpToPxDimensionFloat(1.dp)
    }

    private fun populateCaptureText(state: RadioBoxItem.State) {
        with(binding.uikitRadioBoxCaptionView) {
            // The caption is hidden when it is null or empty, but its style, text and constraints
            // are still applied.
            visibility = if (state.caption.isNullOrEmpty()) View.GONE else View.VISIBLE
            setTextStyle(state.textStyleCaption)
            text = state.caption

            changeConstraintsForAlignCenter(state, this)
        }
    }

    private fun populateImage(imageView: ImageView, value: ImageValue?) {
        imageView.run {
            if (value != null) {
                visibility = View.VISIBLE
                imageView.load(value)
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun populateImageUrl(state: RadioBoxItem.State) {
        with(binding.uikitRadioBoxImageView) {
            populateImage(this, state.image)
        }
    }

    private fun populateLabel(state: RadioBoxItem.State) {
        with(binding.uikitRadioBoxLabelView) {
            // Only hasLabel is read from the state; the label is always bound with the same fixed
            // id.
            if (state.hasLabel) {
                visibility = View.VISIBLE
                bindState(
                    LabelDiscountShortItem.State(LABEL_ID_VIEW)
                )
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun populateLandingIcon(state: RadioBoxItem.State) {
        with(binding.uikitRadioBoxIconView) {
            populateImage(this, state.icon)
        }

        // A disabled item gets a zero-saturation filter, which renders its icon in greyscale. The
        // filter is cleared otherwise because the view may be rebound with a different state.
        if (!state.isEnabled) {
            binding.uikitRadioBoxIconView.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
                setSaturation(0f)
            })
        } else {
            binding.uikitRadioBoxIconView.clearColorFilter()
        }
    }

    private fun populateValueText(state: RadioBoxItem.State) {

        with(binding.uikitRadioBoxValueView) {
            visibility = View.VISIBLE
            text = state.title
            setTextStyle(state.textStyleTitle)

            changeConstraintsForAlignCenter(state, this)
        }
    }

    private fun setBackground(state: RadioBoxItem.State) {
        // The view's own isSelected flag decides which drawable shows. The partly-selected look
        // appears only when the item is both partly available and enabled.
        binding.root.background = stateListDrawable {
            selected { getDrawableCompat(R.drawable.uikit_radio_box_item_background_selected_state) }
            unselected {
                getDrawableCompat(
                    if (state.isPartlyAvailable && state.isEnabled) {
                        R.drawable.uikit_radio_box_item_background_partly_selected_state
                    } else {
                        R.drawable.uikit_radio_box_item_background_unselected_state
                    }
                )
            }
        }
    }

    private fun setMinHeight(state: RadioBoxItem.State) {
        // With a null minHeight, nothing is changed, so any earlier minimum height stays in place.
        state.minHeight?.let {
            this@RadioBoxItemView.setMinHeight(it.value)
        }
    }

    override fun bindState(state: RadioBoxItem.State) {
        this.state = state

        setWidth(state.width.value)
        setHeight(state.height.value)

        setMarginsOrSkip(state.margin)

        setMinHeight(state)
        isSelected = state.isSelected
        // isInteractiveWhenDisabled keeps the view clickable while it still looks disabled. The
        // alpha and the cross line both follow state.isEnabled, not the view's isEnabled.
        isEnabled = state.isEnabled || state.isInteractiveWhenDisabled
        // A selected item never shows the partly-available flag.
        isPartlyEnabled = state.isPartlyAvailable && !state.isSelected

        setBackground(state)
        checkEnabledAndSetAlphaContent()

        populateLandingIcon(state)
        populateImageUrl(state)

        populateValueText(state)
        populateCaptureText(state)

        populateLabel(state)
    }

    private fun checkEnabledAndSetAlphaContent() {
        val alpha = if (state?.isEnabled == false) DISABLE_ALPHA_CONTENT else ENABLED_ALPHA_CONTENT

        with(binding) {
            uikitRadioBoxIconView.alpha = alpha
            uikitRadioBoxImageView.alpha = alpha
            uikitRadioBoxValueView.alpha = alpha
            uikitRadioBoxCaptionView.alpha = alpha
            uikitRadioBoxLabelView.alpha = alpha
        }
    }

    private fun changeConstraintsForAlignCenter(state: RadioBoxItem.State, view: View) {
        // Center-aligned items get a zero-width constraint and centred text; other items get the
        // width constraint and text alignment they were inflated with.
        val viewId = view.id
        val layout = binding.root as ConstraintLayout
        val initial = initialConstraints.getConstraint(viewId).layout

        val set = ConstraintSet()
        // Cloning the live layout keeps the current constraints of all other children, so only
        // this view's width settings change.
        set.clone(layout)
        // A width of 0 is a match-constraint width, so a centred view stretches between its
        // constraints.
        set.getConstraint(viewId).layout.mWidth = if (state.alignCenter) 0 else initial.mWidth
        set.getConstraint(viewId).layout.widthDefault = if (state.alignCenter) 0 else initial.widthDefault
        set.applyTo(layout)

        view.textAlignment = if (state.alignCenter) {
            TEXT_ALIGNMENT_CENTER
        } else {
            // Falls back to the current alignment if the view id is not in the snapshot map.
            initialTextAlignments[viewId] ?: view.textAlignment
        }
    }

    private fun drawCrossLine(canvas: Canvas) {
        // The line runs from the bottom-left to the top-right of the padded content area. For
        // example, with height 100 and top and bottom padding 8, it goes from y=92 to y=8.
        val startX = paddingLeft.toFloat()
        val endY = height - paddingBottom.toFloat()
        val endX = width - paddingRight.toFloat()
        val startY = paddingTop.toFloat()

        with(linePaint) {
            color = getColor(ColorToken.Base.light4)
            // The light4 line is drawn first, shifted up by one stroke width. The light1 line is
            // then drawn on top, so the darker one shows as an edge above it.
            canvas.drawLine(startX, endY - STROKE_WIDTH, endX, startY - STROKE_WIDTH, this)
            color = getColor(ColorToken.Base.light1)
            canvas.drawLine(startX, endY, endX, startY, this)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The cross line is drawn after the children so that it lies over their content.
        super.dispatchDraw(canvas)
        if (state?.isEnabled == false) drawCrossLine(canvas)
    }
}
