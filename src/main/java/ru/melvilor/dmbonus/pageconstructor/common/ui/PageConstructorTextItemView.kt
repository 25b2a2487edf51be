/*
 * Renders a State inside a constraint layout. bindState stores the state, applies padding and
 * background, shows an optional background image and a show-more label, then loads the HTML into a
 * WebView sized to contentHeight. Listeners set up once in init read whichever state was bound
 * last. Taps on the label, link taps and WebView layout changes therefore go to that state's
 * callbacks, and they do nothing before the first bind.
 */
package ru.melvilor.dmbonus.pageconstructor.common.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.pageconstructor.common.databinding.PageConstructorTextItemBinding
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.WebViewUtils

class PageConstructorTextItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PageConstructorTextItem.View {

    private var state: PageConstructorTextItem.State? = null

    private val binding = PageConstructorTextItemBinding.inflate(layoutInflater, this)

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.imageView.setRoundedCornersDp(16.dp.value)
        binding.textView.setOnClickListener {
            state?.onShowMoreClick?.invoke()
        }
        initWebView()
    }

    private fun initWebView() = with(binding.webView) {
        setBackgroundColor(Color.TRANSPARENT)
        setRoundedCornersDp(16.dp.value)
        WebViewUtils.applySoftwareLayer(this)
        webViewClient = object : WebViewClient() {
            // Links are handed to the callback instead of being opened in the WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                state?.onLinkClick?.invoke(request?.url?.toString().orEmpty())
                // Returning true keeps the WebView on its current content for every navigation,
                // including a null request, which passes an empty string.
                return true
            }
        }
        // Reports the WebView's own height in pixels on each layout change. For example, top 0 and
        // bottom 480 gives 480.
        addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            state?.onLaidOut?.invoke(bottom - top)
        }
    }

    override fun bindState(state: PageConstructorTextItem.State) {
        // Stored first so that layout changes caused by the loads below already reach the new
        // state's callbacks.
        this.state = state
        setPaddingOrSkip(state.containerPadding)
        setBackgroundColor(getColor(state.containerBackground))
        if (state.backgroundImageUrl.isNotEmpty()) {
            binding.imageView.load(state.backgroundImageUrl)
        } else {
            // With an empty URL, no new load starts and cancelLoad runs instead, which matters
            // when the view is reused for another item.
            binding.imageView.cancelLoad()
        }
        // The secondary image and the label share one condition, so an empty showMoreButton hides
        // both.
        binding.secondaryImageView.isVisible = state.showMoreButton.isNotEmpty()
        binding.textView.isVisible = state.showMoreButton.isNotEmpty()
        binding.textView.text = state.showMoreButton
        binding.webView.loadDataWithBaseURL(null, state.html, "text/html", "UTF-8", null)
        binding.webView.setHeight(state.contentHeight.value)
    }
}
