/*
 * Keeps an in-memory list of personal promo codes from the promotions API, falls back to locally
 * stored codes when offline or on network errors, and publishes a total/new count derived from
 * that list. Reads go through fetchPromoCodes, which under one mutex picks between the cached
 * list, the stored codes, an empty list or a fresh remote fetch that also syncs the local store.
 * Marking codes as viewed flips their flags in the same list and recomputes the count, so count
 * observers see both fetches and view marks. The second interface delegates to these methods with
 * the user id as key.
 */
package ru.melvilor.dmbonus.promocodes.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.melvilor.dmbonus.domain.catalogpromocodes.repository.CatalogPromoCodesRepository
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocodes
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.personalpromocodes.PersonalPromoCodesRepository
import ru.melvilor.dmbonus.domain.usersapi.personalpromocodes.model.PersonalPromoCodesCountModel
import ru.melvilor.dmbonus.network.ApiV2
import ru.melvilor.dmbonus.promocodes.data.db.source.PromocodeSource
import ru.melvilor.dmbonus.promocodes.data.network.PromotionsApi
import ru.melvilor.dmbonus.promocodes.data.network.mapper.CatalogPromocodeMapper
import ru.melvilor.dmbonus.promocodes.data.network.model.request.PersonalPromoCodesMarkAsViewedRequest
import ru.melvilor.core.monitoring.core.utils.isNetworkError
import ru.melvilor.dmbonus.utils.network.NetworkStateHolder

