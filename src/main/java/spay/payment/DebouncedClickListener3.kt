/*
 * OTP fragment click listener that drops clicks under 400 ms apart and otherwise sends
 * OtpNavigator to the view model.
 */
package spay.payment

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class DebouncedClickListener3(
    private val lastClickTime: Ref.LongRef,
    private val fragment: OtpFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val clickTime = SystemClock.elapsedRealtime()

        // With the last click at 1000 ms, a click at 1300 is dropped, and one at 1450 passes and
        // stores a fresh time.
        if (clickTime - lastClickTime.element < 400) return

        lastClickTime.element = SystemClock.elapsedRealtime()

        with(fragment) {
            with(requireActivity()) {
                androidx.work.k0.d(this, currentFocus ?: View(this))
            }
            viewModel.onEvent(OtpNavigator)
        }
    }

}
