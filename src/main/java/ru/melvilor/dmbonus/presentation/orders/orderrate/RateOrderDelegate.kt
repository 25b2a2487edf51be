/*
 * Runs the order-rating survey card: it loads a completed but unrated order, publishes a survey
 * state through LiveData and handles the user's close, like, dislike and store actions.
 * loadNotRatedOrders fills completeOrder, then createState publishes a State only while an order
 * is held and the user is authorized, and publishes null otherwise. Each action callback moves
 * rateOrdersStage, saves the rating in the background, republishes the state and then drops the
 * order in most paths, so the next createState hides the card. Auth-state emissions observed from
 * init also republish the state.
 */
package ru.melvilor.dmbonus.presentation.orders.orderrate

import android.app.Application
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import auth.AuthStateInteractor

import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable

import mapping.NotRatedOrdersMapper

import ru.melvilor.dmbonus.nav.Navigator

import orders.OrdersInteractor

import ru.melvilor.dmbonus.preferences.AppPreferences

import rating.NotRatedOrdersCallable
import rating.RateOrderAction

import ru.melvilor.dmbonus.model.order.CompleteOrder
import ru.melvilor.dmbonus.model.order.OrderRating
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderItem
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView

import storage.saveBoolean

import ru.melvilor.dmbonus.analytics.Analytics

class RateOrderDelegate(
    private val app: Application,
    private val ordersInteractor: OrdersInteractor,
    private val authStateInteractor: AuthStateInteractor,
    private val dmPreferences: AppPreferences,
    private val analytics: Analytics,
    private val nav: Navigator
) : DisposableHost by DisposableDelegate() {

    /**
     * Поля и методы для оценки заказа
     */
    private var completeOrder: CompleteOrder? = null
    private var rateOrderClosed = false
    /**
     * saveRateOrder and loadNotRatedOrders both pass this property to safeSubscribe, so they share
     * one subscription slot.
     */
    private var readyOrderDisposable: Disposable? = null
    /**
     * The stage persists between createState calls. Close, destroy and loadEmptyState reset it to
     * THUMBS_UP_DOWN.
     */
    private var rateOrdersStage: SurveyOrderView.Stage = SurveyOrderView.Stage.THUMBS_UP_DOWN
    /**
     * A null value means the survey card should not be shown.
     */
    private val _state = MutableLiveData<SurveyOrderItem.State?>()
    val state: LiveData<SurveyOrderItem.State?> get() = _state

    init {
        // The state is recomputed on every auth-state emission, and errors are swallowed by the
        // empty handler.
        safeSubscribe {
            authStateInteractor.observeAuthState()
                .subscribeOn(mw.a_2.c)
                .observeOn(nv.b_2.b())
                .subscribe({
                    createState()
                }, {})
        }
    }

    private fun createState() {
        _state.value =
            if (isShowRateOrder()) getRateOrder()
            else null
    }

    /**
     * The arguments are positional: an id, the current stage, whether to offer a store rating
     * (true while the app is not yet rated there), padding, then callbacks for close, thumbs up, a
     * no-op, the store page and thumbs down.
     */
    private fun getRateOrder(): SurveyOrderItem.State =
        SurveyOrderItem.State(
            "rateOrder",
            rateOrdersStage,
            !dmPreferences.isAppRatedInMarket(),
            DesignTokens.rateOrderPadding,
            // close
            {
                analytics.rateOrderClose()
                rateOrderClosed = true
                // The order is cleared before createState, so the card disappears at once. The
                // rating is then saved as DISMISS.
                completeOrder = null
                rateOrdersStage = SurveyOrderView.Stage.THUMBS_UP_DOWN

                createState()
                saveRateOrder(OrderRating.DISMISS)
            },
            // thumbs up
            {
                userRatesOrder(true)
                // A like leads to the store prompt only while the app is not yet rated in the
                // market.
                rateOrdersStage =
                    if (!dmPreferences.isAppRatedInMarket()) SurveyOrderView.Stage.TO_RATE_IN_PLAY_MARKET
                    else SurveyOrderView.Stage.THANK_YOU

                saveRateOrder(OrderRating.LIKE)
                createState()

                // On the store-prompt path the order is kept, so the card stays visible for the
                // store step.
                if (rateOrdersStage == SurveyOrderView.Stage.THANK_YOU) {
                    rateOrderClosed = true
                    completeOrder = null
                }
            },
            {},
            // go to the store page
            {
                rateOrdersStage = SurveyOrderView.Stage.THANK_YOU
                saveRateOrder(OrderRating.LIKE)
                // Setting this flag makes later likes go straight to THANK_YOU.
                dmPreferences.setAppRatedInMarket(true)
                nav.openExternalUrl("market://details?id=com.example.app.zoo", app)
                // createState runs while the order is still set, so THANK_YOU is shown before the
                // order is cleared.
                createState()
                rateOrderClosed = true
                completeOrder = null
            },
            // thumbs down
            {
                userRatesOrder(false)
                rateOrdersStage = SurveyOrderView.Stage.SORRY
                saveRateOrder(OrderRating.DISLIKE)

                if ("zoo" == "kz") nav.openOrderFeedbackKz() else nav.openSendOrderFeedback()

                // The SORRY stage is published before the order is cleared, and the clear itself
                // publishes nothing.
                createState()
                rateOrderClosed = true
                completeOrder = null
            }
        )

    private fun isShowRateOrder(): Boolean {
        return completeOrder != null && authStateInteractor.isAuthorized()
    }

    private fun saveRateOrder(rate: OrderRating) {
        safeSubscribe(this::readyOrderDisposable) {
            // Failures are only logged, because the UI has already moved to its next stage.
            Completable.fromAction(RateOrderAction(ordersInteractor, rate))
                .subscribeOn(mw.a_2.c)
                .observeOn(nv.b_2.b())
                .subscribe({}, { error ->
                    Log.e("RateOrderDelegate", "Failed to save order rating $rate", error)
                })
        }
    }

    /**
     * No new state is published here, so observers keep the last value.
     */
    fun destroy() {
        completeOrder = null
        rateOrdersStage = SurveyOrderView.Stage.THUMBS_UP_DOWN
    }

    private fun sendViewPromoOffersFeed() {
        analytics.viewPromoOffersFeed(isShowRateOrder())
    }

    fun loadEmptyState() {
        completeOrder = null
        rateOrdersStage = SurveyOrderView.Stage.THUMBS_UP_DOWN
        // completeOrder is now null, so the analytics event always reports false here.
        sendViewPromoOffersFeed()
    }

    private fun userRatesOrder(isLike: Boolean) {
        // The flag is stored for both likes and dislikes.
        dmPreferences.prefs.saveBoolean("IS_RATED", true)
        if (isLike) analytics.rateOrderLike() else analytics.rateOrderDislike()
        analytics.orderRated(true)
    }

    fun loadNotRatedOrders() {
        safeSubscribe(this::readyOrderDisposable) {
            // If the callable yields null, the Maybe completes empty. No completion handler is
            // given, so the state stays unchanged in that case.
            Maybe.fromCallable(NotRatedOrdersCallable(ordersInteractor))
                .map(NotRatedOrdersMapper.toCompleteOrder)
                .subscribeOn(mw.a_2.c)
                .observeOn(nv.b_2.b())
                .subscribe({ order ->
                    completeOrder = order
                    createState()
                    sendViewPromoOffersFeed()
                }, {
                    // On error the state is rebuilt from whatever order is already held, which may
                    // be one from an earlier load.
                    createState()
                    sendViewPromoOffersFeed()
                })
        }
    }
}
