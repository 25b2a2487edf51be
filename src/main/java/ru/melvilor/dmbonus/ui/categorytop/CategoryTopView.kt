/*
 * Renders a category header from a CategoryTop.State: a title, an optional count and subtitle, a
 * goods-count line, a narrow search-all button and an accordion row with an arrow. bindState
 * stores the state and then sets every child's text and visibility from it. Some visibility rules
 * read results set earlier in the same call, so the order of its steps matters. The accordion
 * listener reads the stored state at click time, so it calls the handler of the latest bound
 * state.
 */
package ru.melvilor.dmbonus.ui.categorytop

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.FormatUtils

class CategoryTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), CategoryTop.View {

    /**
     * Must come before the findViewById properties below, because Kotlin runs property
     * initializers and init blocks in declaration order, and the children exist only after this
     * inflation.
     */
    init {
        layoutInflater.inflate(R.layout.category_top_view, this, true)
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    private val label: TextView = findViewById(R.id.category_top_view_label)

    private val tvAccordion: TextView = findViewById(R.id.category_top_view_tv_accordion)
    private val clAccordion: ConstraintLayout = findViewById(R.id.category_top_view_cl_accordion)

    /**
     * Stored so that the accordion listener reads the most recently bound state when tapped
     * instead of capturing one.
     */
    var state: CategoryTop.State? = null

    init {
        tvAccordion.setOnClickListener { state?.onAccordionClick?.invoke() }
    }

    val title: AppCompatTextView = findViewById(R.id.category_top_view_title)

    private val count: TextView = findViewById(R.id.category_top_view_count)

    private val bottomLabel: TextView = findViewById(R.id.category_top_view__bottom_label)

    private val buttonNarrow: ButtonNarrowItemView = findViewById(R.id.category_top_view_button_narrow)

    private val goodsCountText: TextView = findViewById(R.id.category_top_view_goods_count_text)

    private val iconStart: ImageView = findViewById(R.id.category_top_view_icon_start)

    private val iconEnd: ImageView = findViewById(R.id.category_top_view_icon_end)

    private val arrowDrawable by lazy { createArrowDrawable(context) }

    /**
     * Built once per view on first use; each bind copies it and overrides only the caption and
     * click handler.
     */
    private val narrowState by lazy {
        ButtonNarrowItem.State(
            id = "buttonNarrow",
            caption = TextValueState(context.getString(ru.melvilor.dmbonus.zoo.R.string.search_all)),
            fill = ButtonNarrowItem.Fill.PRIMARY,
            size = ButtonNarrowItem.Size.MEDIUM,
            margins = DpRectPresets.presetRect091,
        )
    }

    override fun bindState(state: CategoryTop.State) {
        this.state = state
        setPaddingOrSkip(state.padding)

        title.text = if (state.clarification) context.getString(state.clarificationTitle) else state.title

        // The button and the goods line both need an idle request. The two icons mirror them, and
        // the title rule below reads buttonNarrow.isVisible, so these lines must run first.
        buttonNarrow.isVisible = state.searchAllPlaceOnClick != null && state.requestState.isIdle()
        goodsCountText.isVisible = state.goodsCount != null && state.requestState.isIdle()
        iconStart.isVisible = goodsCountText.isVisible
        iconEnd.isVisible = buttonNarrow.isVisible
        goodsCountText.text = context.getString(R.string.catalog_finded_goods, state.goodsCount?.let(FormatUtils.integerFormat::format))
        // A blank override keeps the default caption, so a narrowCaptionValue of "  " still shows
        // the search-all string.
        val caption =
            if (!state.narrowCaptionValue.isNullOrBlank()) {
                narrowState.caption.copy(value = state.narrowCaptionValue)
            } else {
                narrowState.caption
            }
        this.buttonNarrow.bindState(
            state = this.narrowState.copy(
                caption = caption,
                onClick = state.searchAllPlaceOnClick,
            )
        )

        this.title.setTextAppearance(state.titleStyleRes)
        // For example, with search true, title "Shoes", clarification false and the button hidden,
        // the result is false and the title hides; with clarification true it shows if the request
        // is idle.
        this.title.isVisible = (
            (
                !state.search && state.title.isNotEmpty()
            ) ||
                state.clarification ||
                buttonNarrow.isVisible
            ) &&
            state.requestState.isIdle()

        state.countSubtitle.let {
            if (it != null) {
                this.count.text = it
                this.count.isVisible = true
            } else {
                this.count.isVisible = false
            }
        }

        // The subtitle goes to exactly one of the two labels, chosen by subtitleInBottom; a null
        // or empty subtitle hides both.
        state.subTitle.let {
            if (it.isNullOrEmpty()) {
                label.isVisible = false
                bottomLabel.isVisible = false
            } else if (state.subtitleInBottom) {
                label.isVisible = false
                bottomLabel.isVisible = true
                bottomLabel.text = state.subTitle
            } else {
                bottomLabel.isVisible = false
                label.isVisible = true
                label.text = state.subTitle
            }
        }

        // Runs after the subtitle block, so an accordion with a non-blank title hides the top
        // label even when a top subtitle was just shown.
        if (state.accordion && state.title.isNotBlank()) {
            label.isVisible = false
            arrowDrawable?.let { drawable ->
                drawable.setBounds(0, DimensionUtils.dpToPx(1.dp), DimensionUtils.dpToPx(16.dp), DimensionUtils.dpToPx(16.dp))
                state.accordionTitle?.let {
                    // The arrow icon replaces the last of the two appended spaces
                    val s = SpannableString("$it  ")
                    // For accordionTitle "Sale" (length 4) the text is "Sale  " and the span
                    // covers only index 5.
                    s.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_CENTER), it.length + 1, it.length + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    tvAccordion.text = s
                } ?: tvAccordion.setText(state.accordionTitle)
            } ?: tvAccordion.setText(state.accordionTitle)
            // The row shows only when accordionTitle has non-whitespace text, whichever branch set
            // it.
            clAccordion.isVisible = !state.accordionTitle.isNullOrBlank()
        } else {
            clAccordion.isVisible = false
        }
    }

    companion object {
        /** The tinted down arrow of the top; the product page's trigger block draws the same one. */
        @JvmStatic
        fun createArrowDrawable(context: Context): Drawable? =
            ContextCompat.getDrawable(context, ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_bottom)?.mutate()?.apply {
                setTint(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.secondary))
            }
    }
}
