/*
 * A vertical list of text views, one for each link string. Each view is driven by a
 * TermsLinkController that receives the accent color and urlClickListener. The controllers are
 * kept so that each can be detached when the container leaves the window.
 */
package com.vk.auth.ui.consent

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.vk.auth.main.TermsLink
import com.vk.auth.main.TermsLinkProvider
import com.vk.auth.terms.TermsLinkController
import com.vk.core.extensions.themedColor
import com.vk.core.util.DensityUtils
import com.vk.palette.PaletteUtils
import com.vk.typography.FontWeight
import com.vk.typography.TypographyUtils
import ru.melvilor.dmbonus.zoo.R

internal class VkConsentTermsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val linkProvider = TermsLinkProvider()
    /**
     * Holds every controller created by addLinks, in insertion order, until they are detached.
     */
    private val termsViews = LinkedHashSet<TermsLinkController>()
    private val accentColor: Int = PaletteUtils.resolveColor(context, R.attr.vk_connect_accent)

    /**
     * Must be assigned before addLinks runs, because each new controller takes it at creation;
     * reading it unassigned throws.
     */
    internal lateinit var urlClickListener: (String) -> Unit

    init {
        orientation = VERTICAL
    }

    /**
     * Repeated calls append more views. The index restarts each call, so the first link of a later
     * batch gets no top margin.
     */
    fun addLinks(links: List<String>) {
        links.forEachIndexed { index, link ->
            val view = TextView(context).apply {
                TypographyUtils.applyFont(this, FontWeight.REGULAR, 14f, 4)
                setTextColor(context.themedColor(R.attr.vk_text_secondary))

            }
            val termsLinkController = TermsLinkController(false, accentColor, 0, urlClickListener)
            termsLinkController.attach(view)
            termsLinkController.setText(link)

            termsViews += termsLinkController
            val params = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Adds 12dp of spacing between links and none above the first.
            if (index > 0) params.topMargin = DensityUtils.dp(12)
            addView(view, params)
        }
    }

    /**
     * Detaches every controller before the view itself is detached.
     */
    override fun onDetachedFromWindow() {
        termsViews.forEach { it.detach() }
        super.onDetachedFromWindow()
    }

    /**
     * Stores the lambda on linkProvider, which will then supply the custom terms links.
     */
    fun setCustomLinkProvider(customLinkProvider: () -> List<TermsLink>) {
        linkProvider.customLinkProvider = customLinkProvider
    }
}
