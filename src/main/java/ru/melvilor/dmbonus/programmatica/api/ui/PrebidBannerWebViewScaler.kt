/*
 * Fits a Prebid banner's web content to the banner's actual pixel width. It finds the first
 * WebView nested inside the banner and switches that WebView to wide-viewport overview mode
 * without zoom controls. It then injects JavaScript that rewrites the page's viewport meta tag and
 * scales the document body from its top-left corner. ProgrammaticaBannersItemView posts this call
 * after a banner is displayed, and the method does nothing while the banner's width is 0.
 */
package ru.melvilor.dmbonus.programmatica.api.ui

import android.view.ViewGroup
import android.webkit.WebView
import kotlin.math.max
import org.prebid.mobile.api.rendering.BannerView
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.utils.withNonNull2

object PrebidBannerWebViewScaler {
    
    /**
     * Основной метод для масштабирования WebView Prebid баннера
     * Предполагаемая ширина контента: 1000px
     */
    fun applyWebViewScaling(bannerView: BannerView?) {
        val webView = findWebView(bannerView)
        withNonNull2(webView, bannerView?.width) { webView, width ->
            if (width == 0) return@withNonNull2

            // Минимальная ширина баннера
            val minBannerWidthDp = 126
            val targetWidth = 1000
            val viewportWidth = 750

            val minBannerWidthPx = ScreenMetrics.density() * minBannerWidthDp
            val widthPx = width.toFloat()
            // The factor is the larger of two ratios: banner width over content width, and minimum
            // banner width over viewport width. For example, with density() returning 3 and a
            // width of 1080px, max(1080/1000, 378/750) gives 1.08. At a width of 300px the minimum
            // wins with 0.504.
            val scaleFactor = max(widthPx / targetWidth, minBannerWidthPx / viewportWidth)

            with(webView.settings) {
                useWideViewPort = true
                loadWithOverviewMode = true
                builtInZoomControls = false
                displayZoomControls = false
            }

            // Выполнение JavaScript для создания контролируемого viewport
            val jsCode = """
                (function() {
                    var viewport = document.querySelector('meta[name="viewport"]');
                    if (!viewport) {
                        viewport = document.createElement('meta');
                        viewport.name = 'viewport';
                        document.head.appendChild(viewport);
                    }
                    viewport.content = 'width=${(widthPx / ScreenMetrics.density()).toInt()}, initial-scale=1.0, maximum-scale=1.0, user-scalable=no, shrink-to-fit=no';
                    
                    var container = document.body || document.documentElement;
                    container.style.transform = 'scale(${scaleFactor / ScreenMetrics.density()})';
                    container.style.transformOrigin = 'top left';
                   
                })();
            """.trimIndent()

            // The script sets the viewport width in dp, which is 1080 / 3 = 360 for the example
            // above. It applies scale(factor / density), which is 1.08 / 3 = 0.36. The evaluation
            // result is ignored.
            webView.evaluateJavascript(jsCode) { }
        }
    }

    /**
     * Ищет WebView в иерархии View рекурсивно
     */
    private fun findWebView(viewGroup: ViewGroup?): WebView? {
        viewGroup ?: return null
        
        // Depth-first search in child index order: the first WebView found at any depth is
        // returned, and nested groups are searched before later siblings.
        repeat(viewGroup.childCount) { index ->
            when (val child = viewGroup.getChildAt(index)) {
                is WebView -> return child
                is ViewGroup -> {
                    val found = findWebView(child)
                    if (found != null) return found
                }
            }
        }
        return null
    }
}
