/*
 * A flow collector that shows each emitted local session id in the binding's text view and hides
 * the view when the value derived from the id is null or empty.
 */
package spay.payment

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class LocalSessionIdCollector(private val binding: SharedStore) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-String value throws here on the cast; null is allowed through.
        val localSessionId = (value as String?)
        with(binding) {
            this.localSessionId.text = localSessionId
            this.localSessionId.visibility =
                if (androidx.compose.runtime.changelist.j.f(localSessionId).isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
