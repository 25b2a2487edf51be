/*
 * Holds the rate-this-order survey card state and publishes it as SurveyOrderItem.State to both a
 * LiveData and a StateFlow. updateOrder stores the order number and loads surveys, and
 * SurveyListConsumer then picks a stage and calls updateState. The stage can also change through
 * the data mediator key, the store review flow and the auth state, and each of these ends in
 * updateState or a null publish.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate

import android.app.Activity
import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.rx3.asObservable
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthorizedFlowUseCase
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.applyIoToMain
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderSurvey
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.orderdetailapi.OrderDetailEvents
import ru.melvilor.dmbonus.orderdetailapi.OrderDetailStateHolder
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderItem
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.DisposableManager
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.ViewModelDisposables
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.rustore.sdk.review.RuStoreReviewManagerFactory

class OrderRateViewModel2(
        private val app: Application,
        val ordersInteractor: OrdersUseCase,
        private val authObserveStateUseCase: AuthorizedFlowUseCase,
        @JvmField val dmPreferences: AppPreferences,
        val nav: AppNavigator,
        @JvmField val externalNavigator: ru.melvilor.dmbonus.navigation.common.api.AppNavigator,
        @JvmField val surveyNavigator: OrderDetailNavigator,
        private val exchanger: DataMediator,
        val resManager: ResourceProvider,
        @JvmField val buildConfigProvider: BuildConfigProvider,
) : OrderDetailStateHolder, OrderDetailEvents, ViewModelDisposables by DisposableManager() {

    /**
     * The shown writes always set this and stateFlow together to the same value.
     */
    override val stateLiveData = MutableLiveData<SurveyOrderItem.State?>()
    val stateFlow = MutableStateFlow<SurveyOrderItem.State?>(null)
    val isProcessing = MutableLiveData(false)

    // сохранение стейджа
    private val stageSaver = Observer<Any> { stage = it as SurveyOrderView.Stage; updateState() }
    /**
     * Registers stageSaver on the mediator key, so each value stored there becomes the stage and
     * republishes the state; a value that is not a Stage makes the cast throw.
     */
    fun saveStage() {
        exchanger.observeKey("ORDER_RATE_STAGE_KEY", stageSaver)
    }
    /**
     * Only drops the mediator key; the current stage field keeps its value.
     */
    fun clearStage() {
        exchanger.removeKey("ORDER_RATE_STAGE_KEY")
    }

    @JvmField var requestState: RequestState = RequestState.Idle

    /**
     * Resolved once at construction; currentColor and currentRect start from these presets and are
     * read by updateState.
     */
    private val baseColor = ContextCompat.getColor(resManager.context, R.color.base_light4)
    private val baseRect = DpRectPresets.defaultRect
    var currentColor = baseColor
    var currentRect = baseRect
    @JvmField val eventFlow = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Shows the store's in-app review and, depending on the outcome and the rate_app preference,
     * moves the card to THANK_YOU or TO_RATE_IN_PLAY_MARKET.
     */
    fun requestReview(activity: Activity) {
        isProcessing.value = false

        // Only the exact value "rustore" uses the RuStore SDK; every other store goes through the
        // Play review API.
        if (buildConfigProvider.store == "rustore") {
            try {
                RuStoreReviewManagerFactory.create(app).apply {
                    val configTask = requestReviewFlow()
                    // A successful launch moves the card to THANK_YOU; a failed one does this only
                    // if rate_app is already set and otherwise leaves the stage alone.
                    configTask.addOnSuccessListener { configInfo ->
                        try {
                            val launchReviewFlowTask = launchReviewFlow(configInfo)
                            launchReviewFlowTask.addOnSuccessListener {
                                stage = SurveyOrderView.Stage.THANK_YOU
                                updateState()
                            }.addOnFailureListener {
                                if (dmPreferences.getBoolean("rate_app")) {
                                    stage = SurveyOrderView.Stage.THANK_YOU
                                    updateState()
                                }
                            }
                        } catch (ex: Exception) {
                            AppLogger.logException(ex)
                        }
                    }
                }
            } catch (e: Exception) {
                AppLogger.log(e.toString(), AppLogger.LogLevel.v)
            }
        } else {
            val context = app.applicationContext ?: app
            val manager = ReviewManagerFactory.create(context)

            val request = manager.requestReviewFlow()
            // A failed review request does nothing, so the stage stays as it was.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo = task.result
                    val flow = manager.launchReviewFlow(activity, reviewInfo)
                    flow.addOnCompleteListener(ReviewTaskCompleteListener(task, this))
                }
            }
        }
    }

    @JvmField var isSubmitted = false
    @JvmField var orderNumber: String? = null
    var stage: SurveyOrderView.Stage? = null

    @JvmField var npsSurvey: OrderSurvey? = null
    @JvmField var likeSurvey: OrderSurvey? = null
    @JvmField var reviewSurvey: OrderSurvey? = null

    /**
     * A new order starts its survey afresh: its stage and submission are cleared. The same order
     * keeps them.
     */
    override fun setOrder(order: Order) {
        // Only updateOrder stores the code. For example, orderNumber "A1" with code "A2" resets,
        // and a null orderNumber resets for any non-null code.
        if (order.code != orderNumber) {
            stage = null
            isSubmitted = false
        }
    }

    /**
     * Loads the surveys on offer and shows the one to ask about [orderId].
     */
    fun updateOrder(orderId: String) {
        orderNumber = orderId
        // SurveyListConsumer receives the result, sets the stage only when none is kept, and then
        // calls updateState.
        safeSubscribe(null, NpsSurveyLoader(this))
    }

    /**
     * Writes LiveData.value, so callers must be on the main thread.
     */
    fun updateState() {
        if (isLoggedOut) {
            stateLiveData.value = null
            stateFlow.value = null
            return
        }

        // Without an order number nothing is published, and the previous state remains.
        val navigatingOrderNumber = orderNumber ?: return
        // The store-rating action is offered only while rate_app is not set.
        val actionsRateVisible = !dmPreferences.getBoolean("rate_app")
        // Each action captures this view model and the current order number, so a state built for
        // one order keeps acting on that order.
        val state = SurveyOrderItem.State(
                name = "rateOrder",
                stage = stage,
                needRateInPlayMarket = actionsRateVisible,
                isThumbDownProgress = isSubmitted,
                backgroundColorInt = currentColor,
                dmPadding = currentRect,
                hideClick = SurveySubmitAction(this, navigatingOrderNumber),
                likeClick = ThumbsUpSubmitAction(this, navigatingOrderNumber),
                npsClick = SendOrderSurveyAction(this, navigatingOrderNumber),
                openInPlayMarket = OpenMarketRateAction(this),
                dislike = RetrySurveyAction(this, navigatingOrderNumber),
        )
        stateLiveData.value = state
        stateFlow.value = state
    }

    /**
     * Follows the auth state, so updateState publishes null only while logged out.
     */
    @JvmField var isLoggedOut = false

    init {
        // Subscribed at construction, so isLoggedOut follows every authorized-flow emission; the
        // callbacks set LiveData values and so depend on applyIoToMain delivering on the main
        // thread.
        safeSubscribe(null) {
            authObserveStateUseCase
                    .authorizedFlow()
                    .asObservable()
                    .applyIoToMain()
                    .subscribe(
                            {
                                isLoggedOut = !it
                                // Logging out forgets the order and stage, so updateState
                                // publishes nothing until updateOrder runs again.
                                if (!it) {
                                    stage = null
                                    orderNumber = null
                                    stateLiveData.value = null
                                    stateFlow.value = null
                                }
                            },
                            { AppLogger.logException(it) }
                    )
        }
    }
}
