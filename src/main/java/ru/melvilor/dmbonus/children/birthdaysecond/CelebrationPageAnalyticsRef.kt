package ru.melvilor.dmbonus.children.birthdaysecond

import ru.melvilor.dmbonus.analytics.Analytics

/**
 * Opens the birthday bonus conditions tagged with the BD_CELEBRATION_PAGE source.
 */
class CelebrationPageAnalyticsRef(private val receiver: BirthdaySecondViewModel): () -> Unit {
    override fun invoke() {
        receiver.navChildren.trackClick(Analytics.ChildrenSource.BD_CELEBRATION_PAGE)
    }
}
