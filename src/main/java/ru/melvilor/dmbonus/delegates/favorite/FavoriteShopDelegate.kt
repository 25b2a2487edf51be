/*
 * Adds a store to the user's favourites or removes it, and reads whether it is one, choosing the
 * POS or the ordinary-store repositories by the store's type. toggleFavorite builds an RxJava
 * Single that joins a local-shop change with a cabinet change, runs it on the IO scheduler, and
 * hands the resulting shop id or error to ToggleSuccessConsumer or ToggleErrorConsumer on the main
 * thread. loadFavoriteState turns a map of favourite shops into an id-and-flag pair for the
 * caller. Each of the two stored subscriptions is disposed before it is replaced, and dispose()
 * stops both; removing the required-address store also starts a coroutine refresh outside those
 * subscriptions.
 */
package ru.melvilor.dmbonus.delegates.favorite

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import spay.payment.PosShopFavoriteZipper
import retrofit2.HttpException
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.pos.DeletedShopSingleMapper
import ru.melvilor.dmbonus.domain.pos.PosShopsService
import ru.melvilor.dmbonus.domain.pos.UserSelfFavoriteShopsMapper
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.shops.DeletedShopHandler
import ru.melvilor.dmbonus.domain.shops.ShopIdSourceSelector
import ru.melvilor.dmbonus.domain.shops.ShopsFlowProvider
import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.shops.presentation.storeinfo.FavoriteChangeHandler
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.Job

