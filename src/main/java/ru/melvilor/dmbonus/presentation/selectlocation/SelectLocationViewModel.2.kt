/*
 * Drives a location-selection screen that keeps the chosen region and city in a parcelable view
 * state and moves it between the CITY_REQUIRED, CITY_SELECTED, SELF_SUFFICIENT_REGION and
 * CITY_SELECTION situations. start must run before the other handlers, because most of them read
 * the lateinit view state that start creates or restores. Typed queries pass through a subject and
 * are debounced, and from three characters on they trigger a suggestion lookup; tapping a
 * suggestion fills in the city. Region picks come back from another screen through the exchanger
 * under a per-instance key. Saving writes the region and city, refreshes goods and delivery
 * filters, clears the store caches and closes the screen.
 */
package ru.melvilor.dmbonus.presentation.selectlocation

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melvilor.recycli.adapters.RecyclerItem
import delivery.DeliveryFiltersInteractor
import goods.GoodsListRepository
import ru.melvilor.dmbonus.nav.Navigator
import location.LocationRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import ru.melvilor.dmbonus.ext.applySchedulers
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.exchanger.Exchanger
import stores.StoresRepository
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.domain.filters.DeliveryFilters
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.presentation.selectlocation.SelectLocation.Situation
import ru.melvilor.dmbonus.presentation.selectlocation.selectregion.SelectRegion
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.citysuggestionitem.CitySuggestionItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import java.util.concurrent.TimeUnit

class SelectLocationViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val locationRepository: LocationRepository,
    private val goodsListRepository: GoodsListRepository,
    private val exchanger: Exchanger,
    private val analytics: Analytics,
    private val storesRepository: StoresRepository,
    private val deliveryFiltersInteractor: DeliveryFiltersInteractor
) : BaseViewModel(), SelectLocation.ViewModel {

    // region: MutableLiveData

    private val _viewState: MutableLiveData<SelectLocation.ViewState> = MutableLiveData()

    /**
     * Holds the rendered suggestion rows; start checks its isInited flag to tell a first start
     * from a repeated start on the same instance.
     */
    private val _citySuggestionListViewState: RecyclerRegularLiveData = RecyclerRegularLiveData()

    /**
     * Drives the suggestion list's status: setCitySuggestions always resets it to idle, and only
     * an empty lookup result switches it to empty.
     */
    private val requestState = RequestMutableLiveData()

    /**
     * Rebuilt as a whole by generateSaveButtonState whenever saveRequestState changes, so the
     * button's spinner follows the save request.
     */
    private val _saveButtonState: MutableLiveData<BigButtItem.State> = MutableLiveData()

    // endregion: MutableLiveData

    // region: Subject

    private val userEnterCitySearchQuery: Subject<String> = nw.a_2.c()

    // endregion: Subject

    // region: Disposable

    private var citySuggestionsDisposable: Disposable? = null

    /**
     * Each Disposable field is passed to safeSubscribe by property reference, so the subscription
     * for each job is tracked in its own slot.
     */
    private var userEnterSearchQueryDisposable: Disposable? = null

    private var setDeviceRegionDisposable: Disposable? = null

    // endregion: Disposable

    // region: ViewStates

    private var tempCitySuggestionItemsForSavingState: List<Region>? = null

    /**
     * Reading this before start assigns it throws, which is why backPressed and
     * onSaveInstanceState check isInitialized first.
     */
    private lateinit var internalViewState: SelectLocation.ViewState

    // endregion: ViewStates

    // region: States

    private var saveRequestState: RequestState = RequestState.Idle

    // endregion: States

    init {
        // Must stay after the saveRequestState declaration, because property initializers and init
        // blocks run top to bottom and the button reads that state.
        generateSaveButtonState()
    }

    // region: Helpers

    private fun clearCitySuggestions() {
        // Disposing stops a lookup that is still running from filling the list again after it has
        // been cleared.
        citySuggestionsDisposable?.dispose()
        setCitySuggestions(emptyList())
    }

    private fun generateSaveButtonState() {
        _saveButtonState.value = BigButtItem.State(
            text = app.getString(R.string.device_location_save_location),
            backgroundColorId = ru.melvilor.dmbonus.zoo.R.color.colorLightGreen,
            textColorId = ru.melvilor.dmbonus.zoo.R.color.colorWhite,
            progressColor = if (saveRequestState.isProgress) BigButtItem.WHITE_COLOR else null,
            textSize = 20f,
            padding = BasketPadding(0f, 32f, 0f, 32f),
            onClickListener = {
                if (!saveRequestState.isProgress) {
                    // Taps during a running save are ignored, so one save cannot start twice.
                    saveLocationClicked()
                }
            },
        )
    }

    private fun getCitySuggestionsBySearchQuery(searchQuery: String) {
        // On an error the current list is left as it is and only a toast is shown.
        safeSubscribe(::citySuggestionsDisposable, {
            locationRepository.getCitySuggestion(searchQuery)
                .B(Schedulers.c)
                .u(AndroidSchedulers.mainThread())
                .subscribe({ incomingRegions ->
                    setCitySuggestions(incomingRegions)
                    // This must follow setCitySuggestions, which resets requestState to idle; the
                    // reverse order would hide the empty state.
                    if (incomingRegions.isEmpty()) {
                        _citySuggestionListViewState.value = emptyList()
                        requestState.toEmpty()
                    }
                }, {
                    nav.showMessage(app.getString(R.string.general_toast_error))
                })
        })
    }

    private fun getStorageKeyForSelectedRegion(): String {
        // The same key is used to subscribe in start, to open the region picker and to unsubscribe
        // in onCleared, so all three must match.
        return SelectRegion.getStorageKeyFor(this)
    }

    private fun initDeviceRegionAndCity() {
        with(internalViewState) {
            selectedCity = locationRepository.getDeviceCity()
            selectedRegion = locationRepository.getDeviceRegion()
            // A region with its own city wins (SELF_SUFFICIENT_REGION); otherwise a stored city
            // gives CITY_SELECTED and no city gives CITY_REQUIRED.
            situation = when {
                selectedRegion.city.isEmpty() -> {
                    when {
                        selectedCity.city.isEmpty() -> {
                            Situation.CITY_REQUIRED
                        }
                        else -> {
                            Situation.CITY_SELECTED
                        }
                    }
                }
                else -> {
                    Situation.SELF_SUFFICIENT_REGION
                }
            }
        }
        _viewState.value = internalViewState
    }

    private fun initUserEnterCitySearchQuery() {
        safeSubscribe(::userEnterSearchQueryDisposable, {
            // After 500 ms without typing, the latest query is emitted; a query equal to the one
            // emitted before it is dropped, so typing "Mosc" and back to "Mos" inside the window
            // triggers no lookup.
            userEnterCitySearchQuery
                .debounce(500, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.c)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { searchQuery ->
                    "Search Query = $searchQuery"
                    internalViewState.citySearchQuery = searchQuery
                    // Example: "Mo" clears the list, while "Mos" starts a lookup.
                    if (searchQuery.length >= 3) {
                        getCitySuggestionsBySearchQuery(searchQuery)
                    } else {
                        clearCitySuggestions()
                    }
                }
        })
    }

    private fun loadGoodsListForOnlineShopsRefresh(): Completable {
        val filter = GoodsFilter()
        // Asks for the first page of 20 goods with a default filter for the device region's iso;
        // onErrorComplete keeps a failed refresh from failing the save.
        return goodsListRepository.loadGoodsList(
            iso = locationRepository.getDeviceRegion().iso,
            limit = 20,
            id = 0,
            filter = filter,
            search = filter.search ?: "",
        ).ignoreElement().onErrorComplete()
    }

    private fun restoreSavedState(savedInstanceState: Bundle) {
        // Restore ViewState
        internalViewState = savedInstanceState.getParcelable<SelectLocation.ViewState>(STATE_VIEW_STATE)
            ?: with(SelectLocation.ViewState()) {
                this
            }
        // The keys are removed after they are read, so the same Bundle cannot restore them twice.
        savedInstanceState.remove(STATE_VIEW_STATE)
        _viewState.value = internalViewState

        // City Suggestions Restore
        tempCitySuggestionItemsForSavingState = savedInstanceState.getParcelableArrayList(STATE_CITY_SUGGESTION_ITEMS)
        savedInstanceState.remove(STATE_CITY_SUGGESTION_ITEMS)
        // If no suggestions were saved, loadInitial re-emits the current query so the search runs
        // again (only at three characters or more).
        if (tempCitySuggestionItemsForSavingState != null) {
            setCitySuggestions(tempCitySuggestionItemsForSavingState!!)
        } else {
            loadInitial()
        }
    }

    private fun setCitySuggestions(cityItems: List<Region>) {
        tempCitySuggestionItemsForSavingState = cityItems
        // Each row gets the current search query and a click callback into suggestedCityClicked;
        // the raw list is kept for onSaveInstanceState.
        _citySuggestionListViewState.value = cityItems.map { entity ->
            CitySuggestionItem.State(entity, internalViewState.citySearchQuery) {
                suggestedCityClicked(it)
            }
        }
        requestState.toIdle()
    }

    // endregion: Helpers

    // region: Methods

    override fun backPressed() {
        // Before start has run, a back press does nothing.
        if (::internalViewState.isInitialized) {
            with(internalViewState) {
                when (situation) {
                    Situation.CITY_SELECTION -> {
                        // Leaving the city search returns to the situation derived from region and
                        // city, the same rule used in initDeviceRegionAndCity, and stays on the
                        // screen.
                        situation = when {
                            selectedRegion.city.isEmpty() -> {
                                when {
                                    selectedCity.city.isEmpty() -> {
                                        Situation.CITY_REQUIRED
                                    }
                                    else -> {
                                        Situation.CITY_SELECTED
                                    }
                                }
                            }
                            else -> {
                                Situation.SELF_SUFFICIENT_REGION
                            }
                        }
                        _viewState.value = internalViewState
                    }
                    else -> {
                        // When opened as the root screen, back leaves the flow instead of popping
                        // back to a previous screen.
                        if (isOpeningAsRoot) {
                            nav.exit()
                        } else {
                            nav.pop()
                        }
                    }
                }
            }
        }
    }

    override fun cityClicked() {
        clearCitySuggestions()
        // Resubscribes the debounced query pipeline for this search session, after the old
        // suggestions are cleared.
        initUserEnterCitySearchQuery()
        internalViewState.citySearchQuery = ""
        internalViewState.situation = Situation.CITY_SELECTION
        _viewState.value = internalViewState
    }

    override fun citySearchQueryChanged(searchQuery: String) {
        "Search Query = $searchQuery"
        // Only feeds the subject; the debounce and length rules in initUserEnterCitySearchQuery
        // decide whether a lookup follows.
        userEnterCitySearchQuery.onNext(searchQuery)
    }

    fun getCitySuggestionListViewState(): LiveData<List<RecyclerItem>> {
        return _citySuggestionListViewState
    }

    fun getRequestState(): RequestMutableLiveData {
        return requestState
    }

    fun getSaveButtonState(): LiveData<BigButtItem.State> {
        return _saveButtonState
    }

    fun getViewState(): LiveData<SelectLocation.ViewState> {
        return _viewState
    }

    fun loadInitial() {
        // Re-emits the stored query into the pipeline; it is still subject to the debounce and the
        // three-character minimum.
        userEnterCitySearchQuery.onNext(internalViewState.citySearchQuery)
    }

    override fun onCleared() {
        // Stops region results from the picker being delivered to this ViewModel after it is
        // cleared.
        exchanger.unsubscribe(getStorageKeyForSelectedRegion())
        super.onCleared()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // An empty list is still saved; only null is skipped, and on restore a null list makes
        // loadInitial run the search again.
        tempCitySuggestionItemsForSavingState?.let { regions ->
            // Cities
            outState.putParcelableArrayList(STATE_CITY_SUGGESTION_ITEMS, ArrayList(regions))
        }

        if (::internalViewState.isInitialized) {
            outState.putParcelable(STATE_VIEW_STATE, internalViewState)
        }
    }

    override fun regionClicked() {
        nav.openSelectRegion(getStorageKeyForSelectedRegion(), internalViewState.isOpeningAsRoot)
    }

    override fun regionSelected(selectedRegion: Region) {
        internalViewState.run {
            // If the picked region has no city, the screen stays in CITY_SELECTION when it is
            // already there and otherwise needs a city; a region with a city covers both choices.
            situation = when {
                selectedRegion.city.isEmpty() -> {
                    when (situation) {
                        Situation.CITY_SELECTION -> {
                            situation
                        }
                        else -> {
                            Situation.CITY_REQUIRED
                        }
                    }
                }
                else -> {
                    Situation.SELF_SUFFICIENT_REGION
                }
            }
            this.selectedRegion = selectedRegion
            // Any previously chosen city is dropped, because it may not belong to the new region.
            selectedCity = Region.EMPTY
            _viewState.value = internalViewState
        }
    }

    override fun saveLocationClicked() {
        analytics.trackSaveLocationClick()

        val selectedRegion = internalViewState.selectedRegion
        // Example: for a region with city "X", that region is saved as both region and city; for a
        // region with an empty city, the city picked from the suggestions is used.
        val selectedCity = when {
            selectedRegion.city.isNotEmpty() -> {
                selectedRegion
            }
            else -> {
                internalViewState.selectedCity
            }
        }
        safeSubscribe(::setDeviceRegionDisposable, {
            with(locationRepository) {
                setDeviceRegion(selectedRegion).c(
                    Completable.l(
                        setDeviceCity(selectedCity).t(Schedulers.c),
                        loadGoodsListForOnlineShopsRefresh().t(Schedulers.c),
                    )
                ).c(
                    deliveryFiltersInteractor.loadDeliveryFilters(DeliveryFilters.EMPTY).onErrorReturn {
                        // A failed delivery filter load turns into EMPTY, so it does not make the
                        // whole save fail.
                        DeliveryFilters.EMPTY
                    }.ignoreElement()
                ).applySchedulers(
                ).doOnSubscribe {
                    // Marks the save as in progress when the chain is subscribed, which shows the
                    // spinner and blocks repeated taps.
                    saveRequestState = RequestState.Progress()
                    generateSaveButtonState()
                }.f {
                    // Returns the state to Idle and redraws the button so it can be tapped again.
                    saveRequestState = RequestState.Idle
                    generateSaveButtonState()
                }.subscribe({
                    // Store data cached for the old location is discarded so it is loaded again
                    // for the new one.
                    storesRepository.getStoresCache().clear()
                    storesRepository.getStoreDetailsCache().clear()
                    if (internalViewState.isOpeningAsRoot) {
                        // Only the root-opened flow tells listeners on this key to carry on after
                        // the location is saved.
                        exchanger.send("PERFORM_ACTIONS_AFTER_SAVE_LOCATION", true)
                    }
                    nav.pop()
                }, {
                    // On failure the screen stays open so the user can retry.
                    nav.showError(app.getString(R.string.general_error), true)
                    it.toString()
                })
            }
        })
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // Runs on every start, not only the first one, so region results are delivered again after
        // the screen is recreated.
        exchanger.subscribe(getStorageKeyForSelectedRegion()) { region: Region -> regionSelected(region) }
        // On a repeated start of the same instance, the existing state is kept and the view state
        // and pipeline are not set up again.
        if (!_citySuggestionListViewState.isInited) {
            _citySuggestionListViewState.value = emptyList()
            initUserEnterCitySearchQuery()

            when {
                savedInstanceState == null -> {
                    // First Opening
                    internalViewState = SelectLocation.ViewState()
                    // A missing argument reads as false, so the screen then pops back instead of
                    // exiting.
                    internalViewState.isOpeningAsRoot =
                        arguments.getBoolean("ARG_IS_OPENING_AS_ROOT")
                    initDeviceRegionAndCity()
                }
                else -> {
                    // State restoration
                    restoreSavedState(savedInstanceState)
                }
            }
        }
    }

    override fun suggestedCityClicked(selectedSuggestedRegion: Region) {
        // Clears the list and stops any pending lookup before the city is set, so late results
        // cannot reappear.
        clearCitySuggestions()
        internalViewState.selectedCity = selectedSuggestedRegion
        internalViewState.situation = Situation.CITY_SELECTED
        _viewState.value = internalViewState
    }

    // endregion: Methods

    // region: Companion

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and restoreSavedState; both must use the same
         * keys.
         */
        private const val STATE_VIEW_STATE: String = "VIEW_STATE"
        private const val STATE_CITY_SUGGESTION_ITEMS: String = "CITY_SUGGESTION_ITEMS"
    }

    // endregion: Companion

}
