/*
 * Tracks favorites for a product delegate. onUuidResult replaces any earlier subscription to the
 * favorites behaviour stream, calling the callback on the main thread for each emission, and
 * registers an auth observer under a fixed mediator key. onUuidCancel undoes both.
 * trackAddToFavorites is the reporting path: it shows a snackbar and sends product, programmatica
 * and, for authorized users, trigger analytics.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter as ProductAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.FavouritesProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.ProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.favorites.FavoritesTrackingListener
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.favorites.trackable.TriggerAddToFavoritesTrackable
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.domain.favorites.FavoritesInteractor
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.feature.goodslist.api.GoodsListController
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate
import ru.melvilor.dmbonus.programmatica.domain.model.ProgrammaticaEventParamsModel as ProgrammaticaEventParams
import ru.melvilor.dmbonus.programmatica.presentation.analytics.ProgrammaticaAnalytics
import ru.melvilor.dmbonus.programmatica.presentation.analytics.model.AnalyticsEvent
import ru.melvilor.dmbonus.uikit.snackbar.SnackbarItemStateProvider
import ru.melvilor.dmbonus.utils.delegate.lazyValue
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/** Подписка на добавление в избранное. */

class FavoritesActionDelegate(
    @JvmField internal val nav: AppNavigator,
    @JvmField internal val navGoodsList: GoodsListController,
    @JvmField internal val navAuthorization: AuthNavigator,
    val favoritesProductsInteractor: FavoritesInteractor,
    private val productAnalytics: ProductAnalytics,
    @JvmField internal val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    @JvmField internal val feature: FeatureFlagManager,
    @JvmField internal val resManager: ResourceProvider,
    @JvmField internal val triggerFavoritesAnalytics: FavoritesTrackingListener,
    @JvmField internal val snackbarStateProvider: SnackbarItemStateProvider,
    val exchanger: DataMediator,
    private val programmaticaAnalytics: ProgrammaticaAnalytics
) : ActionDelegate() {

    /**
     * Holds the current favorites stream subscription so that it can be disposed on cancel or on
     * resubscription.
     */
    private var favoritesSubscription: Disposable? = null

    /**
     * This observer receives this delegate and is registered under the fixed auth key while a uuid
     * is active.
     */
    private val authListener = FavoriteAddObserver(this)

    /**
     * The authorization check is deferred through lazyValue. In this file, only the
     * trigger-analytics branch of trackAddToFavorites reads it.
     */
    @JvmField internal val authorizedFlag = lazyValue {
        isAuthorizedUseCase.execute()
    }

    override fun onUuidResult(uuid: String, function: (() -> Unit)?) {
        // Disposing first keeps repeated onUuidResult calls from stacking callbacks on the same
        // stream.
        favoritesSubscription?.dispose()
        // Every emission of the favorites behaviour stream invokes the callback on the Android
        // main thread.
        favoritesSubscription = favoritesProductsInteractor.favoritesRepository.getFavoritesBehaviour()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                function?.invoke()
            }.subscribe()
        // The key is a fixed string rather than one derived from the uuid, so all uuids share one
        // registration.
        exchanger.observeKey("FAVORITE_AUTH_KEY", authListener)
        onUuidStart(uuid)
    }

    override fun onUuidCancel(uuid: String) {
        // Removes the shared auth key no matter which uuid is cancelled, then stops the favorites
        // stream.
        exchanger.removeKey("FAVORITE_AUTH_KEY")
        favoritesSubscription?.dispose()
    }

    /**
     * Always shows the snackbar and sends the programmatica event. Product analytics is sent only
     * when favouritesItem is present, and trigger analytics only when the user is authorized.
     */
    fun trackAddToFavorites(productId: String, brandId: String?, cartItemsIds: List<String>?, favouritesItem: FavouritesItem?) {

        // The snackbar state is built with a FavoritesReloadAction that wraps this delegate.
        val state = snackbarStateProvider.provideAuthorizedFavouritesState(FavoritesReloadAction(this))

        // The theme is converted by enum constant name, so valueOf throws IllegalArgumentException
        // if SnackbarType has no constant with that name.
        val snackbarArgs = SnackbarItemArgs(
            id = state.id,
            title = state.title,
            theme = SnackbarItemArgs.SnackbarType.valueOf(state.theme.name),
            linkTitle = state.linkTitle,
            linkClickAction = state.linkClickAction
        )

        // Shows the snackbar before any analytics call.
        nav.showSnackbarItem(snackbarArgs)

        // item.goodsId fills both itemId and productId of the trackable product.
        favouritesItem?.let { item ->
            productAnalytics.trackFavouritesProduct(
                FavouritesProductTrackable(
                    listId = item.listId,
                    itemListName = item.listName,
                    categoryId = item.sectionId,
                    appliedSorting = null,
                    appliedFilters = null,
                    productTrackable = ProductTrackable(
                        listId = item.listId,
                        itemListName = item.listName,
                        itemId = item.goodsId,
                        productId = item.goodsId,
                        sku = item.goodsCode,
                        name = item.title,
                        position = item.position,
                        vendorId = item.vendorCode
                    )
                )
            )
        }

        // Sent for every call, whether or not favouritesItem is present or the user is authorized.
        programmaticaAnalytics.trackEvent(ProgrammaticaEventParams(AnalyticsEvent.ADD_TO_FAVORITES, productId))

        // A null brandId is sent as an empty string, and null cartItemsIds as an empty list passed
        // in categoryIds.
        if (authorizedFlag.value) triggerFavoritesAnalytics.trackAddToFavorites(
            TriggerAddToFavoritesTrackable(productId = productId, brandId = brandId.orEmpty(), categoryIds = cartItemsIds.orEmpty())
        )
    }
}
