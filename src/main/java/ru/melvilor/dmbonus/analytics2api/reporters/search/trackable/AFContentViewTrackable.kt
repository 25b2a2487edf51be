/*
 * Builds content view parameters, putting each of its three non-null strings under an "af_"
 * prefixed key through putIfNotEmpty.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.search.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class AFContentViewTrackable(
    val contentId: String,
    val contentType: String,
    val content: String
) : EventParams(){

    init {
        putIfNotEmpty(contentId, "af_content_id", null)
        putIfNotEmpty(contentType, "af_content_type", null)
        putIfNotEmpty(content, "af_content", null)
    }
}
