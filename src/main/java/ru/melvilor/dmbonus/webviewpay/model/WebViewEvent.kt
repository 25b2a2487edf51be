/*
 * A web view loading event whose equality and hash use only url and method, so events that differ
 * only in error text count as duplicates in sets.
 */
package ru.melvilor.dmbonus.webviewpay.model

class WebViewEvent(
    val url: String,
    val method: WebViewEventType,
    val error: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        val isEqual = (other as? WebViewEvent)?.let {

            url == it.url &&
                    method == it.method
        } ?: false
        return isEqual
    }

    override fun hashCode(): Int {
        return (url + method).hashCode()
    }
}
