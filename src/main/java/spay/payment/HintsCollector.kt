/*
 * For each emitted list of hints, submits it to the fragment's hints adapter and hides the helper
 * view, keeping its layout space, when the list is empty. Throws MissingBindingException if the
 * fragment has no current binding.
 */
package spay.payment

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

internal class HintsCollector(private val fragment: LifecycleHost) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {

        // A value that is not a List fails here with ClassCastException.
        val hints = value as List<*>
        val binding = fragment.currentBinding ?: throw MissingBindingException
        val hintHelper = (binding as HintsLayoutBinding).spaySlhRvHintHelper
        hintHelper.visibility = if (hints.isEmpty()) View.INVISIBLE else View.VISIBLE
        fragment.hintsAdapter.submitList(hints)
    }
}
