/*
 * Wraps the array of story actions found under the stories key.
 */
package ru.melvilor.dmbonus.model.bonus

data class MarketingStoryActionResponse(
    val stories: Array<MarketingStoryAction>
)
