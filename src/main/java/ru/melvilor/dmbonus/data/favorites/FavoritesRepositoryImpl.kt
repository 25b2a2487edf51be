/*
 * Loads, caches and publishes the user's favorite products, and sends add and delete requests.
 * getFavoritesAll builds a filter string, fetches through the v4 API behind the memory cache and
 * pushes the loaded list into a BehaviorSubject. Add and delete change that subject when they are
 * subscribed, before their v2 requests run. suspendGetFavorites builds a richer filter and returns
 * the mapped result without touching the cache or the subject.
 */
package ru.melvilor.dmbonus.data.favorites

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.math.BigDecimal
import java.util.EnumSet

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle

import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFormatter
import ru.melvilor.dmbonus.domain.storage.core.SuspendCacheLoader
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.favorites.FavoritesRepository
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.FavoriteExpandParams
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.FavoriteModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.FavoritesListModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.network.ApiV2
import ru.melvilor.dmbonus.network.ApiV4
import ru.melvilor.dmbonus.network.users.UsersFavouritesApi
import ru.melvilor.dmbonus.network.users.model.favorite.FavoriteRequest
import ru.melvilor.dmbonus.utils.AppConfig

/**
 * Every getFavoritesAll call reads and writes this single cache entry, whatever its segment,
 * platform or meta arguments.
 */
private const val FAVORITES_LIST_KEY = "favorites_model_data_key"
/**
 * Name of the filter clause carrying the split platform, as in "splitPlatform:abc;".
 */
private const val ZOO_SOURCE_KEY = "splitPlatform"

