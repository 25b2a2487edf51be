package ru.melvilor.dmbonus.reviews.presentation.report

import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.webview.presentation.WebViewViewModel

class ReportActionHandler(
    val target: DelegatingViewModel,
    val mode: Int
) : Function1<Any, Unit> {
    // mode 0 closes the report screen, any other mode stores the web view url
    override fun invoke(url: Any) {
        // The target's type must match the mode. Mode 0 needs a ReportViewModel, any other mode
        // needs a WebViewViewModel and a String argument, or the casts throw.
        when (mode) {
            0 -> with(target as ReportViewModel) {
                this.nav.pop()
            }
            else -> (target as WebViewViewModel).currentUrl = url as String
        }
    }
}
