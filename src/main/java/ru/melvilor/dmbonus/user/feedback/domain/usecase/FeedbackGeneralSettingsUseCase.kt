package ru.melvilor.dmbonus.user.feedback.domain.usecase

import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackGeneralSettingsModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.user.feedback.cache.PollCache
import ru.melvilor.dmbonus.user.feedback.data.UserFeedbackRepository

/**
 * Bundles the repository with a PollCache; both are public, read-only properties.
 */
class FeedbackGeneralSettingsUseCase(
    val repository: UserFeedbackRepository,
    val settingsCache: PollCache
) {

    /**
     * Poll-visibility predicate: the poll must match the placement, stay under the per-poll and
     * daily show limits, and its category, brand and product filters must accept the given ids.
     */
    fun isSuitable(
        poll: UserFeedbackPollModel,
        placement: UserFeedbackPollPlacement,
        settings: UserFeedbackGeneralSettingsModel,
        categoryId: String?,
        brandId: String?,
        productId: String?
    ): Boolean {
        // A placement mismatch rejects the poll before any preferences are read.
        if (poll.showCondition.placement != placement) return false
        val preferences = repository.preferences
        // A missing counter reads as 0; both limits are strict. The second counts showings of all
        // polls in the last 24 hours.
        if (preferences.preferences.getInt("USER_FEEDBACK_POLL_SHOWN_TIMES_${poll.pollId}", 0) >= settings.showPollTimesPerUser ||
            preferences.getRecentFeedbackPollIds().size >= settings.maxPollsPerUserInDay
        ) return false
        val conditions = poll.showCondition
        // A null or empty filter list accepts any id; a missing id never fails a filter.
        val categoryIds = conditions.categoryIds ?: emptyList()
        val brandIds = conditions.brandIds ?: emptyList()
        val productIds = conditions.productIds ?: emptyList()
        return categoryId?.let { categoryIds.isEmpty() || categoryIds.contains(it) } != false &&
            brandId?.let { brandIds.isEmpty() || brandIds.contains(it) } != false &&
            productId?.let { productIds.isEmpty() || productIds.contains(it) } != false
    }
}
