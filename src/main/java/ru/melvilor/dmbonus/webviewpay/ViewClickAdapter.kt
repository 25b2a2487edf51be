/*
 * Handles a view click by asking the view model to show close confirmation.
 */
package ru.melvilor.dmbonus.webviewpay

import android.view.View

class ViewClickAdapter(private val viewModel: WebViewPayViewModel) : Function1<View, Unit> {
    override fun invoke(it: View) {
        viewModel.showCloseConfirmation()
    }
}
