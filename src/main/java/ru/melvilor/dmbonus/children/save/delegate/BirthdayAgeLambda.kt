/*
 * Sends two analytics events through the view model: a profile-section view with the child's age,
 * only when the birthday gives one, then a view event with no account source.
 */
package ru.melvilor.dmbonus.children.save.delegate

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.utils.time.DateUtils2

class BirthdayAgeLambda(
    private val viewModel: SaveChildViewModel,
    private val child: ChildModel,
) : suspend (Unit?) -> Unit {
    /**
     * The Unit? argument is ignored, so calling either overload does the same work.
     */
    override suspend fun invoke(saved: Unit?) = invoke()

    suspend operator fun invoke() {
        val age = DateUtils2.calculateAge(child.birthday)
        if (age != null) viewModel.profileAnalytics.onProfileSectionViewed(age)
        viewModel.navChildren.trackView(Analytics.AccountSource.NONE)
    }
}
