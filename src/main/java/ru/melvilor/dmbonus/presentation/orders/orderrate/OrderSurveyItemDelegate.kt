/*
 * Drives a post-order survey card: it loads the surveys for one order, picks which survey stage to
 * show, and publishes a SurveyOrderItem.State through LiveData. Data flows from loadSurvey through
 * setupSurvey into updateSurveyState, and each later change (a stage pushed through the Exchanger,
 * a user callback, an in-app review failure) updates surveyOrdersStage and calls updateSurveyState
 * again. orderId, surveyOrdersStage and dismissed are shared by all these paths, and a false value
 * from the auth stream clears them. After a successful like, inAppReviewShowing turns true so the
 * host can call showInAppReview with an Activity.
 */
package ru.melvilor.dmbonus.presentation.orders.orderrate

import android.app.Activity
import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

import ru.melvilor.dmbonus.preferences.AppPreferences

import auth.AuthStateInteractor

import orders.OrdersInteractor

import ru.melvilor.dmbonus.model.order.OrderSurvey
import ru.melvilor.dmbonus.model.order.SurveyResult
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderItem
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView

import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost

import ru.melvilor.dmbonus.analytics.Analytics

import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.exchanger.Exchanger

class OrderSurveyItemDelegate(
    private val app: Application,
    private val ordersInteractor: OrdersInteractor,
    private val authStateInteractor: AuthStateInteractor,
    private val dmPreferences: AppPreferences,
    private val analytics: Analytics,
    private val nav: Navigator,
    private val exchanger: Exchanger,
) : DisposableHost by DisposableDelegate() {

    /**
     * DISMISS and THUMBS_UP are answer values placed in SurveyResult. The three survey type
     * strings are matched against OrderSurvey.type and are also passed as the type argument to
     * sendResult.
     */
    companion object {
        const val DISMISS = "DISMISS"
        const val THUMBS_UP = "thumbsUp"
        const val THUMBS_DOWN = "thumbsDown"

        const val NPS_SURVEY_TYPE = "nps"
        const val LIKE_SURVEY_TYPE = "like"
        const val REVIEW_SURVEY_TYPE = "review"
    }

    /**
     * While this is Progress, sendResult drops new calls, so a second tap during a send does not
     * send a second result.
     */
    private var loadingState: RequestState = RequestState.Idle

    /**
     * A null value means no card; it is emitted after a dismiss or when the auth stream reports
     * false.
     */
    private val _state = MutableLiveData<SurveyOrderItem.State?>()
    val state: LiveData<SurveyOrderItem.State?>
        get() = _state

    private var likeSurvey: OrderSurvey? = null
    private var npsSurvey: OrderSurvey? = null
    private var reviewSurvey: OrderSurvey? = null
    private var orderId: String? = null
    private var surveyOrdersStage: SurveyOrderView.Stage? = null
    /**
     * Nothing in this class sets this back to false, so after a dismiss or a false auth value this
     * instance only ever emits null.
     */
    private var dismissed = false

    /**
     * A stage pushed under ORDER_RATE_STAGE_KEY replaces the local stage outright and re-emits the
     * state.
     */
    private val observer = Observer<SurveyOrderView.Stage> {
        surveyOrdersStage = it
        updateSurveyState()
    }

    init {
        safeSubscribe {
            authStateInteractor.authState()
                .subscribeOn(mw.a_2.c)
                .observeOn(nv.b_2.b())
                .subscribe(
                    {
                        // On false the order binding and stage are cleared and dismissed is set,
                        // so any later updateSurveyState emits null.
                        if (!it) {
                            surveyOrdersStage = null
                            dismissed = true
                            orderId = null
                            _state.value = null
                        }
                    },
                    {}
                )
        }
    }

    fun loadSurvey(orderId: String) {
        // A survey already bound to another order is not replaced
        if (this.orderId == orderId || this.orderId == null) {
            this.orderId = orderId
            safeSubscribe {
                // The stored value is a string that is parsed with toInt; if the key is missing it
                // falls back to "1".
                val npsProbability = ordersInteractor.preferences.sharedPreferences.getString("nps_probability", "1")
                ordersInteractor.orderRepository.getOrderSurveys((npsProbability ?: "1").toInt())
                    .B(mw.a_2.c)
                    .u(nv.b_2.b())
                    .z(
                        { orderSurveyList ->
                            setupSurvey(orderSurveyList)
                        },
                        {}
                    )
            }
        }
    }

    fun observeOrderRate() {
        exchanger.observe("ORDER_RATE_STAGE_KEY", observer)
    }

    /**
     * Removal goes by key only, so observeOrderRate and this call should be made in pairs.
     */
    fun removeObserveOrderRate() {
        exchanger.removeObserver("ORDER_RATE_STAGE_KEY")
    }

    val inAppReviewShowing = MutableLiveData(false)

    fun showInAppReview(activity: Activity) {
        // The flag is reset first, so an observer that launched this flow does not fire again on
        // the same true value.
        inAppReviewShowing.value = false
        // requestReviewFlow and launchReviewFlow both run asynchronously; a failure at either step
        // falls back to onErrorShowingInAppReveiw.
        val manager = ReviewManagerFactory.create(app)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo: ReviewInfo = task.result
                val flowTask = manager.launchReviewFlow(activity, reviewInfo)
                flowTask.addOnCompleteListener {
                    if (!flowTask.isSuccessful) {
                        onErrorShowingInAppReveiw()
                    }
                }
            } else {
                onErrorShowingInAppReveiw()
            }
        }
    }

    private fun onErrorShowingInAppReveiw() {
        // If the user has never been sent to the store rating, the card offers it with
        // TO_RATE_IN_PLAY_MARKET; otherwise it moves straight to THANK_YOU.
        if (!dmPreferences.isInAppReviewShown()) {
            surveyOrdersStage = SurveyOrderView.Stage.TO_RATE_IN_PLAY_MARKET
            updateSurveyState()
        } else {
            surveyOrdersStage = SurveyOrderView.Stage.THANK_YOU
            updateSurveyState()
        }
    }

    private fun sendResult(type: String, surveyResult: SurveyResult, complete: () -> Unit) {
        // For example, two like taps in quick succession: the first sets Progress when it
        // subscribes, so the second is ignored until one of the later callbacks sets Idle again.
        if (loadingState !is RequestState.Progress) {
            safeSubscribe {
                ordersInteractor.sendSurveyResult(type, surveyResult)
                    .t(mw.a_2.c)
                    .m(nv.b_2.b())
                    .j {
                        loadingState = RequestState.Progress()
                    }
                    .g {
                        loadingState = RequestState.Idle
                    }
                    .h {
                        loadingState = RequestState.Idle
                    }
                    .r(
                        qv.a_2 { complete() },
                        qv.g_2 {
                            nav.showError(app.getString(R.string.soft_general_error), true)
                        }
                    )
            }
        }
    }

    private fun setupSurvey(list: List<OrderSurvey>) {
        // The stage is chosen only once; a reload, or a stage already set through the Exchanger,
        // keeps the current stage but still re-emits. An NPS survey wins; THUMBS_UP_DOWN needs
        // both a like and a review survey, otherwise the stage stays null.
        if (surveyOrdersStage == null) {
            npsSurvey = list.firstOrNull { it.type == NPS_SURVEY_TYPE }
            surveyOrdersStage = when (npsSurvey) {
                null -> {
                    likeSurvey = list.firstOrNull { it.type == LIKE_SURVEY_TYPE }
                    reviewSurvey = list.firstOrNull { it.type == REVIEW_SURVEY_TYPE }
                    if (likeSurvey == null || reviewSurvey == null) {
                        null
                    } else {
                        SurveyOrderView.Stage.THUMBS_UP_DOWN
                    }
                }
                else -> SurveyOrderView.Stage.NPS
            }
        }
        updateSurveyState()
    }

    private fun updateSurveyState() {
        if (dismissed) {
            _state.value = null
        } else {
            // With no bound order nothing is emitted and the previous state stays. The callbacks
            // below capture this local orderId, not the field.
            val orderId = orderId ?: return
            // Dismiss sends a result only for the thumbs and NPS stages, and it hides the card at
            // once without waiting for the send. Like moves to THANK_YOU only after the server
            // accepts the result. Rate marks the review as shown, so needRateInPlay turns false
            // from then on.
            _state.value = SurveyOrderItem.State(
                delegate = "rateOrder",
                surveyStage = surveyOrdersStage,
                needRateInPlay = !dmPreferences.isInAppReviewShown(),
                padding = DesignTokens.punkt8,
                dismiss = {
                    // Report the dismissal for the survey currently shown
                    when(surveyOrdersStage) {
                        SurveyOrderView.Stage.THUMBS_UP_DOWN -> LIKE_SURVEY_TYPE
                        SurveyOrderView.Stage.NPS -> NPS_SURVEY_TYPE
                        else -> null
                    }?.let { type ->
                        sendResult(type, SurveyResult(DISMISS, orderId)) { analytics.onSurveyDismissed() }
                    }
                    surveyOrdersStage = null
                    dismissed = true
                    this.orderId = null
                    updateSurveyState()
                },
                like = {
                    sendResult(LIKE_SURVEY_TYPE, SurveyResult(THUMBS_UP, orderId)) {
                        analytics.onLikeSent()
                        surveyOrdersStage = SurveyOrderView.Stage.THANK_YOU
                        updateSurveyState()
                        inAppReviewShowing.value = true
                    }
                },
                nps = {
                    npsSurvey?.let { nav.openSurvey(orderId, it) }
                },
                rate = {
                    dmPreferences.setInAppReviewShown(true)
                    surveyOrdersStage = SurveyOrderView.Stage.THANK_YOU
                    updateSurveyState()
                    nav.openUrl("market://details?id=ru.melvilor.dmbonus.zoo", app)
                },
                gotoReview = {
                    analytics.onReviewClicked()
                    reviewSurvey?.let { nav.openSurvey(orderId, it) }
                }
            )
        }
    }
}
