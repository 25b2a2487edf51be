/*
 * Resumes writing an answer after authorization. It matches only WriteAnswer reasons, performs
 * global navigation, and then has the review question navigator check, with the reason's
 * arguments, whether an answer can be written.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.answer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.reviews.nav.ReviewQuestionNavigator

class WriteAnswerCommand(
    private val delegate: ReviewQuestionNavigator,
    private val navigation: AppNavigator
) : NavigationCommand<AuthorizationReason.WriteAnswer>() {

    init {
        // The navigator gets its own scope on the Default dispatcher during construction, before
        // any handle call, and SupervisorJob stops one failed child from cancelling the others.
        delegate.delegateScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    override fun matches(reason: AuthorizationReason?): Boolean =
        reason is AuthorizationReason.WriteAnswer

    override fun handle(reason: AuthorizationReason.WriteAnswer?) {
        // A null reason returns early without navigating.
        val data = reason ?: return
        navigation.navigateToGlobal(false)
        delegate.handleCanAnswer(data.writeProductQuestionArgs, data.navigateWithCheckCanAuthData)
    }
}
