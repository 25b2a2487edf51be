/*
 * Collector that writes each string into the fragment's text view and hides the view when the j.f
 * result is null or empty.
 */
package spay.payment

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class TextFlowCollector(private val fragment: FragmentRef) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        (fragment.binding as TextBinding).textView.run {
            text = value
            val visibleText = androidx.compose.runtime.changelist.j.f(value)
            visibility = if (visibleText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
