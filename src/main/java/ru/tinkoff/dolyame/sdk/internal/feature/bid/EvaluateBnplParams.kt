/*
 * Reads window.BNPL_PARAMS from the page in the fragment's WebView and passes the resulting JSON
 * string to JsonResultCallback.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.bid

internal class EvaluateBnplParams(
    private val fragment: BidWebFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.binding.webView.evaluateJavascript(
            "javascript:window.BNPL_PARAMS",
            JsonResultCallback(fragment.viewModel)
        )
    }
}
