/*
 * Debounced submit click handler that hides the keyboard, using the focused view or a new View,
 * and then sends SubmitClicked to the fragment's view model.
 */
package spay.payment

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class DebouncedClickListener2(
    private val lastClickTime: Ref.LongRef,
    private val fragment: FragmentRef
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A click within 400 ms of the last accepted click is dropped. Because the time lives in a
        // ref, other holders of the same ref share it.
        if (SystemClock.elapsedRealtime() - lastClickTime.element < 400L) return
        lastClickTime.element = SystemClock.elapsedRealtime()

        fragment.requireActivity().apply {
            androidx.work.k0.d(this, currentFocus ?: View(this))
        }
        val triggerEvent = SubmitClicked
        (fragment.viewModel as FragmentRefViewModel).handleEvent(triggerEvent)
    }
}
