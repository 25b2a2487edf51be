/*
 * Holds the screen state and buttons for a basket with nothing in it. All visibility flags live in
 * one BasketRequestState inside stateFlow, which code in this module replaces while observers read
 * the read-only state. Both buttons hand their click handlers this delegate. The catalog button is
 * built on first use, and the login button is built with the delegate.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class BasketEmptyStateDelegate(
    internal val catalogNavigation: CatalogNavigator,
    internal val authorizationNavigation: AuthNavigator,
    internal val analytics: Analytics,
    internal val userPropertyAnalytics: SnowPlowTracker,
    internal val resManager: ResourceProvider,
    internal val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
) : BaseDelegate() {

    /**
     * One snapshot of the screen, pairing the request state with seven separate visibility flags,
     * so a change means copying the whole value into stateFlow.
     */
    data class BasketRequestState(
        val requestState: RequestState,
        val showRecentlyViewedProducts: Boolean,
        val showEmptyRecommendations: Boolean,
        val showRefreshLoader: Boolean,
        val showRecycler: Boolean,
        val showProgressError: Boolean,
        val showEmptyYouBoughtItRecommendation: Boolean,
    )

    /**
     * Starts as Idle with every flag false, so nothing is shown until new state is emitted.
     */
    internal val stateFlow = MutableStateFlow(
        BasketRequestState(
            RequestState.Idle,
            false,
            false,
            false,
            false,
            false,
            false
        )
    )
    /**
     * Read-only view; state changes only through stateFlow.
     */
    val state = stateFlow.asStateFlow()

    /**
     * Starts as true, and nothing in this class sets it to anything else.
     */
    var isFirstLoad = true

    /**
     * Built once, on the first read of value, and reused after that: the full-width button that
     * takes the user to the catalog.
     */
    val recentlyViewedLazy = lazy {
        // Built inside lazy, so resManager is asked for the text only when value is first read,
        // and later reads return this same instance.
        ButtonItem.State(
            id = "new_custom_btn_id",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = resManager.getString2(R.string.basket_goto_catalog),
            onClick = ButtonClickReference(this),
            width = ViewDimension.MatchParent,
        )
    }

    /**
     * Unlike recentlyViewedLazy, this is built while the delegate is constructed, so resManager
     * must already return strings at that point.
     */
    internal val additionalButtonState = ButtonItem.State(
        id = "additional_custom_btn_id",
        kind = ButtonItem.Kind.MAIN,
        fill = ButtonItem.Fill.PRIMARY_NONE,
        size = ButtonItem.Size.Medium(),
        text = resManager.getString(R.string.required_address_auth_button),
        onClick = EmptyCartLoginAction(this),
        width = ViewDimension.MatchParent,
    )
}
