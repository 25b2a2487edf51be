/*
 * Debounces clicks through a shared timestamp, sending EmptyMetadata to the fragment's
 * UserProfileViewModel for each accepted click.
 */
package spay.payment

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class DebouncedClickListener4(val lastClickTime: Ref.LongRef, val eventHandler: BaseViewModelFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only accepted clicks reset the timestamp, so a click 399 ms after the last accepted one
        // is dropped while one at 400 ms passes.
        if (SystemClock.elapsedRealtime() - lastClickTime.element < 400) return

        lastClickTime.element = SystemClock.elapsedRealtime()
        (eventHandler.viewModel as UserProfileViewModel).onUserProfileEvent(
            EmptyMetadata
        )
    }
}
