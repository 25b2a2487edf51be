/*
 * Navigation command for the authorization flow that handles the write product question reason. It
 * calls the auth navigator and then opens the question editor with the reason's navigation
 * arguments.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.question

import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator

class WriteProductQuestionCommand(
    val navAuthorization: AuthNavigator,
    val navReview: ReviewsNavigator
) : NavigationCommand<AuthorizationReason>() {

    override fun matches(reason: AuthorizationReason?): Boolean {
        return reason is AuthorizationReason.WriteProductQuestion
    }

    override fun handle(reason: AuthorizationReason?) {
        val args = reason as AuthorizationReason.WriteProductQuestion?
        navAuthorization.canNavigateBack()
        // The editor opens only when the reason and its navArgs are both non-null; otherwise only
        // the preceding auth navigator call takes effect.
        args?.navArgs?.let {
            navReview.openWriteProductQuestion(it)
        }
    }

}
