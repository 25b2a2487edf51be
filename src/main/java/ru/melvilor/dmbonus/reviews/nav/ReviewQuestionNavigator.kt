/*
 * Routes product question and answer actions to screens. Writing a question opens the editor when
 * the user is authorized; otherwise it opens the social sign-in entry, carrying the question
 * arguments as the authorization reason. Answer attempts go through handleCanAnswer. It either
 * emits the given data on navigationEventsFlow, or, when answering is refused without a reason,
 * re-fetches the permission from the reviews interactor on the IO dispatcher and emits that
 * result. showCanAnswerReason turns a known refusal code into a snackbar.
 */
package ru.melvilor.dmbonus.reviews.nav

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.legacy.model.nav.NavigateWithCheckCanAuthData
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.nav.WriteProductQuestionArgs
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.CanAnswer
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor as ReviewsRepository
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.withNonNull2
import ru.melvilor.dmbonus.zoo.R

class ReviewQuestionNavigator(
    val nav: AppNavigator,
    val navAuthorization: AuthNavigator,
    val navReview: ReviewsNavigator,
    val resManager: ResourceProvider,
    val reviews3Interactor: ReviewsRepository,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val exceptionHandlerDelegate: ErrorReporter
) : BaseDelegate() {
    val pendingEvents = MutableSharedFlow<NavigateWithCheckCanAuthData>(extraBufferCapacity = 1).asSharedFlow()
    /**
     * With one extra buffer slot, tryEmit can hold one event for a slow subscriber without
     * suspending. While that slot is full, tryEmit returns false and the new event is lost. With
     * no subscribers at all, emitted events are not kept.
     */
    private val navigationEventsMutableFlow = MutableSharedFlow<NavigateWithCheckCanAuthData>(extraBufferCapacity = 1)
    val navigationEventsFlow = navigationEventsMutableFlow.asSharedFlow()

    fun showAuthorization(nextAction: AuthorizationReason) {
        // The title comes from resources, and nextAction travels with the entry argument as its
        // reasonModel.
        val data = AuthSocialEntryPointArgument(resManager.getString2(R.string.auth_offer_new_title), reasonModel = nextAction)
        navAuthorization.openSocialEntry(data)
    }

    fun writeProductQuestion(productId: String, productImageUrl: String, productTitle: String) {
        val data = WriteProductQuestionArgs(
            product = ReviewProduct(productId = productId, imageUrl = productImageUrl, title = productTitle),
            type = WriteProductQuestionArgs.Type.Question(productId = productId)
        )
        // Authorization is checked at call time. Both branches receive the same data object.
        if (isAuthorizedUseCase.execute()) {
            navReview.openWriteProductQuestion(data)
        } else {
            // The editor arguments are wrapped in the reason, so the question context goes along
            // into the authorization flow.
            showAuthorization(AuthorizationReason.WriteProductQuestion(data))
        }
    }

    fun handleCanAnswer(writeProductQuestionArgs: WriteProductQuestionArgs, navigateWithCheckCanAuthData: NavigateWithCheckCanAuthData) {
        with(navigateWithCheckCanAuthData) {
            // Answering is forbidden without a known reason: re-check it on the server for answers
            if (canAnswer?.canAnswer == false && canAnswer?.reason == null) {
                // For a question rather than an answer, this refused-without-reason case emits
                // nothing at all.
                if (writeProductQuestionArgs.type is WriteProductQuestionArgs.Type.Answer) {
                    delegateScope.launch {
                        val result = runCatching {
                            withContext(Dispatchers.IO) {
                                // The safe cast cannot fail after the type check above. The
                                // question id is passed as a string.
                                val canAnswerResponse = reviews3Interactor.getCanAnswer((writeProductQuestionArgs.type as? WriteProductQuestionArgs.Type.Answer)?.questionId.toString())
                                canAnswerResponse
                            }
                        }.onFailure {
                            // On failure the error is reported and no event is emitted.
                            exceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
                        }
                        if (result.isSuccess) {
                            val canAnswer = result.getOrThrow()
                            // The new event keeps the original question and product but replaces
                            // the permission with the server's fresh answer.
                            withNonNull2(question, reviewProduct) { checkedQuestion, checkedProduct ->
                                navigationEventsMutableFlow.tryEmit(
                                    NavigateWithCheckCanAuthData(
                                        canAnswer = canAnswer,
                                        question = checkedQuestion,
                                        reviewProduct = checkedProduct
                                    )
                                )
                            }
                        }
                    }
                }
                // The method returns right after launching, so the stale refusal is never emitted.
                // Any event arrives later from the coroutine.
                return
            }
        }
        // This runs in every other case: a null permission, permission granted, or a refusal with
        // a reason. The data is emitted unchanged.
        navigationEventsMutableFlow.tryEmit(navigateWithCheckCanAuthData)
    }

    fun showCanAnswerReason(canAnswer: CanAnswer) {
            // Only these two reason codes show a snackbar. A null or any other reason does
            // nothing.
            when(canAnswer.reason) {
                "OVER_100_REPLIES" -> {
                    nav.showSnackbar(
                        text = resManager.getString2(R.string.questions_can_answer_reason_reply_100)
                    )
                }
                "PRODUCT_NOT_BOUGHT" -> {
                    nav.showSnackbar(
                        text = resManager.getString2(R.string.questions_can_answer_reason_buy)
                    )
                }
            }
    }
}
