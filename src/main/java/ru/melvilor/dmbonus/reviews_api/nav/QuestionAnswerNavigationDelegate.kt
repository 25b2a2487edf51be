/*
 * openCreateQuestion packs the product's id, photo and name into one WriteProductQuestionArgs,
 * using the same id as the question's target. It then checks the sign-in state at call time to
 * choose which screen opens.
 */
package ru.melvilor.dmbonus.reviews_api.nav

import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.nav.WriteProductQuestionArgs
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Opens the question form of a product; a guest signs in first, with the form as the reason.
 */
class QuestionAnswerNavigationDelegate(
    private val navReview: ReviewsNavigator,
    private val navAuthorization: AuthNavigator,
    private val resManager: ResourceManager,
    private val authStateInteractor: AuthStateInteractor,
) {

    fun openCreateQuestion(id: String, photo: String, name: String) {
        // The product id is used twice: once for the product the form shows and once as the target
        // of the new question.
        val args = WriteProductQuestionArgs(
            product = ReviewProduct(id, photo, name),
            type = WriteProductQuestionArgs.Type.Question(id)
        )
        // Checked on every call, so a user who signs in between two calls goes straight to the
        // form on the second call.
        if (authStateInteractor.isAuthorized()) {
            navReview.openWriteProductQuestion(args)
        } else {
            // Instead of the form, a guest gets the social entry screen. It is keyed by the
            // auth_offer_new_title string and carries the same args inside
            // AuthorizationReason.WriteProductQuestion.
            navAuthorization.openSocialEntry(
                argument = AuthSocialEntryPointArgument(
                    key = resManager.getString(R.string.auth_offer_new_title),
                    reasonModel = AuthorizationReason.WriteProductQuestion(args)
                )
            )
        }
    }
}
