/*
 * Turns a URL taken from a forbidden response into OtherUserOrderException when it points at an
 * orders page, so the caller can tell that case apart from a plain access denial. checkUrl first
 * requires an http(s) address with a host and a path, then tests each page regex, and any ORDERS
 * match throws.
 */
package ru.melvilor.dmbonus.erroranalytics.utils.requests

import ru.melvilor.dmbonus.domain.exceptions.OtherUserOrderException
import ru.melvilor.dmbonus.domain.exceptions.model.UrlModel

class OtherUserOrderChecker {

    private val pageTypeByRegex = hashMapOf(
        """.*orders/""".toRegex() to UrlPageType.ORDERS,
        """.*orders/\d{4,}/?.*""".toRegex() to UrlPageType.ORDERS
    )

    fun checkUrl(model: UrlModel?) {
        // A null model or a null url returns without throwing.
        model?.url?.let { url ->
            if (urlPattern.matches(url)) {
                pageTypeByRegex.entries.forEach { (pattern, pageType) ->
                    if (pattern.matches(url)) {
                        when (pageType) {
                            UrlPageType.ORDERS -> {
                                throw OtherUserOrderException("403th code on orders page. Url: $url", null)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }


    private companion object {
        private val urlPattern = """https?://[\w.\-_]*/.*""".toRegex()
    }
}
