/*
 * Builds push event parameters by passing name, id and type through putIfNotEmpty under their own
 * keys.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.push.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class PushTrackable(
    val pushName: String,
    val pushId: String?,
    val pushType: String?
) : EventParams(){
    init {
        putIfNotEmpty(pushName, "push_name", null)
        putIfNotEmpty(pushId, "push_id", null)
        // The push type is keyed "type", not "push_type".
        putIfNotEmpty(pushType, "type", null)
    }
}
