/*
 * Click listener that ignores the view and pops the view model's global navigator.
 */
package ru.melvilor.dmbonus.webview.presentation

import android.view.View

class CloseClickHandler(private val viewModel: WebViewViewModel) : (View) -> Unit {
    override fun invoke(it: View) {
        viewModel.navGlobal.pop()
    }
}
