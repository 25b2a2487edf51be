/*
 * Gates the product question-and-answer screens behind login and, for answers, behind the answer
 * permission. Each entry point checks authStateInteractor.isAuthorized(). Authorized users go
 * straight to the Navigator. Others get the auth offer, carrying an AuthorizationReason that holds
 * what they tried to open. The answer flow runs navigateToWriteAnswerWithAuthCheck, then
 * navigateWithCanAnswerCheck. That step either reloads the permission on IO and opens the question
 * screen, or emits the data on navigateWithCheckCanAuth. navigateWithCheckCanAuth(data) takes that
 * same type and opens the answer editor or shows the reason message.
 */
package ru.melvilor.dmbonus.newreviews.api

import androidx.compose.foundation.lazy.layout.m
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.legacy.model.nav.NavigateWithCheckCanAuthData
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.nav.WriteProductQuestionArgs
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.CanAnswer
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.model.reviews3.questions.CanAnswerReason
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import ru.melvilor.dmbonus.utils.AnalyticsScreens
import ru.melvilor.dmbonus.utils.withQuestionAndProduct
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * All navigation goes through nav. The only state is the two shared flows, which start empty and
 * replay nothing.
 */
class QuestionAnswerNavigationDelegate(
    private val nav: Navigator,
    private val resManager: ResourceManager,
    private val reviews3Interactor: Reviews3Interactor,
    private val authStateInteractor: AuthStateInteractor,
    private val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
) : BaseDelegate() {

    /**
     * extraBufferCapacity = 1 lets tryEmit succeed without suspending while a subscriber is
     * present and one slot is free. With no subscriber and replay 0, an emitted value is dropped.
     */
    private val _showCanAnswerSnack = MutableSharedFlow<CanAnswer>(extraBufferCapacity = 1)
    val showCanAnswerSnack = _showCanAnswerSnack.asSharedFlow()
    private val _navigateWithCheckCanAuth = MutableSharedFlow<NavigateWithCheckCanAuthData>(extraBufferCapacity = 1)
    val navigateWithCheckCanAuth = _navigateWithCheckCanAuth.asSharedFlow()

    /**
     * Every unauthorized branch ends here, with the same title string and false as the third
     * argument. Only authReason differs, so it alone tells the auth screen what was requested.
     */
    private fun authClick(
        authReason: AuthorizationReason
    ) {
        nav.openAuthOffer(
            resManager.getString(R.string.auth_offer_new_title),
            authReason,
            false
        )
    }

    /**
     * Both branches use the same Question-type args, so the auth reason holds exactly what the
     * authorized path would open.
     */
    fun gotoWriteProductQuestion(productId: String, productImageUrl: String, productTitle: String) {
        val args = WriteProductQuestionArgs(
            product = ReviewProduct(productId, productImageUrl, productTitle),
            type = WriteProductQuestionArgs.Type.Question(productId)
        )
        if (authStateInteractor.isAuthorized()) {
            nav.openWriteProductQuestion(args)
        } else {
            authClick(AuthorizationReason.WriteProductQuestion(args))
        }
    }

    /**
     * A null question or product returns before the auth check, so the user sees neither the
     * action nor the auth offer.
     */
    fun navigateToQuestionWithSubscribed(
        question: Question?,
        reviewProduct: ReviewProduct?,
        isAuthorizedAction: () -> Unit
    ) {
        if (question == null) return
        if (reviewProduct == null) return
        if (authStateInteractor.isAuthorized()) {
            isAuthorizedAction()
        } else {
            authClick(
                authReason = AuthorizationReason.QuestionWithSubscribe(
                    question,
                    reviewProduct
                )
            )
        }
    }

    /**
     * The authorized path passes writeProductQuestionArgs on. The unauthorized path ignores it and
     * builds Answer-type args from reviewProduct's fields and the question. A null question text
     * becomes an empty string.
     */
    fun navigateToWriteAnswerWithAuthCheck(
        writeProductQuestionArgs: WriteProductQuestionArgs,
        question: Question?,
        reviewProduct: ReviewProduct?,
        canAnswer: CanAnswer?
    ) {
        if (question == null) return
        if (reviewProduct == null) return
        if (authStateInteractor.isAuthorized()) {
            navigateWithCanAnswerCheck(
                writeProductQuestionArgs,
                NavigateWithCheckCanAuthData(
                    canAnswer = canAnswer,
                    question = question,
                    reviewProduct = reviewProduct
                )
            )
        } else {
            authClick(
                authReason = AuthorizationReason.WriteAnswer(
                    WriteProductQuestionArgs(
                        product = ReviewProduct(
                            productId = reviewProduct.productId,
                            imageUrl = reviewProduct.imageUrl,
                            title = reviewProduct.title
                        ),
                        type = WriteProductQuestionArgs.Type.Answer(
                            questionId = m.c(question.questionId),
                            questionText = question.text.orEmpty()
                        )
                    ),
                    navigateWithCheckCanAuth = NavigateWithCheckCanAuthData(
                        canAnswer = canAnswer,
                        question = question,
                        reviewProduct = reviewProduct
                    )
                )
            )
        }
    }

    /**
     * Generic form of the checks above, where the caller supplies both the action and the reason
     * used when not logged in.
     */
    fun navigateWithAuthCheck(
        isAuthorizedAction: () -> Unit,
        notAuthorizedActionKey: AuthorizationReason
    ) {
        if (authStateInteractor.isAuthorized()) {
            isAuthorizedAction()
        } else {
            authClick(notAuthorizedActionKey)
        }
    }

    /**
     * Cases, traced through the condition: canAnswer=false with reason=null and Answer-type args
     * triggers a reload. The same values with Question-type args do nothing. canAnswer null gives
     * null == false, which is false, so the data is emitted. canAnswer=false with a reason is also
     * emitted.
     */
    fun navigateWithCanAnswerCheck(
        writeProductQuestionArgs: WriteProductQuestionArgs,
        navigateWithCheckCanAuthData: NavigateWithCheckCanAuthData
    ) {
        if (navigateWithCheckCanAuthData.canAnswer?.canAnswer == false && navigateWithCheckCanAuthData.canAnswer?.reason == null) {
            if (writeProductQuestionArgs.type is WriteProductQuestionArgs.Type.Answer) {
                // Reload the answer permission and open the question screen with it
                delegateScope.launch {
                    // The coroutine runs in delegateScope from BaseDelegate. runCatching turns a
                    // failed load into onFailure instead of an exception escaping the launch. On
                    // success, the freshly loaded permission, not the one passed in, goes into
                    // ProductQuestionArgs.ByQuestion with the stored question and product via
                    // withQuestionAndProduct.
                    runCatching {
                        // Only the interactor call runs on the IO dispatcher. The result handlers
                        // run on the scope's own dispatcher after withContext returns.
                        withContext(Dispatchers.IO) {
                            // The type was already checked as Answer on the enclosing branch, so
                            // the safe cast is expected to succeed.
                            val questionId = (writeProductQuestionArgs.type as? WriteProductQuestionArgs.Type.Answer)?.questionId.toString()
                            reviews3Interactor.getCanAnswer(questionId)
                        }
                    }
                        .onFailure { throwable ->
                            exceptionHandlerDelegate.handleException(throwable, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                        }
                        .onFailure { AnalyticsScreens.AnalyticsScreenType.FAILURE }
                        .onSuccess { canAnswer ->
                            withQuestionAndProduct(
                                { safeQuestion: Question, safeProduct: ReviewProduct ->
                                    nav.openProductQuestion(
                                        args = ProductQuestionArgs.ByQuestion(
                                            question = safeQuestion,
                                            reviewProduct = safeProduct,
                                            canAnswer = canAnswer
                                        )
                                    )
                                },
                                navigateWithCheckCanAuthData.question,
                                navigateWithCheckCanAuthData.reviewProduct
                            )
                        }
                }
            }
        } else {
            // The Boolean result of tryEmit is ignored. If the buffer is full or nobody is
            // collecting, this navigation request is lost.
            _navigateWithCheckCanAuth.tryEmit(navigateWithCheckCanAuthData)
        }
    }

    /**
     * A null question or product ends the call with no navigation and no message.
     */
    fun navigateWithCheckCanAuth(data: NavigateWithCheckCanAuthData) {
        val question = data.question ?: return
        val reviewProduct = data.reviewProduct ?: return
        // Only an explicit true opens the editor. A null CanAnswer or a null or false flag falls
        // to the message branch.
        if (data.canAnswer?.canAnswer == true) {
            val writeProductQuestionArgs = WriteProductQuestionArgs(
                product = ReviewProduct(
                    productId = reviewProduct.productId,
                    imageUrl = reviewProduct.imageUrl,
                    title = reviewProduct.title
                ),
                type = WriteProductQuestionArgs.Type.Answer(
                    questionId = m.c(question.questionId),
                    questionText = question.text.orEmpty()
                )
            )
            nav.openWriteProductQuestion(
                args = writeProductQuestionArgs
            )
        } else {
            // The reason string is compared with the enum constant names. Any other reason, or
            // null, shows nothing. For example, reason "OVER_100_REPLIES" shows the reply_100
            // message.
            if (data.canAnswer?.reason == CanAnswerReason.PRODUCT_NOT_BOUGHT.name) {
                nav.showMessage(resManager.getString(R.string.questions_can_answer_reason_buy), true)
            } else if (data.canAnswer?.reason == CanAnswerReason.OVER_100_REPLIES.name) {
                nav.showMessage(
                    message = resManager.getString(R.string.questions_can_answer_reason_reply_100),
                    isPickUpRelevant = true
                )
            }
        }
    }

    /**
     * Same reason-to-message mapping as the else branch of navigateWithCheckCanAuth. It does not
     * look at the canAnswer flag, so a permitted answer with a matching reason would still show
     * the message.
     */
    fun showCanAnswerSnack(canAnswer: CanAnswer) {
        if (canAnswer.reason == CanAnswerReason.PRODUCT_NOT_BOUGHT.name) {
            nav.showMessage(resManager.getString(R.string.questions_can_answer_reason_buy), true)
        } else if (canAnswer.reason == CanAnswerReason.OVER_100_REPLIES.name) {
            nav.showMessage(
                message = resManager.getString(R.string.questions_can_answer_reason_reply_100),
                isPickUpRelevant = true
            )
        }
    }
}
