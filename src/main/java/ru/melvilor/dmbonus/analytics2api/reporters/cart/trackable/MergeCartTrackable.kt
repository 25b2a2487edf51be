/*
 * Describes a cart merge by the number of merged items and whether a prompt was shown.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class MergeCartTrackable(
    val mergedItemsCount: Int?,
    val isPromptShown: Boolean?
) : EventParams() {

    init {
        putIfNotEmpty(mergedItemsCount, "merged_items_count", null)
        putIfNotEmpty(isPromptShown, "is_prompt_shown", null)
        // The platform parameter is always the fixed text app, whatever the constructor receives.
        putIfNotEmpty("app", "platform", null)
    }
}
