/*
 * Wraps a user-feedback repository and exposes it as a public property.
 */
package ru.melvilor.dmbonus.user.feedback.domain.usecase

import ru.melvilor.dmbonus.user.feedback.data.UserFeedbackRepository

class FeedbackRepositoryUseCase(val repository: UserFeedbackRepository)
