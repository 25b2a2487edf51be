/*
 * Takes the string result of evaluateJavascript and launches processJson in the view model's
 * scope, so the suspend work is tied to the view model's lifetime.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.bid

import android.webkit.ValueCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class JsonResultCallback(
    private val viewModel: BidViewModel
) : ValueCallback<String> {
    override fun onReceiveValue(json: String) {
        viewModel.viewModelScope.launch {
            viewModel.processJson(json)
        }
    }
}
