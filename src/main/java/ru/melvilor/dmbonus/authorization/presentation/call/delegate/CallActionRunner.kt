/*
 * Runs one of two click actions chosen by variant, with receiver and phone cast to the types that
 * variant needs.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import android.net.Uri
import android.view.View
import ru.melvilor.dmbonus.authorization.presentation.call.analytics.event.FreeCallMeEvent

internal class CallActionRunner(
    private val variant: Int,
    private val receiver: Any,
    private val phone: Any
) : Function0<Unit> {
    // 0 dials the given phone number, any other variant forwards the view to the click handler
    override fun invoke() {
        when (variant) {
            // The free-call event is tracked before the dialer opens; a phone of "123" becomes the
            // URI tel:123.
            0 -> with(receiver as AuthCallViewModel) {
                val phone1 = phone as String
                analytics.snowPlowAnalytics.trackEvent(FreeCallMeEvent())
                navExternal.openUri(Uri.parse("tel:$phone1"))
            }
            else -> (receiver as Function1<View, Unit>)(phone as View)
        }
    }
}