class FavoritesRepositoryImpl(
    private val tokenRepository: TokenRepository,
    @ApiV2 private val usersFavouritesV2Api: UsersFavouritesApi,
    @ApiV4 private val usersFavouritesV4Api: UsersFavouritesApi,
    private val getRequiredAddressProductsFilterInteractor: RequiredAddressFormatter,
    private val favoritesRepositoryMapper: FavoritesMapper,
    private val favoritesMemoryCache: FavoritesMemoryCache,
    feature: FeatureFlagManager,
) : FavoritesRepository {

    private val hideUnavailableFlag = feature.lazyBooleanFlag(FeatureFlag.HideUnavailableProducts)
    private val requiredAddressThirdStageFlag = feature.lazyBooleanFlag(FeatureFlag.RequiredAddressThirdStage)
    /**
     * Last resource list from a successful getFavoritesAll load. It starts empty and is
     * republished to the subject when a later load fails.
     */
    private var favorites: List<FavoriteModel> = emptyList()
    /**
     * Created without an initial value, so value is null until the first emission; add and delete
     * treat null as an empty list.
     */
    private val favoritesSubject: BehaviorSubject<List<FavoriteModel>> = BehaviorSubject.create()

    override fun getFavoritesAll(
        withMeta: Boolean,
        userSegment: String?,
        splitPlatform: String?,
        forceRefresh: Boolean
    ): Single<FavoritesListModel> {
        // The cache is cleared at call time, not at subscription, so it is emptied even if the
        // returned Single is never subscribed.
        if (forceRefresh) {
            favoritesMemoryCache.clear()
        }
        // With an empty context, rxSingle runs the block on Dispatchers.Default. The lambda below
        // is handed to getOrLoad along with this cache and key.
        return rxSingle(EmptyCoroutineContext) {
            SuspendCacheLoader.getOrLoad(favoritesMemoryCache, FAVORITES_LIST_KEY) {
                // Clauses end with semicolons and keep a fixed order. For example, segment "a"
                // with unavailable products hidden and platform "b" gives
                // "user_segment:a;unavailable:false;splitPlatform:b;". An unavailable clause is
                // always appended, so the filter sent is never null.
                val params = StringBuilder().apply {
                    userSegment?.takeIf { it.isNotEmpty() }?.let {
                        append("user_segment:$it;")
                    }
                    if (hideUnavailableFlag.value) {
                        append("unavailable:false;")
                    } else {
                        append("unavailable:true;")
                    }
                    appendSplitPlatform(splitPlatform)
                }
                usersFavouritesV4Api.getFavorites(
                    null,
                    params.takeIf { it.isNotEmpty() }?.toString(),
                    withMeta
                )
                    .map {
                        favoritesRepositoryMapper.mapListResponse(it)
                    }
                    // Keep publishing the last loaded list when the request fails
                    .doOnError { favoritesSubject.onNext(favorites) }
                    .doOnSuccess { favoritesList ->
                        favorites = favoritesList.resources
                        // Only the resources reach the subject; the meta stays in the returned
                        // model.
                        favoritesSubject.onNext(favoritesList.resources)
                    }
                    .await()
            }
        }
    }

    /**
     * Appends the platform clause only for a non-null, non-empty value; both filter builders use
     * it.
     */
    private fun StringBuilder.appendSplitPlatform(
        splitPlatform: String?
    ) {
        splitPlatform?.takeIf { it.isNotEmpty() }
            ?.let {
                append("$ZOO_SOURCE_KEY:$it;")
            }
    }

    /**
     * Anonymous users get the empty model, and the subject receives an empty list each time the
     * returned Single succeeds.
     */
    override fun getFavoritesAllAnon(): Single<FavoritesListModel> {
        return Single.just(FavoritesListModel.EMPTY)
            .doOnSuccess {
                favoritesSubject.onNext(listOf())
            }
    }

    override fun getFavoritesBehaviour(): BehaviorSubject<List<FavoriteModel>> {
        return favoritesSubject
    }

    override fun addFavorite(
        userId: String,
        productId: String,
        refreshOnFinish: Boolean,
        source: String?,
        price: BigDecimal?,
        sources: List<String>?
    ): Completable {
        return tokenRepository.getTokenSingle()
            .flatMapCompletable {
                // The token is the first argument. signs is the ZOO source value only when sources
                // contains that exact value; a null, empty or non-matching list gives null.
                usersFavouritesV2Api.postFavorite(
                    it,
                    FavoriteRequest(
                        addingType = "favorite_product",
                        productId = productId,
                        signs = AppConfig.ZooSource.ZOO.value.takeIf { _ -> sources?.isNotEmpty() == true && sources.any { iterator -> iterator == AppConfig.ZooSource.ZOO.value } },
                        initialPrice = price
                    )
                )
            }
            // Show the product as a favorite right away, before the request completes
            .doOnSubscribe {
                // Adds a placeholder with id 0L because the server id is not known yet.
                // doOnSubscribe runs before the token is fetched, so the list changes even if the
                // request later fails.
                val newList = favoritesSubject.value
                    ?.toMutableList() ?: mutableListOf()
                newList.add(FavoriteModel(id = 0L, productId = productId))
                favoritesSubject.onNext(newList)
            }
            .doFinally(
                AddFavoriteFinally(
                    favoritesRepositoryImpl = this,
                    refreshOnFinish = refreshOnFinish,
                    fastBuy = source
                )
            )
    }

    override fun deleteFavorite(
        userId: String,
        favoriteId: Long,
        refreshOnFinish: Boolean,
        source: String?,
        productId: String?,
        target: String?
    ): Completable {
        return tokenRepository.getTokenSingle()
            .flatMapCompletable {
                usersFavouritesV2Api.deleteFavorite(it, favoriteId, productId)
            }
            // Hide the removed favorite right away, before the request completes
            .doOnSubscribe {
                // A null subject value becomes an empty list, so deleting before any load emits an
                // empty list. Entries are removed by favoriteId, not by productId.
                val newList = favoritesSubject.value
                    ?: mutableListOf()
                favoritesSubject.onNext(newList.filter {
                    it.id != favoriteId
                })
            }
            .doFinally(
                DeleteFavoriteFinally(
                    favoritesRepositoryImpl = this,
                    refreshOnFinish = refreshOnFinish,
                    source = source,
                    target = target
                )
            )
    }

    /**
     * Builds its filter in the order promo, user segment, required address, split platform,
     * unavailable, then calls the v4 API directly, bypassing the memory cache and the subject.
     * forceRefresh is passed to the API instead of clearing the cache.
     */
    override suspend fun suspendGetFavorites(
        limit: Int?,
        offset: Int?,
        expandParams: EnumSet<FavoriteExpandParams>?,
        withMeta: Boolean,
        isPromo: Boolean?,
        userSegment: String?,
        splitPlatform: String?,
        requiredAddress: RequiredAddressDataModel?,
        forceRefresh: Boolean,
        includeUnavailable: Boolean,
    ): FavoritesListModel {
        val params = StringBuilder().apply {
            // Only isPromo == true adds the clause; false and null add nothing.
            isPromo?.takeIf { it }?.let {
                append("promo:true;")
            }
            userSegment?.takeIf { it.isNotEmpty() }?.let {
                append("user_segment:$it;")
            }
            // The address clause and apiVersion "2" below use the same condition, flag on and an
            // address given, so they are always sent together.
            if (requiredAddressThirdStageFlag.value && requiredAddress != null) {
                append(getRequiredAddressProductsFilterInteractor.toSearchString(requiredAddress))
            }
            appendSplitPlatform(splitPlatform)
            // includeUnavailable true always yields "unavailable:true;". For example, isPromo
            // true, includeUnavailable false and the flag on, with nothing else set, give
            // "promo:true;unavailable:false;".
            if (!includeUnavailable && hideUnavailableFlag.value) {
                append("unavailable:false;")
            } else {
                append("unavailable:true;")
            }
        }

        // expandParams are joined with commas and passed through toRuLower; a null set sends null.
        return favoritesRepositoryMapper.mapListResponse(
            usersFavouritesV4Api.suspendGetFavorites(
                filter = params.takeIf { it.isNotEmpty() }?.toString(),
                limit = limit,
                offset = offset,
                expandParams = expandParams?.joinToString(",")?.toRuLower(),
                forceRefresh = forceRefresh,
                apiVersion = requiredAddress?.takeIf { requiredAddressThirdStageFlag.value }?.let { "2" },
                withMeta = withMeta
            )
        )
    }
}
