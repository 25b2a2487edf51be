/*
 * Keeps an in-memory list of entries, each pairing a legacy store with its map model and its app
 * Store. loadStores builds the list once per region, and updateLocation, updateFavorites and
 * updateDeliveryInfo rebuild it. Every mutator ends in publish, which recomputes the filter
 * counts, the search result and all three StateFlows from the entries, the selection and the
 * query. Until loadStores succeeds the entries are empty, so the other calls publish empty lists.
 * The fields are plain vars with no locking.
 */
package ru.melvilor.dmbonus.domain.shops.map

import android.location.Location
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.shops.ShopsFlowProvider
import ru.melvilor.dmbonus.model.commons.Address
import ru.melvilor.dmbonus.model.commons.MetroLine
import ru.melvilor.dmbonus.model.commons.MetroStation
import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.model.store.StoreFilter
import ru.melvilor.dmbonus.model.store.StoreFilterId
import ru.melvilor.dmbonus.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.Store as LegacyStore

/**
 * The express map's stores: the current region's stores with express delivery, the filters with their counts, the
 * selected filters and the search, and the list they leave (filteredStores), nearest first once the location is known.
 */
class StoresInteractor(
    private val storesRepositoryHolder: StoresRepositoryHolder,
    private val regionRepository: RegionRepository,
    private val storeFilters: StoreFilters,
    private val userShopsInteractor: ShopsFlowProvider,
    private val deliveryProvider: DeliveryProvider,
) {

    /**
     * Holds three views built from the same store copy, so a model found by the search can be
     * mapped back to its Store in publish.
     */
    private class Entry(val source: LegacyStore, val model: MapStoreModel, val store: Store)

    /**
     * Replaced as a whole and never changed in place, so the snapshot that publish takes stays
     * consistent.
     */
    private var entries: List<Entry> = emptyList()
    /**
     * Set only after a load has succeeded; if the load throws, it keeps its old value and the next
     * call loads again.
     */
    private var loadedRegionIso: String? = null
    private var searchQuery = ""
    /**
     * Null until updateLocation runs; while it is null, every distance is null.
     */
    private var location: Location? = null

    private val _stores = MutableStateFlow<List<Store>>(emptyList())
    /**
     * Every loaded store, whatever the filters and the search.
     */
    val stores: StateFlow<List<Store>> = _stores.asStateFlow()

    private val _filters = MutableStateFlow<List<StoreFilter>>(emptyList())
    val filters: StateFlow<List<StoreFilter>> = _filters.asStateFlow()

    private val _filteredStores = MutableStateFlow<List<Store>>(emptyList())
    val filteredStores: StateFlow<List<Store>> = _filteredStores.asStateFlow()

    /**
     * Keyed by filter id, so another instance with the same id toggles the same entry; insertion
     * order is kept. publish reads it, so outside changes show up only on the next publish.
     */
    val selectedFilters = LinkedHashMap<StoreFilterId, StoreFilter>()

    /** The loaded store with this id as the shop repository gave it (the store card takes that form). */
    fun findStore(storeId: String?): LegacyStore? = entries.firstOrNull { it.source.id == storeId }?.source

    /** Loaded for the region the user is in now. */
    fun isStoresLoaded(): Boolean = loadedRegionIso == regionRepository.getCurrentRegion().iso

    suspend fun loadStores(force: Boolean) {
        val iso = regionRepository.getCurrentRegion().iso
        // Without force, a second call for the same region returns at once and publishes nothing.
        if (!force && loadedRegionIso == iso) return
        val loaded = storesRepositoryHolder.storesRepository.getShopsWithFilter(iso, false)
            .subscribeOn(Schedulers.io()).await()
            .filter { it.expressDelivery == true }
        // Favorites are loaded first so each entry is built with its flag; distances use the
        // location if one is already known.
        val favorites = loadFavorites()
        entries = loaded.map { entry(it, favorites.containsKey(it.id), distanceTo(it)) }
        loadedRegionIso = iso
        publish()
    }

    /** Toggles the filter; true when it is now selected. */
    suspend fun selectFilter(filter: StoreFilter): Boolean {
        // remove returns null only when the filter was not selected: selecting A twice returns
        // true, then false, and leaves A unselected.
        val selected = selectedFilters.remove(filter.id) == null
        if (selected) selectedFilters[filter.id] = filter
        publish()
        return selected
    }

    suspend fun search(text: String) {
        // The text is stored as given, without trimming, and is applied on publish.
        searchQuery = text
        publish()
    }

    suspend fun updateLocation(location: Location) {
        this.location = location
        // Distances are recomputed from the source while each favorite flag is kept.
        entries = entries.map { entry(it.source, it.model.favorite, distanceTo(it.source)) }
        publish()
    }

    suspend fun updateFavorites() {
        val favorites = loadFavorites()
        // Distances are kept from the models, and only the favorite flags are refreshed.
        entries = entries.map { entry(it.source, favorites.containsKey(it.source.id), it.model.distance) }
        publish()
    }

    /** The basket's collection time at each of [shops] (the stores in sight), from its delivery calculation there. */
    suspend fun updateDeliveryInfo(shops: List<Store>) {
        // Stores without an id are skipped; entries outside the set keep their earlier
        // collectionTime.
        val ids = shops.mapNotNull { it.id }.toSet()
        entries = entries.map { entry ->
            if (entry.source.id !in ids) return@map entry
            // One delivery request runs per matching entry, in order; a null result leaves that
            // entry as it was.
            val delivery = deliveryProvider.getStoreDelivery(entry.source, false) ?: return@map entry
            entry(entry.source.copy(collectionTime = delivery.date), entry.model.favorite, entry.model.distance)
        }
        publish()
    }

    /**
     * Only the map's keys are used, checked against store ids.
     */
    private suspend fun loadFavorites(): Map<String, *> =
        userShopsInteractor.observeShops().subscribeOn(Schedulers.io()).await()

    private fun distanceTo(store: LegacyStore): Float? {
        val here = location ?: return null
        val lat = store.latitude ?: return null
        val lon = store.longitude ?: return null
        // distanceBetween writes the distance in meters into the array's first element.
        return FloatArray(1).also { Location.distanceBetween(here.latitude, here.longitude, lat, lon, it) }[0]
    }

    private suspend fun publish() {
        // The entries and the selection are read before the thread switch, so the background work
        // sees fixed values.
        val all = entries
        val selected = selectedFilters.values.toList()
        val (filters, filtered) = withContext(Dispatchers.Default) {
            val models = all.map { it.model }
            // Counts under the current selection, next to totals with none selected;
            // FilterListBuilder receives both.
            val counts = FilterCountLambda(models, storeFilters, selected, null).count()
            val total = FilterCountLambda(models, storeFilters, emptyList(), null).count()
            val found = StoreSearchLambda(searchQuery, models, storeFilters, ArrayList(selected), null).search()
                .sortedWith(DistanceComparator())
            // Maps each found model back to its entry; a model with no entry is dropped by
            // mapNotNull.
            val byModel = all.associateBy { it.model }
            FilterListBuilder(true, counts, total, storeFilters).build() to found.mapNotNull { byModel[it]?.store }
        }
        // The flows are set after withContext returns, on the caller's context: filters first,
        // then filteredStores, then stores.
        _filters.value = filters
        _filteredStores.value = filtered
        _stores.value = all.map { it.store }
    }

    private fun entry(source: LegacyStore, favorite: Boolean, distance: Float?): Entry {
        // favorite and distance are copied into the source first, so the model and the Store agree
        // with it.
        val withState = source.copy(favorite = favorite, distance = distance)
        return Entry(withState, StoreMapper.toMapStoreModel(withState), toStore(withState))
    }

    private fun toStore(store: LegacyStore): Store {
        // valueOf throws when the app enum lacks the legacy name, while an unknown subtype becomes
        // null through find.
        val type = store.type?.let { ru.melvilor.dmbonus.model.store.StoreType.valueOf(it.name) }
        val subtype = StoreSubType.values().find { it.name == store.subtype?.name }
        val address = store.address?.let { Address(address = it.address, city = it.city, street = it.street, house = it.house) }
        val metro = store.metro?.map { MetroStation(it.title, MetroLine(it.line.title, it.line.color)) }
        // Only the POS type makes a Pos; any other type, null included, makes a Shop. Nullable
        // flags become false.
        return if (store.type == StoreType.POS) {
            Store.Pos(
                id = store.id, code = store.storeCode, type = type, subtype = subtype, title = store.title,
                address = address, city = store.city, guide = store.guide, latitude = store.latitude,
                longitude = store.longitude, metro = metro, workingHours = store.workingHours, favorite = store.favorite,
                distance = store.distance, collectionTime = store.collectionTime, storagePeriod = store.storagePeriod,
                isPostomat = store.isPostomat == true, fittingAvailable = store.fittingAvailable == true,
                partialCheckoutAvailable = store.partialCheckoutAvailable == true,
                returnAvailable = store.returnAvailable == true, offlinePaymentCard = store.offlinePaymentCard == true,
                qrAccess = store.qrAccess, contactlessIssue = store.contactlessIssue
            )
        } else {
            // Unlike Pos, Shop also carries expressDelivery, passed through as it is.
            Store.Shop(
                id = store.id, code = store.storeCode, type = type, subtype = subtype, title = store.title,
                address = address, city = store.city, guide = store.guide, latitude = store.latitude,
                longitude = store.longitude, metro = metro, workingHours = store.workingHours,
                expressDelivery = store.expressDelivery, favorite = store.favorite, distance = store.distance,
                collectionTime = store.collectionTime, storagePeriod = store.storagePeriod,
                isPostomat = store.isPostomat == true, fittingAvailable = store.fittingAvailable == true,
                partialCheckoutAvailable = store.partialCheckoutAvailable == true,
                returnAvailable = store.returnAvailable == true, offlinePaymentCard = store.offlinePaymentCard == true,
                qrAccess = store.qrAccess, contactlessIssue = store.contactlessIssue
            )
        }
    }
}
