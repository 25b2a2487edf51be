/*
 * Renders a goods HTML description with show-more and show-less buttons. bindState stores the
 * State, draws the description and then sets button visibility from the collapse flag. A button
 * click writes the new flag into the stored State, reports it through onCollapse and redraws
 * through refreshState, so that shared State object decides collapse. Link clicks and table clicks
 * are passed on to the State's callbacks.
 */
package ru.melvilor.dmbonus.ui.aboutgood

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import ru.melvilor.dmbonus.utils.ContextColors

import androidx.core.content.res.ResourcesCompat

import org.sufficientlysecure.htmltextview.HtmlTextView
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter

import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.ui.ClickableTableSpanImpl
import ru.melvilor.dmbonus.ui.DrawTableLinkSpanImpl
import ru.melvilor.dmbonus.ui.R

import ru.melvilor.dmbonus.utils.ViewUtils

class AboutGoodItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AboutGoodItem.View {

    private val showLessButton: FrameLayout
    private val showMoreButton: FrameLayout
    private val descriptionText: HtmlTextView

    /**
     * This is null until the first bindState, and every callback reads it through ?., so clicks
     * before binding do nothing.
     */
    private var state: AboutGoodItem.State? = null

    /**
     * A view with no bound state counts as collapsed.
     */
    private val isCollapsed get() = state?.isCollapsed ?: true

    init {

        LayoutInflater.from(context).inflate(R.layout.about_good_view, this)

        showLessButton = findViewById(R.id.about_good_show_less_button)
        showMoreButton = findViewById(R.id.about_good_show_more_button)

        descriptionText = findViewById(R.id.about_good_description_text)
        descriptionText.typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)
        // The listener reads state at click time, so it uses whichever State was bound last.
        descriptionText.setClickableTableSpan(ClickableTableSpanImpl(object : ClickableTableSpanImpl.TableSpanClickListener {
            override fun onClick(htmlText: String) {
                state?.tableSpanClicked?.invoke(htmlText)
            }
        }))
        // This stays null if the asset cannot be loaded, because the exception is swallowed and
        // the span is still built.
        var typeface: Typeface? = null
        try {
            typeface = Typeface.createFromAsset(context.assets, "font/circe_rounded.otf")
        } catch (e: Exception) {
        }
        val drawTable = DrawTableLinkSpanImpl(typeface)
        drawTable.setTableLinkText(context.getString(R.string.product_card_show_table))
        drawTable.setTextColor(ContextColors.getColor(context, R.color.colorBlack))
        descriptionText.setDrawTableLinkSpan(drawTable)
    }

    private fun bindDescription(goods: Goods) {
        goods.description?.let { description ->
            try {
                // Links are rewritten to https first; an exception from setHtml clears the text so
                // binding still continues.
                descriptionText.setHtml(description.replace("http://", "https://"), HtmlHttpImageGetter(descriptionText))
            }catch (e: Exception){
                descriptionText.text = ""
            }
        }
        // For example, a collapsed row stops at 7 lines, and an expanded row has no line limit.
        descriptionText.maxLines = if (isCollapsed) AboutGoodItem.MAX_DESCRIPTION_LINE_COUNT else Int.MAX_VALUE

        // The listener is set again on every bind and redraw.
        descriptionText.setOnClickATagListener(::onDescriptionLinkClicked)
    }

    /**
     * Returns false when the tag carries no URL; otherwise it passes the URL to urlClicked and
     * returns true.
     */
    private fun onDescriptionLinkClicked(view: View, text: String?, url: String?): Boolean =  if (url == null) {
        false
    } else {
        state?.urlClicked?.invoke(url)
        true
    }

    private fun bindShowLess() {
        showLessButton.visibility = if (isCollapsed) GONE else VISIBLE
        // The flag is written before onCollapse and refreshState, so the redraw already sees the
        // new value.
        ViewUtils.setOnClick(showLessButton) {
            setCollapsed(true)
            state?.onCollapse?.invoke(true)
            refreshState()
        }
    }

    private fun bindShowMore() {
        showMoreButton.visibility = if (isCollapsed) VISIBLE else GONE
        // This mirrors the show-less handler with the opposite flag.
        ViewUtils.setOnClick(showMoreButton) {
            setCollapsed(false)
            state?.onCollapse?.invoke(false)
            refreshState()
        }
    }

    private fun hideShowMoreLessButtons() {
        showMoreButton.visibility = GONE
        showLessButton.visibility = GONE
    }

    /**
     * Redraws from the stored State and shows exactly one of the two buttons; it does nothing if
     * no state is bound.
     */
    private fun refreshState() = state?.run {
        bindDescription(goods)
        bindShowMore()
        bindShowLess()
    }

    private fun setCollapsed(value: Boolean) {
        // This changes the shared State object, so whoever holds that State also sees the new
        // flag.
        state?.isCollapsed = value
    }

    override fun bindState(state: AboutGoodItem.State) {
        this.state = state

        bindDescription(state.goods)
        // When collapsed, show more is visible and show less is hidden. When expanded, this path
        // hides both buttons, while refreshState would show show less.
        when {
            state.isCollapsed -> {
                bindShowMore()
                bindShowLess()
            }
            !state.isCollapsed -> hideShowMoreLessButtons()
        }
    }
}
