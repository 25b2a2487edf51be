/*
 * Keeps general poll settings in memory through the generic memory storage base class.
 */
package ru.melvilor.dmbonus.user.feedback.cache

import ru.melvilor.dmbonus.domain.storage.memory.MemoryStorage
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackGeneralSettingsModel

class PollCache : MemoryStorage<UserFeedbackGeneralSettingsModel>()