class CatalogPromocodeRepository internal constructor(
    private val tokenRepository: TokenRepository,
    @ApiV2 private val remoteSource: PromotionsApi,
    private val localSource: PromocodeSource,
    private val promoCodesMapper: CatalogPromocodeMapper,
    private val networkManager: NetworkStateHolder,
) : CatalogPromoCodesRepository, PersonalPromoCodesRepository {

    private var lastFetchTime: Long = 0

    private var cachedKey: String? = null

    private val mutex = Mutex()

    private var promoCodes: CatalogPromocodes = CatalogPromocodes.EMPTY

    private val personalPromoCodesCount = MutableStateFlow(PersonalPromoCodesCountModel())

    override suspend fun fetchPromoCodes(key: String?, limit: Int?, status: String?, force: Boolean): CatalogPromocodes {
        val now = System.currentTimeMillis()
        return mutex.withLock {
            // The cached list is reused only if the call isn't forced, the key matches and under
            // 15 minutes have passed; e.g. after a fetch at t=1000 with key "a", a call with "a"
            // at t=600000 returns the cache, while key "b" or t=901000 goes on to refetch.
            val noNeedToRefresh = !force && key == cachedKey && now < lastFetchTime + FETCH_LIFETIME_MS
            if (noNeedToRefresh) {
                return@withLock promoCodes
            }

            // This check comes before the key check, so even a null key yields the stored codes
            // flagged isCache; cachedKey and lastFetchTime stay as they were, so an online call
            // afterwards still evaluates freshness against the previous fetch.
            if (!networkManager.online) {
                val activatedPromoCodes = localSource.getHiddenPromocodes()
                promoCodes = CatalogPromocodes.EMPTY.copy(
                    meta = CatalogPromocodes.EMPTY.meta.copy(isCache = true),
                    promoCodes = activatedPromoCodes,
                )
                updatePersonalPromoCodesCount()
                return@withLock promoCodes
            }

            // Reached only when online; the list is cleared without a request, and the count flow
            // and local store are left as they are.
            if (key.isNullOrEmpty()) {
                promoCodes = CatalogPromocodes.EMPTY
                return@withLock promoCodes
            }

            // The request sends limit and status as the filter with no offset and no token.
            val response = runCatching {
                remoteSource.getPersonalPromoCodes(
                    limit = limit,
                    offset = null,
                    filter = status
                )
            }.onFailure { error ->
                if (!error.isNetworkError()) {
                    // Only network errors fall back to stored codes; any other failure leaves
                    // withLock, releasing the mutex with the list, key and timestamp unchanged.
                    throw error
                }

                val activatedPromoCodes = localSource.getHiddenPromocodes()
                promoCodes = CatalogPromocodes.EMPTY.copy(
                    meta = CatalogPromocodes.EMPTY.meta.copy(isCache = true),
                    promoCodes = activatedPromoCodes,
                )
                // The offline fallback is not treated as fresh, so the next call tries the network again.
                lastFetchTime = 0
                cachedKey = key

                updatePersonalPromoCodesCount()
                // This returns from the whole withLock block, so getOrThrow below only ever
                // unwraps a success.
                return@withLock promoCodes
            }.getOrThrow()

            val fetchedItems = promoCodesMapper.mapPromocodes(response)

            val items = fetchedItems.promoCodes
            // An empty response clears the stored codes, while a non-empty one is saved, so the
            // offline path reflects the latest server answer.
            if (items.isEmpty()) {
                localSource.deleteHiddenPromocodes()
            } else {
                localSource.saveShowQrPromocodes(items)
            }

            promoCodes = fetchedItems
            // The timestamp is the time read before waiting for the mutex, so a call that waited
            // long expires earlier.
            lastFetchTime = now
            cachedKey = key

            updatePersonalPromoCodesCount()

            promoCodes
        }
    }

    /**
     * Only the activation call is wrapped in Result; an exception from fetchToken propagates to
     * the caller.
     */
    override suspend fun getPromoCodes(): Result<Unit> {
        val token = tokenRepository.fetchToken(false)
        return runCatching {
            remoteSource.setActivatePersonalPromoCodes(token)
        }
    }

    override fun observePromoCodes(): MutableStateFlow<PersonalPromoCodesCountModel> {
        return personalPromoCodesCount
    }

    /**
     * The server is told first and outside the lock; if that call throws, no local flag is
     * changed.
     */
    override suspend fun removePromoCodes(codes: List<String>) {
        if (codes.isEmpty()) {
            return
        }

        val token = tokenRepository.fetchToken(false)
        val request = PersonalPromoCodesMarkAsViewedRequest(promoCodes = codes)
        remoteSource.personalPromoCodesMarkAsViewed(token, request)

        // Each code flips only matching entries not yet viewed, so unknown or repeated codes
        // change nothing; the count is recomputed once at the end.
        mutex.withLock {
            codes.forEach { code ->
                promoCodes = promoCodes.copy(promoCodes = promoCodes.promoCodes.map { item ->
                    if (item.code == code && !item.isViewed) {
                        item.copy(isViewed = true)
                    } else {
                        item
                    }
                })
            }

            updatePersonalPromoCodesCount()
        }
    }

    override suspend fun refreshPromoCodes(
        key: String?,
        limit: Int?,
        status: String?,
        force: Boolean
    ): PersonalPromoCodesCountModel {
        fetchPromoCodes(
            key = key,
            limit = limit,
            status = status,
            force = force
        )

        // After a cache hit this is the count left by the earlier fetch or by later view marks.
        return personalPromoCodesCount.value
    }

    // PersonalPromoCodesRepository: the same personal list, keyed by the user's id.
    override val promoCountFlow: Flow<PersonalPromoCodesCountModel> get() = personalPromoCodesCount

    /**
     * offset is ignored and no status filter is sent.
     */
    override suspend fun getPromoCodes(userId: String, limit: Int?, offset: Int?, isForceLoad: Boolean): List<CatalogPromocode> =
        fetchPromoCodes(key = userId, limit = limit, status = null, force = isForceLoad).promoCodes

    override suspend fun getPromoCodesCount(userId: String, limit: Int?, offset: Int?, isForceLoad: Boolean): PersonalPromoCodesCountModel =
        refreshPromoCodes(key = userId, limit = limit, status = null, force = isForceLoad)

    /**
     * The userId is not used; codes are marked by their code alone.
     */
    override suspend fun markAsViewed(userId: String, viewedPromoCodes: List<String>) = removePromoCodes(viewedPromoCodes)

    override suspend fun setActivatePersonalPromoCodes(userId: String): Result<Unit> = getPromoCodes()

    /**
     * With 5 codes of which 2 are viewed, total is 5 and new is 3.
     */
    private fun updatePersonalPromoCodesCount() {
        personalPromoCodesCount.value =
            PersonalPromoCodesCountModel(
                total = promoCodes.promoCodes.count(),
                new = promoCodes.promoCodes.count { item ->
                    item.isViewed.not()
                }
            )
    }

    companion object {
        /**
         * 15 × 60 × 1000 = 900000 milliseconds.
         */
        private const val FETCH_LIFETIME_MS = 15 * 60 * 1000
    }
}