@Suppress("ClassName", "ClassOrdering")
class FavoriteShopDelegate(
    private val userShopsInteractor: ShopsFlowProvider,
    private val userPosInteractor: PosShopsService,
    private val requiredAddressInteractor: RequiredAddressInteractor,
    private val navigator: AppNavigator,
    private val resourceManager: ResourceProvider,
    private val exceptionHandlerDelegate: ErrorReporter,
    private val featureFlags: FeatureFlagManager,
    private val exchanger: DataMediator,
    private val preferences: AppPreferences
) {
    /**
     * Coroutine scope used only for the required-address refresh after a removal; nothing in this
     * class cancels it, so dispose() leaves that refresh running.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * The toggle in flight; each toggleFavorite call disposes the previous one before storing its
     * own, so only the latest toggle's callbacks run.
     */
    private var subscription: ConsumerSingleObserver<*>? = null
    /**
     * The favourite-state lookup in flight, replaced the same way by loadFavoriteState.
     */
    private var pendingSubscription: ConsumerSingleObserver<*>? = null

    /**
     * Starts a favourite toggle: a favourite store is removed, any other is added. On success
     * createShopInfo gets a copy marked with the new state and onResult gets that state; on
     * failure onError runs and createShopInfo gets a copy with the old state.
     */
    fun toggleFavorite(storeData: StoreInfoData,
                       createShopInfo: (storeInfoData: StoreInfoData) -> Unit,
                       onResult: (Boolean) -> Unit,
                       onError: () -> (Unit)) {
        val userPosInteractor = this.userPosInteractor
        val userPosRepository = userPosInteractor.userRepository
        val cabinetPosRepository = userPosInteractor.cabinetShopsRepository

        val userShopsInteractor = this.userShopsInteractor
        val userShopsRepository = this.userShopsInteractor.userRepository
        val cabinetShopsRepository = userShopsInteractor.cabinetShops

        val store = storeData.store
        // Only StoreType.POS goes to the POS repositories; every other type uses the shop
        // repositories.
        val isPosStore = storeData.store.type == StoreType.POS

        val observable = if (store.favorite) {
            (if (!isPosStore) {
                // Without a cabinet favourite id there is nothing to remove remotely, so a Single
                // that emits the store id (or an empty string when it is null) is used in its
                // place.
                val removeFromFavorites = store.favoriteShopId?.let { cabinetShopsRepository.removeFromFavorites(it) }
                        ?: Single.just(store.id.orEmpty())
                // Same fallback for the local removal when the store has no id.
                val removeLocalShop = store.id?.let { userShopsInteractor.localShops.removeShopById(it, ShopType.STORE) }
                        ?: Single.just(store.id.orEmpty())
                // The two removal Singles are only built above; they go with the user-self result
                // to ShopIdSourceSelector, and its output goes on to DeletedShopHandler.
                userShopsRepository.getUserSelfSingle()
                    .flatMap(ShopIdSourceSelector(removeLocalShop, removeFromFavorites))
                    .flatMap(DeletedShopHandler(userShopsInteractor, store))
            } else {
                val removeFromFavorites = store.favoriteShopId?.let { cabinetPosRepository.removeFromFavorites(it) }
                        ?: Single.just(store.id.orEmpty())
                val removeLocalShop = store.id?.let { userPosInteractor.localShopsRepository.removeShopById(it, ShopType.POS) }
                        ?: Single.just(store.id.orEmpty())
                // POS counterpart of the chain above, using PosShopFavoriteZipper and
                // DeletedShopSingleMapper.
                userPosRepository.getUserSelfSingle()
                    .flatMap(PosShopFavoriteZipper(removeLocalShop, removeFromFavorites))
                    .flatMap(DeletedShopSingleMapper(userPosInteractor, store))
            })
                .doOnSuccess {
                    // The removed shop was the required address: refresh it and notify listeners
                    if (featureFlags.isEnabled(FeatureFlag.RequiredAddressThirdStage)) {
                        // Runs only after the removal chain succeeded and only when the saved
                        // required-address id equals the removed store's id.
                        if (preferences.requiredAddressData?.id == store.id) {
                            // Launched in the delegate's own scope rather than inside the Rx
                            // chain, so the toggle's success callback does not wait for this
                            // refresh.
                            scope.launch {
                                // Any failure is reported through ErrorReporter and kept as a
                                // Result, so the exception does not escape the coroutine.
                                val refreshResult = try {
                                    withContext(Dispatchers.IO) {
                                        requiredAddressInteractor.loadRequiredAddress()
                                    }
                                    Result.success(Unit)
                                } catch (e: Throwable) {
                                    exceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
                                    Result.failure(e)
                                }
                                refreshResult.onSuccess {
                                    // The two exchanger flags are set on the main thread, and only
                                    // when the refresh succeeded.
                                    withContext(Dispatchers.Main) {
                                        exchanger.setValueForKey(true, "PERFORM_ACTIONS_AFTER_SAVE_LOCATION")
                                        exchanger.setValueForKey(true, "PERFORM_ACTIONS_AFTER_SAVE_LOCATION_GOODSLIST")
                                    }
                                }
                            }
                        }
                    }
                }
        } else {
            // Adding needs a store id; without one the method returns, no callback runs and any
            // earlier toggle keeps running.
            val id = store.id ?: return
            if (!isPosStore) {
                val addToFavorites = cabinetShopsRepository.addToFavorites(id, ShopType.STORE.str)
                val addLocalShop = userShopsInteractor.localShops.addShop(id, ShopType.STORE)
                userShopsRepository.getUserSelfSingle()
                    .flatMap(ShopIdSourceSelector(addLocalShop, addToFavorites))
            } else {
                // POS favourites are added with the literal type "pickup_point" instead of a
                // ShopType string.
                val addToFavorites = cabinetPosRepository.addToFavorites(id, "pickup_point")
                val addLocalShop = userPosInteractor.localShopsRepository.addShop(id, ShopType.POS)
                userPosRepository.getUserSelfSingle()
                    .flatMap(PosShopFavoriteZipper(addLocalShop, addToFavorites))
            }
        }
        // Target state shared by both consumers: a store with favorite = true gives false, and the
        // reverse.
        val isFavorite = !store.favorite

        subscription?.dispose()
        // The chain runs on the IO scheduler, and both consumers run on the main thread.
        subscription = observable.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ToggleSuccessConsumer(
                        createShopInfo = createShopInfo,
                        data = storeData,
                        delegate = this,
                        newFavorite = isFavorite,
                        onResult = onResult,
                ),
                ToggleErrorConsumer(
                        onError = onError,
                        delegate = this,
                        createShopInfo = createShopInfo,
                        data = storeData,
                        newFavorite = isFavorite,
                )
            ) as ConsumerSingleObserver<*>
    }

    /**
     * Looks the store up in the user's favourite shops (the cabinet's when signed in, else those
     * kept on the device) and hands its favourite id and whether it is one to onState.
     */
    fun loadFavoriteState(storeData: StoreInfoData, onState: (String?, Boolean) -> Unit) {
        val store = storeData.store
        // POS stores read favourites from the user-self result through
        // UserSelfFavoriteShopsMapper; other stores use observeShops. Either way the result is a
        // map looked up by the store's id.
        val favorites: Single<out Map<String, *>> = if (store.type == StoreType.POS) {
            userPosInteractor.userRepository.getUserSelfSingle().flatMap(UserSelfFavoriteShopsMapper(userPosInteractor))
        } else {
            userShopsInteractor.observeShops()
        }
        pendingSubscription?.dispose()
        // The map becomes an id-and-flag pair for onState; errors go only to ErrorLogConsumer, so
        // onState is not called on failure.
        pendingSubscription = favorites.map(FavoriteShopIdMapper(store))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FavoriteStateConsumer(onState), ErrorLogConsumer.instance) as ConsumerSingleObserver<*>
    }

    /** Stops a toggle still in flight; its callbacks then never run. */
    fun dispose() {
        // Also cancels a favourite-state lookup still in flight.
        subscription?.dispose()
        pendingSubscription?.dispose()
    }

    /**
     * Success path: the shop id emitted by the chain becomes the favoriteShopId of the updated
     * store copy.
     */
    class ToggleSuccessConsumer(
        private val createShopInfo: (storeInfoData: StoreInfoData) -> Unit,
        private val data: StoreInfoData,
        @Suppress("UNUSED_PARAMETER") delegate: FavoriteShopDelegate,
        private val newFavorite: Boolean,
        private val onResult: (Boolean) -> Unit
    ) : Consumer<String> {
        override fun accept(shopId: String) {
            val data = data.copy(
                store = copyStoreWithFavorite(
                    store = data.store,
                    favoriteShopId = shopId,
                    favorite = newFavorite
                )
            )
            // createShopInfo gets the updated data before onResult learns the new state.
            createShopInfo(data)
            onResult(newFavorite)
        }
    }

    /**
     * Failure path: tells the user about the error and rolls the shown state back.
     */
    class ToggleErrorConsumer(
        private val onError: () -> Unit,
        private val delegate: FavoriteShopDelegate,
        private val createShopInfo: (storeInfoData: StoreInfoData) -> Unit,
        private val data: StoreInfoData,
        private val newFavorite: Boolean
    ) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // with gives access to the delegate's private navigator and resourceManager.
            with (delegate) {
                AppLogger.logException(throwable)
                onError()
                // HTTP 412 shows the address-delete message with false as the second snackbar
                // argument; any other error shows the general message with true.
                if (throwable is HttpException && throwable.code() == 412) {
                    navigator.showSnackbarText(resourceManager.getString2(R.string.address_delete_error),
                        false)
                } else {
                    navigator.showSnackbarText(resourceManager.getString2(R.string.general_toast_error),
                        true)
                }
                // Rebuilds the data with favorite = !newFavorite, the state before the toggle, and
                // the old favoriteShopId; for example, a failed removal (newFavorite false) shows
                // the store as a favourite again.
                createShopInfo(
                    data.copy(
                        store = copyStoreWithFavorite(
                            store = data.store,
                            favoriteShopId = data.store.favoriteShopId,
                            favorite = !newFavorite
                        )
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Data-class copy that changes only favoriteShopId and favorite, leaving the passed store
         * as it was.
         */
        fun copyStoreWithFavorite(
            store: Store,
            favoriteShopId: String?,
            favorite: Boolean
        ) = store.copy(
            favoriteShopId = favoriteShopId,
            favorite = favorite
        )
    }
}
