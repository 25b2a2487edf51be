/*
 * Drives a deep-discount screen whose toolbar, title, subscribe button, catalog button and request
 * state are each held in a mutable flow and exposed to the UI as a read-only StateFlow. On
 * construction it installs a back-arrow toolbar, then either starts LoadSubscriptionsCoroutine
 * with this view model (authorized users) or shows the subscribe layout at once.
 * updateSubscriptionState picks between the subscribed layout and the subscribe layout.
 * Authorization is read once when the object is built, so every later branch uses that snapshot.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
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

    /**
     * Constructor parameters are re-exposed as internal properties so other classes in the module,
     * such as the click handlers built with this view model, can reach the navigators, error
     * reporter and build config.
     */
    internal val navigator = nav
    internal val catalogNavigator = navCatalog
    internal val authNavigator = navAuthorization
    internal val exceptionHandler = generalExceptionHandlerDelegate
    internal val appVariant = buildConfigProvider

    /**
     * Each screen element has a writable flow plus a read-only view from asStateFlow; null means
     * no state has been set for that element yet.
     */
    internal val toolbarStateFlow = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarFlow = toolbarStateFlow.asStateFlow()

    /**
     * These mutable flows are public, not internal, so code outside the module can also write
     * them.
     */
    val subscribeButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val subscribeButtonFlow = subscribeButtonState.asStateFlow()

    val catalogButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val catalogButtonFlow = catalogButtonState.asStateFlow()

    val titleState = MutableStateFlow<String?>(null)
    val titleFlow = titleState.asStateFlow()

    val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = requestState.asStateFlow()

    /**
     * Evaluated once at construction, so a later login or logout does not change the branch taken
     * in init or in showSubscribeState.
     */
    internal val isAuthorized = isAuthorizedUseCase.execute()

    init {
        toolbarStateFlow.value = DmToolbar.ToolbarState(
            leftIcon = R.drawable.ic_24_arrow_long_left,
            leftClicked = { navigator.pop() }
        )
        if (isAuthorized) {
            // Progress stays until the subscriptions are loaded.
            requestState.value = RequestState.Progress()
            // The user's subscriptions decide between the subscribe state and the subscribed one.
            viewModelScope.launch { LoadSubscriptionsCoroutine(this@DeepDiscountViewModel2).load() }
        } else {
            // Unauthorized users get the subscribe layout without any loading, and requestState
            // stays Idle.
            showSubscribeState()
        }
    }

    /**
     * Fills the title and both buttons for a user who is not subscribed. The subscribe button
     * triggers SubscribeClickHandler2 and the catalog button triggers NavigationActionHandler.
     */
    private fun showSubscribeState() {
        titleState.value = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.deep_discount_endend)
        subscribeButtonState.value = ButtonItem.State(
            "Подписаться",
            fill = ButtonItem.Fill.PRIMARY,
            kind = ButtonItem.Kind.MAIN,
            size = ButtonItem.Size.Medium(),
            width = ViewDimension.MatchParent,
            text = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.deep_discount_endend_subscribe),
            leadingIcon = ImageValue.Res(value = R.drawable.ic_24_bell),
            onClick = SubscribeClickHandler2(this),
            dmPadding = DpRectPresets.presetRect007
        )
        catalogButtonState.value = ButtonItem.State(
            "Перейти в каталог",
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            kind = ButtonItem.Kind.MAIN,
            size = ButtonItem.Size.Medium(),
            width = ViewDimension.MatchParent,
            text = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.deep_discount_endend_goto_catalog),
            onClick = NavigationActionHandler(this),
            dmPadding = DpRectPresets.presetRect032
        )
        // Only authorized users reach the exchanger, because && short-circuits. A stored value
        // that is null, false or absent counts as false, so the screen navigates back only on an
        // explicit true under that key.
        if (isAuthorized && exchanger.consumeValue<Boolean>("DEEP_DISCOUNT_SUBSCRIBE") == true) {
            catalogNavigator.goBack()
        }
    }

    /**
     * Switches the screen between its two layouts: subscribed (true) or the subscribe offer
     * (false).
     */
    internal fun updateSubscriptionState(isSubscribed: Boolean) {
        if (isSubscribed) {
            titleState.value = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.deep_discount_endend_already_subscribed)
            // A subscribed user gets no subscribe button, so its state is cleared to null.
            subscribeButtonState.value = null
            // This catalog button looks like the one in showSubscribeState, but its clicks go to
            // SubscribedCatalogActionHandler instead of NavigationActionHandler.
            catalogButtonState.value = ButtonItem.State(
                "Перейти в каталог",
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                kind = ButtonItem.Kind.MAIN,
                size = ButtonItem.Size.Medium(),
                width = ViewDimension.MatchParent,
                text = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.deep_discount_endend_goto_catalog),
                onClick = SubscribedCatalogActionHandler(this),
                dmPadding = DpRectPresets.presetRect032
            )
        } else {
            // The not-subscribed case reuses the same layout that unauthorized users see. That
            // includes the exchanger check, which may navigate back.
            showSubscribeState()
        }
    }
}
