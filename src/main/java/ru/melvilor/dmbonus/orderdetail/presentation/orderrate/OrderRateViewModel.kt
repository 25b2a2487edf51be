/*
 * Keeps the state of the order rating survey widget. refreshSurveyState rebuilds it from order,
 * stage and isRatingSent; it runs on every emission of the authorization flow and again when a
 * rating submission starts. The widget is shown only to an authorized user whose phone matches the
 * order's authPhone. submitRating sends the chosen rating for order, so order must be set before
 * the rate button is used.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthorizedFlowUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.model.order.CompleteOrder
import ru.melvilor.dmbonus.model.order.OrderRatingType
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator
import ru.melvilor.dmbonus.orderdetailapi.OrderDetailEvents
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderItem
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.DisposableManager
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.ViewModelDisposables

/**
 * Для работы с опросом об оценке заказа
 */
class OrderRateViewModel(
    val ordersInteractor: OrdersUseCase,
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val authObserveStateUseCase: AuthorizedFlowUseCase,
    val dmPreferences: AppPreferences,
    val navMultiFeaturesFacade: NotificationCenterNavigator,
    val navExternal: ExternalNavigator,
    val navCabinet: CabinetNavigator,
    val buildConfigProvider: BuildConfigProvider
) : OrderDetailEvents, ViewModelDisposables by DisposableManager() {

    /**
     * Subscription slot handed to safeSubscribe for the rating request.
     */
    private var readyOrderDisposable: Disposable? = null

    /**
     * While null, the survey state is null and the widget is hidden. submitRating needs it
     * non-null.
     */
    var order: CompleteOrder? = null


    /**
     * Set to true only when a rating request starts, and not set back in this class, even if the
     * request fails.
     */
    private var isRatingSent = false
    /**
     * Starts at THUMBS_UP_DOWN and is not changed within this class.
     */
    private var stage = SurveyOrderView.Stage.THUMBS_UP_DOWN
    val surveyState = MutableLiveData<SurveyOrderItem.State?>()

    init {
        // Subscribed once, at construction. Errors from the auth flow are logged, not rethrown.
        safeSubscribe(null) {
            authObserveStateUseCase.observe()
                .subscribe({ refreshSurveyState() }, { AppLogger.logException(it) })
        }
    }

    /**
     * Обновляет состояние виджета ["rateOrder"][SurveyOrderItem] с обратной связью по заказу;
     * скрывает его, если заказ не принадлежит авторизованному пользователю.
     */
    fun refreshSurveyState() {
        // Example: with "rate_app" false, the emoji are shown; once it is true, they are not.
        val noNeedGoogleStore = !dmPreferences.getBoolean("rate_app")
        surveyState.value = order?.let { order ->
            if (isAuthorizedUseCase.execute() && order.phone == order.authPhone)
                SurveyOrderItem.State(
                    code = "rateOrder",
                    stage = stage,
                    showEmoji = noNeedGoogleStore,
                    isRatingDone = isRatingSent,
                    rect = DpRectPresets.presetRectT,
                    onCallSupport = { navCabinet.openSupport() },
                    onSupportClick = { navMultiFeaturesFacade.openFeedback() },
                    onToGoogleStore = { navExternal.openAppInStore() },
                    onRateClick = ::submitRating,
                    onDislikeClick = { }
                )
            else
                null
        }
    }

    fun submitRating(type: OrderRatingType) {
        safeSubscribe(this::readyOrderDisposable) {
            // order!! throws when no order has been set.
            ordersInteractor.sendRating(order!!, type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // Placed below subscribeOn, this runs on the subscribing thread before the
                    // request starts, so the widget shows the rating as done at once.
                    isRatingSent = true
                    refreshSurveyState()
                }
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe({
                }, {
                    // Failures are only logged, and the survey keeps showing the rating as done.
                    AppLogger.logException(it)
                })
        }
    }
}
