/*
 * Two push callbacks, for receipt and for opening, which take the same PushTrackable parameters.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.push

import ru.melvilor.dmbonus.analytics2api.reporters.push.trackable.PushTrackable

interface PushReporter {
    fun onPushReceived(trackable: PushTrackable)
    fun onPushOpened(trackable: PushTrackable)
}
