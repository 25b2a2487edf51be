/*
 * Shows a product description rendered from HTML, clipped to a line and height limit until the
 * user taps show-more, plus a notice that prices may vary. bindState stores the State and decides
 * whether to collapse by estimating the formatted description's line count at the State's list
 * width. It then binds the description, the show-more button with its gradient, and the notice.
 * The shared isCollapsed flag drives every bind step; the show-more click clears it and rebinds
 * through refreshState.
 */
package ru.melvilor.dmbonus.product.ui.adoutitem

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import org.sufficientlysecure.htmltextview.HtmlTextView
import org.sufficientlysecure.htmltextview.HtmlFormatter
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ui.ClickableTableSpanImpl
import ru.melvilor.dmbonus.ui.DrawTableLinkSpanImpl
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.zoo.R
import kotlin.math.ceil

internal class AboutGoodNewItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AboutGoodNewItem.View {
    /**
     * Reused by getTextLinesCount for every measurement and sized from the product description
     * text-size dimension, so estimates use that size.
     */
    private val textBounds: Rect = Rect()
    private val textPaint = Paint().apply {
        textSize =
            resources.getDimensionPixelSize(ru.melvilor.dmbonus.ui.R.dimen.product_description_text_size)
                .toFloat()
    }

    private var state: AboutGoodNewItem.State? = null
    /**
     * Evaluated while state is still null, so it starts false: no description gives 0 lines, which
     * is not above the default limit of 10.
     */
    private var isCollapsed = isDescriptionMustBeCollapsed()
    init {
        // Property initializers and init blocks run in declaration order, so this inflation must
        // stay above the findViewById fields below or they would find nothing.
        LayoutInflater.from(context).inflate(R.layout.about_good_view_new, this)
    }

    private val viewGardient = findViewById<View>(R.id.about_good_new_view_gardient)
    private val showMoreButton = findViewById<TextView>(R.id.about_good_new_show_more_button_title)
    private val descriptionText = findViewById<HtmlTextView>(R.id.about_good_new_description_text)
    private val priceMayDiffer = findViewById<TextView>(R.id.about_good_new_price_may_differ)

    init {
        descriptionText.setTypeface(ResourcesCompat.getFont(context, R.font.regular))
        descriptionText.setClickableTableSpan(ClickableTableSpanImpl(object : ClickableTableSpanImpl.TableSpanClickListener {
            override fun onClick(htmlText: String) {
                // The qualified this reaches the view from inside the object expression, and state
                // is read at click time, so the latest bound callback is used.
                this@AboutGoodNewItemView.state?.tableSpanClicked?.invoke(htmlText)
            }
        }))

        // A failed asset load is logged, and the table-link span gets a null font instead of
        // failing construction.
        val font = try {
            Typeface.createFromAsset(context.assets, "font/circe_rounded.otf")
        } catch (e: Exception) {
            AppLogger.logException(e)
            null
        }
        descriptionText.setDrawTableLinkSpan(
            DrawTableLinkSpanImpl(font).also {
                it.setTableLinkText(context.getString(R.string.product_card_show_table))
                it.setTextColor(ContextCompat.getColor(context, R.color.base_dark))
            }
        )
        showMoreButton.setClickAction {
            isCollapsed = false
            // refreshState does not rebind the price notice, so it is shown here directly once the
            // description is expanded.
            priceMayDiffer.isVisible = (state?.isPricesMayVary == true)
            state?.onMoreClick?.invoke()
            refreshState()
        }
        // Reports the tap as handled only when a url is present and forwarded; a null url returns
        // false.
        descriptionText.setOnClickATagListener { _, _, url ->
            url?.let {
                state?.urlClicked?.invoke(it)
                true
            } ?: false
        }
    }

    private fun bindDescription() {
        state?.description?.let {
            try {
                descriptionText.setHtml(
                    it.replace(HTTP_PREFIX, HTTPS_PREFIX),
                    HtmlHttpImageGetter(descriptionText)
                )
            } catch (ex: Exception) {
                AppLogger.logException(ex)
                // A rendering failure clears the text; a null description skips setHtml and leaves
                // the current text.
                descriptionText.text = ""
            }
        }
        descriptionText.setLineSpacing(
            descriptionText.resources.getDimension(R.dimen.about_good_item_line_spacing),
            1f
        )
        // Collapsed uses the State's line limit or 10 and its height limit or the default;
        // expanded lifts both with Int.MAX_VALUE.
        descriptionText.setMaxLines(
            if (isCollapsed) {
                state?.collapsedMaxLineCountDescription ?: 10
            } else {
                Int.MAX_VALUE
            }
        )
        descriptionText.setMaxHeight(
            if (isCollapsed) {
                (state?.collapsedMaxHeightDescription ?: AboutGoodNewItem.DEFAULT_COLLAPSED_MAX_HEIGHT_DESCRIPTION).value
            } else {
                Int.MAX_VALUE
            }
        )
    }

    private fun bindPriceMayDiffer(isPricesMayVary: Boolean) {
        // Visible only when the State flags varying prices and the description is expanded.
        priceMayDiffer.visibility = if (isPricesMayVary && !isCollapsed) {
            VISIBLE
        } else {
            GONE
        }
    }

    private fun bindShowMore() {
        showMoreButton.text = state?.more ?: context.getString(R.string.show_more_new)
        listOf(showMoreButton, viewGardient).forEach {
            it.isVisible = isCollapsed
        }
    }

    private fun getTextLinesCount(text: String, listWidth: Float): Int {
        textBounds.setEmpty()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // Measures the text as one run and divides by the available width, rounding up: a 2500 px
        // run in a 1000 px list gives ceil(2.5) = 3.
        return ceil(textBounds.width().toFloat() / listWidth)
            .toInt()
    }

    /**
     * Collapses only when the estimate exceeds the State's line limit or 10: with no limit set, 11
     * lines collapses and exactly 10 does not.
     */
    private fun isDescriptionMustBeCollapsed(): Boolean =
        (state?.description?.let {
            try {
                val descriptionSpanned = HtmlFormatter.formatHtml(
                    HtmlFormatterBuilder().setHtml(it).setIndent(24f).setRemoveTrailingWhiteSpace(true)
                )
                // A missing listWidth ends the let with 0 lines, and any formatting or measuring
                // failure also counts as 0, so the description stays expanded.
                getTextLinesCount(
                    descriptionSpanned.toString(),
                    state?.listWidth?.toFloat() ?: return@let 0
                )
            } catch (ex: Exception) {
                0
            }
        }.orZeroInt()) > (state?.collapsedMaxLineCountDescription ?: 10)

    private fun refreshState() {
        bindDescription()
        bindShowMore()
    }

    override fun bindState(state: AboutGoodNewItem.State) {
        this.state = state
        // A State that reports itself already expanded stays expanded even when the text is long
        // enough to collapse.
        isCollapsed = isDescriptionMustBeCollapsed() && !state.getIsExpanded()
        bindDescription()
        bindShowMore()
        bindPriceMayDiffer(state.isPricesMayVary)
    }

    companion object {
        private const val HTTP_PREFIX = "http://"
        private const val HTTPS_PREFIX = "https://"
    }
}
