/*
 * Shows a rounded card with a name, a row of labels and an HTML description that starts clipped to
 * three lines under a show-more button. bindState stores the state, then fills the name, labels
 * and description and sets the button and divider by the state's collapse flag. Tapping show-more
 * clears that flag on the stored state object itself and reruns the description and visibility
 * steps, so binding the same object again keeps the card expanded. Label views are cached by label
 * id and reused across binds.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.detailsinfo

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.google.android.material.chip.ChipGroup
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.label.LabelItemV2
import ru.melvilor.dmbonus.uikit.label.LabelItemV2View
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.TypefaceMetricSpan
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.impl.databinding.ZooCharityDetailsInfoBinding

class ZooCharityDetailsInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ZooCharityDetailsInfoItem.View {

    private val binding: ZooCharityDetailsInfoBinding = ZooCharityDetailsInfoBinding.inflate(getLayoutInflater(), this)
    private var state: ZooCharityDetailsInfoItem.State? = null
    /**
     * Label views keyed by label id; entries are only added, never removed.
     */
    private var labelViews: HashMap<String, LabelItemV2View> = HashMap()

    /**
     * The click handler expands the description and hides this button.
     */
    private val showMoreState: ButtonNarrowItem.State by lazy {
        ButtonNarrowItem.State(
            id = "zoo_charity_show_more_id",
            caption = TextValueState(
                value = context.getString(R.string.zoo_charity_show_more)
            ),
            fill = ButtonNarrowItem.Fill.PRIMARY,
            size = ButtonNarrowItem.Size.SMALL,
            margins = DpRectPresets.presetRect106,
            onClick = ::onClickShowMore
        )
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Rounds all corners by 16 dp and fills the background with the primary surface color.
        ViewCorner.allSimpleCorner(RADIUS).resolve(this, ColorToken.Surface.primary.getColor(context = context))

        setPaddingOrSkip(DpRectPresets.presetRect066)
        binding.button.bindState(showMoreState)
    }

    private fun bindDescription() {
        binding.htmlText.let { descriptionTextView ->
            val description = state?.description.orEmpty()

            // Reapplied on every bind, before any spans are set on the text.
            descriptionTextView.setTextAppearance(R.style.Regular_100)

            if (description.isNotEmpty()) {
                // Wrapped in a SpannableString so a span can be laid over the whole parsed text.
                val spanned = SpannableString(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY))
                val spannedLength = spanned.length
                // If the font is not found, the span is skipped and the text keeps the text
                // appearance's font.
                ResourcesCompat.getFont(descriptionTextView.context, R.font.regular)?.let { newTypeface ->
                    spanned.setSpan(TypefaceMetricSpan(newTypeface), 0, spannedLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                descriptionTextView.text = spanned
            } else {
                descriptionTextView.text = null
            }
            // While collapsed, a five-line description shows only three lines until show-more is
            // tapped.
            descriptionTextView.maxLines = if (isCollapse) COLLAPSED_MAX_LINE_DESCRIPTION else Int.MAX_VALUE
        }
    }

    private fun bindLabels(labels: List<LabelItemV2.State>) {
        binding.chipGroup.let {
            // The group is cleared first so its children follow the order of the new list, and
            // cached views are added back.
            it.removeAllViews()

            for (label in labels) {
                val labelView = labelViews.getOrPut(label.id) {
                    LabelItemV2View(context = it.context).also {
                        labelViews[label.id] = it
                    }
                }

                labelView.bindState(label)
                it.addView(labelView)
            }
        }
    }

    private fun bindName(name: CharSequence) {
        binding.text.text = name
    }

    /**
     * With no state bound, this is false, so the card counts as expanded.
     */
    private val isCollapse get() = state?.isCollapse == true

    /**
     * Left non-private so it can be passed as the button's onClick reference.
     */
    internal fun onClickShowMore() {
        state?.isCollapse = false
        bindDescription()
        setVisibleShowMore()
    }

    /**
     * The button and divider are visible only while collapsed.
     */
    private fun setVisibleShowMore() {
        binding.button.isVisible = isCollapse
        binding.divider.isVisible = isCollapse
    }

    /**
     * The state must be stored first because the description and visibility steps read it from the
     * field.
     */
    override fun bindState(state: ZooCharityDetailsInfoItem.State) {
        this.state = state
        bindName(state.name)
        bindLabels(state.labels)
        bindDescription()
        setVisibleShowMore()
    }

    private companion object {
        const val COLLAPSED_MAX_LINE_DESCRIPTION = 3
        val RADIUS = ViewDimension.Dp(16)
    }
}
