package ru.melvilor.dmbonus.catalog.presentation.deepdiscount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Screen state for the deep discount subscription. Guests only get the subscribe state. Authorized
 * users wait for subscription data first.
 */
class DeepDiscountViewModel2(
    isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    nav: AppNavigator,
    navCatalog: CatalogNavigator,
    navAuthorization: AuthNavigator,
    generalExceptionHandlerDelegate: ErrorReporter,
    internal val subscriptionsInteractor: SubscriptionsInteractor,
    private val exchanger: DataMediator,
    internal val resManager: ResourceProvider,
    buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    internal val navigator = nav
    internal val catalogNavigator = navCatalog
    internal val authNavigator = navAuthorization
    internal val exceptionHandler = generalExceptionHandlerDelegate
    private val buildConfigProvider = buildConfigProvider

    internal val toolbarStateFlow = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarFlow = toolbarStateFlow.asStateFlow()

    val subscribeButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val subscribeButtonFlow = subscribeButtonState.asStateFlow()

    val catalogButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val catalogButtonFlow = catalogButtonState.asStateFlow()

    val titleState = MutableStateFlow<String?>(null)
    val titleFlow = titleState.asStateFlow()

    val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = requestState.asStateFlow()

    /**
     * Read once at construction, so a later login does not change the branch taken in init.
     */
    internal val isAuthorized = isAuthorizedUseCase.execute()

    init {
        toolbarStateFlow.value = DmToolbar.ToolbarState(
            navigationIcon = R.drawable.ic_24_arrow_long_left,
            listener = DeepDiscountSwitchAction(this)
        )
        if (isAuthorized) {
            // Progress stays until the first combined emission sets Default.
            requestState.value = RequestState.Progress()
            viewModelScope.launch {
                // combine emits only after both flows have emitted once. Each later emission from
                // either flow recomputes the button state.
                subscriptionsInteractor.deepDiscountSubscription.combine(exchanger.observeValue<DeepDiscountSubscriptionChangeEventData>(SubscriptionManager.KEY_SUBSCRIPTION_CHANGED)) {
                        sub, event ->
                    requestState.value = RequestState.Default
                    // A change event with an id takes precedence. Without one, the build-specific
                    // key decides.
                    event?.subscriptionId?.let { id ->
                        sub?.let { sub ->
                            val newValue = sub.activeSubscriptionIds.any { it == id }
                            updateSubscriptionState(newValue)
                        }
                    } ?: run {
                        sub?.let { sub ->
                            val endend = if (buildConfigProvider.getBuildConfig() is BR.Release) Endend.ENDEND2_RELEASE else Endend.ENDEND2_DEBUG
                            updateSubscriptionState(sub.activeSubscriptionIds.containsKey(endend))
                        } ?: run {
                            // No subscription data counts as not subscribed.
                            updateSubscriptionState(false)
                        }
                    }
                }.collect()
            }
        } else {
            showSubscribeState()
        }
    }

    /**
     * Shows the subscribe and catalog buttons. Used for guests and for authorized users without
     * the subscription.
     */
    private fun showSubscribeState() {
        titleState.value = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.deep_discount_endend)
        subscribeButtonState.value = ButtonItem.State(
            "Подписаться",
            fill = ButtonItem.Fill.PRIMARY,
            kind = ButtonItem.Kind.MAIN,
            size = ButtonItem.Size.Medium(),
            viewDimension = ViewDimension.MatchParent,
            title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.deep_discount_endend_subscribe),
            icon = ImageValue.Res(drawableRes = R.drawable.ic_24_bell),
            actionHandler = SubscribeClickHandler2(this),
            padding = DpRectPresets.presetRect007
        )
        catalogButtonState.value = ButtonItem.State(
            "Перейти в каталог",
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            kind = ButtonItem.Kind.MAIN,
            size = ButtonItem.Size.Medium(),
            viewDimension = ViewDimension.MatchParent,
            title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.deep_discount_endend_goto_catalog),
            actionHandler = NavigationActionHandler(this),
            padding = DpRectPresets.presetRect032
        )
        // Goes back only for authorized users whose DEEP_DISCOUNT_SUBSCRIBE value is true. A null
        // value counts as false.
        if (isAuthorized && exchanger.consumeValue<Boolean>("DEEP_DISCOUNT_SUBSCRIBE") == true) {
            catalogNavigator.goBack()
        }
    }

    internal fun updateSubscriptionState(isSubscribed: Boolean) {
        if (isSubscribed) {
            titleState.value = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.deep_discount_endend_already_subscribed)
            // null removes the subscribe button. The catalog button gets a different handler than
            // in the subscribe state.
            subscribeButtonState.value = null
            catalogButtonState.value = ButtonItem.State(
                "Перейти в каталог",
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                kind = ButtonItem.Kind.MAIN,
                size = ButtonItem.Size.Medium(),
                viewDimension = ViewDimension.MatchParent,
                title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.deep_discount_endend_goto_catalog),
                actionHandler = SubscribedCatalogActionHandler(this),
                padding = DpRectPresets.presetRect032
            )
        } else {
            showSubscribeState()
        }
    }
}
