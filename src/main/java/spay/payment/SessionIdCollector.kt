/*
 * Shows the session id in the loading fragment's text view and hides the view when the value is
 * null or empty.
 */
package spay.payment

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class SessionIdCollector(private val binding: LoadingFragment) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        with(binding.binding ?: throw BindingErrors) {
            spaySllActvLocalSessionId.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            // A null value leaves the previous text unchanged while the view is hidden.
            value?.let { spaySllActvLocalSessionId.text = it  }
        }
    }
}
