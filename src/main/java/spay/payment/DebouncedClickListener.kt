/*
 * Forwards a click to the use case's item handler only after a 400 ms gap, keeping the last
 * accepted time in a shared LongRef.
 */
package spay.payment

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val clickAction: CheckoutOrderUseCase,
    private val item: SingleHelperBannerItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        val elapsedTime = currentTime - lastClickTime.element
        // Ignores clicks that come within 400 ms of the previous accepted one
        if (elapsedTime < 400) {
            return
        }
        // Only accepted clicks reset the time: for taps at 0, 300 and 450 ms, the taps at 0 and
        // 450 pass.
        lastClickTime.element = SystemClock.elapsedRealtime()
        clickAction.onItemClick.invoke(item)
    }
}
