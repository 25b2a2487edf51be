/*
 * Adds the Instore+ part of the order detail screen when the InstorePlus feature flag is on. Each
 * buildViewData call may start the failed-delivery check as a coroutine and may open the
 * onboarding. It also builds a single notification row whose click launches sendRecipient with a
 * navigation model taken from the order's pickup point. The check coroutine shares state with this
 * class through job and deliveryFailedShown, and it calls back showDeliveryFailedSplash, which
 * needs bind to have set parent for the loader to be reset.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.basket.BasketRecipientInteractor
import ru.melvilor.dmbonus.domain.instoreplus.model.InstorePlusNavigationModel
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.instoreplus.api.InstorePlusNavigator
import ru.melvilor.dmbonus.model.order.AvailableActions
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.orderdetailapi.nav.model.SplashScreenInfoState
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.delegate.lazyValue
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Its navigators, prefs, use cases and resources are public vals, so helpers beside it such as
 * InstorePlusDeliveryFailedCoroutine can reach them.
 */
class OrderDetailInstorePlusDelegate(
    val navInstorePlus: InstorePlusNavigator,
    val navOrderDetail: OrderDetailNavigator,
    val feature: FeatureFlagManager,
    val resManager: ResourceProvider,
    val dmPreferences: AppPreferences,
    val ordersInteractor: OrdersUseCase,
    val buildConfigProvider: BuildConfigProvider,
    val basketRecipientsInteractor: BasketRecipientInteractor,
    val generalExceptionHandlerDelegate: ErrorReporter,
) : BaseDelegate(),
    OrderDetailDelegate {

    /**
     * Set by bind. While it is null, showDeliveryFailedSplash skips the loader reset but still
     * shows the splash.
     */
    private var parent: OrderDetailActions? = null

    override fun bind(parent: OrderDetailActions) {
        this.parent = parent
    }

    /**
     * Holds the running failed-delivery check. A non-null value blocks a second launch, and the
     * coroutine clears it when it ends.
     */
    internal var job: Job? = null

    /**
     * Returns data keyed by EMPTY_MARKER holding zero or one notification row. There is no row
     * when the flag is off, when the order has no available actions, or when they lack
     * INSTORE_PLUS_DELIVERY_OMS. The check launch and the onboarding also happen here, so each
     * rebuild re-evaluates them.
     */
    override fun buildViewData(order: Order): OrderDetailDelegate.ViewData {
        var stepsDelegateStates: MutableList<NotificationItem.State>? = null

        if (instorePlusEnabled) {
            // A failed Instore+ delivery is told once per order (the splash screen); the check
            // starts at most once for this screen.
            if (order.instorePlus?.isDeliveryFailed == true && !deliveryFailedShown && job == null) {
                job = delegateScope.launch {
                    // The coroutine gets order.code as the id used both to fetch and to save.
                    InstorePlusDeliveryFailedCoroutine(this@OrderDetailInstorePlusDelegate, order.code, order)()
                }
            }
            // Onboarding opens while the order offers the instore+ delivery action and the shown
            // flag in prefs is unset or false (the sheet sets it).
            if (!onboardingOpened &&
                order.availableActions?.contains(AvailableActions.INSTORE_PLUS_DELIVERY_OMS) == true &&
                dmPreferences.getBoolean("INSTORE_PLUS_ONBOARDING_WAS_SHOWN").not()
            ) {
                onboardingOpened = true
                navInstorePlus.showOnboarding()
            }
            order.availableActions?.let {
                when (it.contains(AvailableActions.INSTORE_PLUS_DELIVERY_OMS)) {
                    true -> {
                        // The list is created only in this branch, so it stays null, and the
                        // returned data stays empty, for orders without this action.
                        stepsDelegateStates = mutableListOf()
                        NotificationItem.State(
                            id = "order_instore_plus_button",
                            size = NotificationItem.Size.Medium,
                            title = TextValueState(
                                value = resManager.getString(R.string.order_instore_plus_delivery_button_title),
                                style = TextStyleToken.Regular.f100.plus(ColorToken.Text.primary)
                            ),
                            caption = TextValueState(
                                value = resManager.getString(R.string.order_instore_plus_delivery_button_subtitle),
                                style = TextStyleToken.Regular.f70
                            ),
                            fill = NotificationItem.Fill.BrandLight,
                            leadingIcon = ImageValue.Res(value = ru.melvilor.dmbonus.uikit.R.drawable.ic_other_delivery),
                            margins = DpRectPresets.presetRect068,
                            onViewClick = {
                                val delivery = order.delivery
                                val pos = delivery?.pointOfService
                                val orderCode = order.code
                                val posId = pos?.id ?: ""
                                val guid = order.guid ?: ""
                                val posRegion = pos?.region ?: ""
                                val posLatitude = pos?.latitude
                                val posLongitude = pos?.longitude
                                val model =
                                    InstorePlusNavigationModel(
                                        orderCode,
                                        guid,
                                        posId,
                                        posRegion,
                                        posLatitude,
                                        posLongitude
                                    )
                                delegateScope.launch {
                                    // A missing pickup point, guid or region becomes an empty
                                    // string in the model, while absent latitude and longitude
                                    // stay null. The click only starts sendRecipient in
                                    // delegateScope and returns at once.
                                    this@OrderDetailInstorePlusDelegate.sendRecipient(
                                        model,
                                        order
                                    )
                                }
                            }
                        ).let {
                            // A safe call is needed because stepsDelegateStates is a var changed
                            // inside a lambda. It was just set to a list, so the row is always
                            // added here.
                            stepsDelegateStates?.add(it)
                        }
                    }

                    else -> {}
                }
            }


        }
        // Only the first row is taken, and listOfNotNull turns a null or empty list into empty
        // data.
        return OrderDetailDelegate.ViewData(
            key = EMPTY_MARKER,
            data =
            listOfNotNull(
                stepsDelegateStates?.firstOrNull()
            )
        )
    }

    class InstorePlusStateMarker : OrderDetailDelegate.ViewData.ViewDataMarker

    companion object {
        /**
         * Every build of this section shares this single marker instance as its key.
         */
        val EMPTY_MARKER = InstorePlusStateMarker()
    }

    /**
     * Read from FeatureFlagManager through lazyValue. The row, the check and the onboarding all
     * depend on it.
     */
    private val instorePlusEnabled: Boolean by lazyValue {
        feature.isEnabled(FeatureFlag.InstorePlus)
    }

    /**
     * Called from the check coroutine after the failure is saved. It resets the screen loader to
     * idle, picks the title by the amount to pay and opens the splash through the order detail
     * navigator.
     */
    internal fun showDeliveryFailedSplash(order: Order?) {
        parent?.viewModel?.delegateHolder?.loaderStateDelegate?.setIdle()
        // A null order, costs, toPayReciept or value gives zero through orZero.
        val price = order?.costs?.toPayReciept?.value.orZero()
        val title = resManager.getString(
            when {
                // For example, a value of 150.00 selects the refund title, while 0 or anything
                // below zero selects the plain failure title.
                price > BigDecimal.ZERO -> R.string.instore_plus_delivery_failed_refund_title
                else -> R.string.instore_plus_delivery_failed_title
            }
        )
        val button = resManager.getString(R.string.instore_plus_delivery_failed_button)
        navOrderDetail.showSplashScreen(
            SplashScreenInfoState(
                title,
                R.style.Bold_160B_BaseLight4,
                3,
                R.color.extra90,
                button,
                R.color.base_light4,
                R.color.extra90,
                20f,
                R.font.bold,
                false,
                ru.melvilor.dmbonus.ui.R.drawable.ic_error_small,
                3
            )
        )
    }

    /**
     * Written by the check coroutine once the fetch has answered. Once it is true, later builds
     * start no check for this delegate.
     */
    internal var deliveryFailedShown = false

    /**
     * The sections are built again on each refresh, which can come before the sheet has set its
     * shown flag; the onboarding opens at most once for this screen.
     */
    private var onboardingOpened = false

    override fun onShow() {
    }

    override fun onHide() {
    }

}
