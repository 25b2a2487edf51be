package ru.melvilor.dmbonus.user.feedback.domain.usecase

import ru.melvilor.dmbonus.user.feedback.cache.PollCache
import ru.melvilor.dmbonus.user.feedback.data.UserFeedbackRepository

/**
 * Bundles the repository with a PollCache; both are public, read-only properties.
 */
class FeedbackGeneralSettingsUseCase(
    val userFeedbackRepository: UserFeedbackRepository,
    val generalSettingsCache: PollCache
)
