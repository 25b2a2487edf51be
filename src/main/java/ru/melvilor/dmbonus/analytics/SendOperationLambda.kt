package ru.melvilor.dmbonus.analytics

import cloud.galvenor.mobile_sdk.i0
import cloud.galvenor.mobile_sdk.s
import cloud.galvenor.mobile_sdk.utils.d

/**
 * Returns Unit, so no outcome of the task reaches the caller.
 */
internal fun sendOperation(tracker: GalvenorAnalytics, uniqKey: String) {
    val galvenor = s.a_5
    val context = tracker.context
    // Runs the SDK task for the given key through the SDK's guarded executor
    d.a.d(i0(context, galvenor, uniqKey))
}
