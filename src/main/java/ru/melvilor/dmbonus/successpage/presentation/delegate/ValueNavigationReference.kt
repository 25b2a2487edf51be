/*
 * Handles a link string from a SuccessNotificationsDelegate receiver, choosing between opening the
 * link and retrying through that delegate's navigator.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import kotlin.jvm.internal.FunctionReferenceImpl

class ValueNavigationReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (String) -> Unit {

    // Opens the link only while notifications are enabled.
    override fun invoke(p0: String) {
        val successNotificationsDelegate = this.receiver as SuccessNotificationsDelegate
        val navExternal = successNotificationsDelegate.navExternal
        // The check calls notificationsManager.isEnabled() at the moment of the tap, not the
        // stored notificationsEnabled flag, and when it is false retry is called instead.
        if (successNotificationsDelegate.notificationManager.notificationsManager.isEnabled()) {
            navExternal.openLink(p0)
        } else {
            navExternal.retry()
        }
    }
}
