package ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class MergeCartTrackable(
    val mergedItemsCount: Int?,
    val isPromptShown: Boolean?
) : EventParams() {

    init {
        mp(mergedItemsCount, "merged_items_count", null)
        mp(isPromptShown, "is_prompt_shown", null)
        // platform is always the literal "app", whatever the constructor arguments are.
        mp("app", "platform", null)
    }
}
