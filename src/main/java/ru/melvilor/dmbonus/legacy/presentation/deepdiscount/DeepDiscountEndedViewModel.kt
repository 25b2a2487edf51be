/*
 * Decides what the ended deep-discount screen shows and publishes it as read-only StateFlows, each
 * backed by a private MutableStateFlow. Construction sets a toolbar whose left icon pops the
 * navigator. Authorized users then get a subscription-status request while the request state is
 * Progress, and the result picks the subscribed or the default layout, while unauthorized users
 * get the default layout at once. Description, subscribe and catalog states stay null until one of
 * these paths runs, so the fragment skips them until then.
 */
package ru.melvilor.dmbonus.legacy.presentation.deepdiscount

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class DeepDiscountEndedViewModel(
    private val nav: Navigator,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    authStateInteractor: AuthStateInteractor,
    private val subscriptionsInteractor: SubscriptionsInteractor,
    private val exchanger: Exchanger,
    private val resManager: ResourceManager,
    private val buildConfigProvider: BuildConfigProvider
) : BaseViewModel() {

    private val toolbarStateFlow = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarState = toolbarStateFlow.asStateFlow()

    private val subscribeState = MutableStateFlow<BigButtItem.State?>(null)
    val subscribeStateFlow = subscribeState.asStateFlow()

    private val catalogState = MutableStateFlow<BigButtItem.State?>(null)
    val catalogStateFlow = catalogState.asStateFlow()

    private val descriptionText = MutableStateFlow<String?>(null)
    val descriptionFlow = descriptionText.asStateFlow()

    private val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = requestState.asStateFlow()

    /**
     * Assigned once at construction, so this instance and its click listeners keep that value even
     * if the user signs in later.
     */
    val isAuthorized = authStateInteractor.authRepository.isAuthorized

    init {
        toolbarStateFlow.value = DmToolbar.ToolbarState(
            leftIconRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            onLeftIconClickListener = { nav.pop() }
        )

        if (isAuthorized) {
            // Progress is set before launching, so the fragment's first collected value already
            // shows the spinner.
            requestState.value = RequestState.Progress()
            viewModelScope.launch {
                // A failed status request goes to the exception handler and falls back to the
                // default state.
                val isSubscribed = try {
                    subscriptionsInteractor.isDeepDiscountSubscribed()
                } catch (e: CancellationException) {
                    // Cancellation, for example when viewModelScope is cancelled, is rethrown
                    // rather than reported, so no state is set after the scope ends.
                    throw e
                } catch (e: Exception) {
                    generalExceptionHandlerDelegate.handle(e)
                    // A failure counts as not subscribed. A failed request therefore leads to the
                    // default layout, including the exchanger check there.
                    false
                }
                // Returns to Idle on both the success path and the failure path before the layout
                // is chosen.
                requestState.value = RequestState.Idle
                showStateForSubscription(isSubscribed)
            }
        } else {
            showDefaultState()
        }
    }

    private fun showStateForSubscription(isSubscribed: Boolean) {
        if (isSubscribed) {
            descriptionText.value = resManager.getString(R.string.deep_discount_endend_already_subscribed)
            // Null makes the fragment hide the subscribe button.
            subscribeState.value = null
            // Unlike the default layout, this button sets no background colour and uses the light
            // text colour.
            catalogState.value = BigButtItem.State(
                id = "\u041f\u0435\u0440\u0435\u0439\u0442\u0438 \u0432 \u043a\u0430\u0442\u0430\u043b\u043e\u0433",
                text = resManager.getString(R.string.deep_discount_endend_goto_catalog),
                textSize = BigButtItem.TEXT_SIZE_20,
                textColorRes = R.color.baselight5,
                onClickListener = {
                    nav.pop()
                    nav.openCatalog()
                }
            )
        } else {
            showDefaultState()
        }
    }

    /**
     * Sets the description text, the subscribe button and the filled catalog button, then may open
     * the subscription screen directly.
     */
    private fun showDefaultState() {
        descriptionText.value = resManager.getString(R.string.deep_discount_endend)
        subscribeState.value = BigButtItem.State(
            id = "\u041f\u043e\u0434\u043f\u0438\u0441\u0430\u0442\u044c\u0441\u044f",
            text = resManager.getString(R.string.deep_discount_endend_subscribe),
            textSize = BigButtItem.TEXT_SIZE_20,
            leftIconRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_bell,
            leftIconTintRes = R.color.baselight5,
            textColorRes = R.color.baselight5,
            onClickListener = {
                if (isAuthorized) {
                    // Uses the isAuthorized value captured at construction.
                    nav.openDeepDiscountSubscription()
                } else {
                    // Unauthorized users get the auth offer with the DeepDiscountSubscribe reason
                    // instead.
                    nav.openAuthOffer(
                        reason = resManager.getString(R.string.deep_discount_subs_offer_text),
                        requestType = AuthorizationReason.DeepDiscountSubscribe,
                        isBonusRegistration = false
                    )
                }
            }
        )

        catalogState.value = BigButtItem.State(
            id = "\u041f\u0435\u0440\u0435\u0439\u0442\u0438 \u0432 \u043a\u0430\u0442\u0430\u043b\u043e\u0433",
            backgroundColorRes = R.color.baselight5,
            text = resManager.getString(R.string.deep_discount_endend_goto_catalog),
            textSize = BigButtItem.TEXT_SIZE_20,
            textColorRes = R.color.primary,
            onClickListener = {
                nav.pop()
                nav.openCatalog()
            },
            showProgress = false,
            isSelected = false
        )

        // Only the authorized path checks the exchanger, which is reached when the status request
        // returns false or fails.
        if (isAuthorized) {
            val deepDiscountSubscribeExchange = exchanger.get("DEEP_DISCOUNT_SUBSCRIBE")
            // Only a value equal to true opens the subscription screen, so null, false or any
            // other value leaves this screen in place.
            if (deepDiscountSubscribeExchange == true) {
                nav.openDeepDiscountSubscription()
            }
        }
    }
}
