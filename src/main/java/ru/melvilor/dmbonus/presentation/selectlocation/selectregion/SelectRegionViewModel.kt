/*
 * Loads regions from the repository, turns the flat list into the rows of a region picker and
 * reports the region the user clicks. start must run first: it reads the exchanger key from the
 * arguments and, only while the row LiveData is not yet initialized, either restores the flat list
 * saved in the Bundle or fetches it. Both paths end in setRegions, which keeps the flat list for
 * onSaveInstanceState and builds the rows on an IO thread: top-level regions by rating, a space,
 * then the other regions in letter groups. requestState tracks each step as loading, error, empty
 * or idle.
 */
package ru.melvilor.dmbonus.presentation.selectlocation.selectregion

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.exchanger.Exchanger

import repository.RegionsRepository

import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.regionitem.CommonRegionItem
import ru.melvilor.dmbonus.ui.regionitem.SpaceRegionItem
import ru.melvilor.dmbonus.ui.regionitem.TopRegionItem

class SelectRegionViewModel(
    private val app: Application,
    private val regionsRepository: RegionsRepository,
    private val exchanger: Exchanger,
) : BaseViewModel(), SelectRegion.ViewModel {
    private var groupRegionDisposable: Disposable? = null
    private var regionListDisposable: Disposable? = null
    /**
     * The last flat list handed to setRegions; it stays null until one arrives, so nothing is
     * saved before then.
     */
    private var tempRegionItemsForSavingState: List<Region>? = null
    /**
     * Key under which a click is also put into the exchanger; it is null when the arguments carry
     * no key, and then the click only reaches selectedRegion.
     */
    private var storageKeyForSelectedRegion: String? = null

    val requestState = RequestMutableLiveData()

    private val _regionListViewState = RecyclerRegularLiveData()
    val regionListViewState: LiveData<List<RecyclerItem>>
        get() = _regionListViewState

    private val _selectedRegion = MutableLiveData<Region?>()
    val selectedRegion: LiveData<Region?>
        get() = _selectedRegion

    fun loadInitial() {
        getRegionList()
    }

    private fun getRegionList() {
        // The subscription is passed to safeSubscribe together with the regionListDisposable
        // property it belongs to.
        safeSubscribe(::regionListDisposable) {
            regionsRepository.getRegions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { requestState.toLoading() }
                .subscribe(
                    { regionItems ->
                        setRegions(regionItems)
                    },
                    { requestState.toError(app, ::loadInitial) }
                )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The list is written only after one has loaded; it is copied into an ArrayList because
        // putParcelableArrayList takes that type.
        tempRegionItemsForSavingState?.let { regionItems ->
            outState.putParcelableArrayList(REGION_ITEMS_STATE_KEY, ArrayList(regionItems))
        }
    }

    private fun restoreSavedState(savedInstanceState: Bundle) {
        tempRegionItemsForSavingState = savedInstanceState.getParcelableArrayList(REGION_ITEMS_STATE_KEY)
        // The entry is removed once it has been read, so the same Bundle cannot restore the list a
        // second time.
        savedInstanceState.remove(REGION_ITEMS_STATE_KEY)

        // With a saved list no network call is made; without one, the list is fetched as on a
        // first start.
        tempRegionItemsForSavingState?.let { regionItems ->
            setRegions(regionItems)
            savedInstanceState.remove(REGION_LIST_STATE_KEY)
        } ?: loadInitial()
    }

    private fun setRegions(flatRegionItems: List<Region>) {
        // This is stored before grouping starts, so a save that comes while grouping is still
        // running keeps the new list.
        tempRegionItemsForSavingState = flatRegionItems
        safeSubscribe(::groupRegionDisposable) {
            getGroupRegionListFromFlatRegionList(flatRegionItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { groupRegionItems ->
                    _regionListViewState.value = groupRegionItems
                    // An empty flat list gives no groups, so the reduce below returns only its
                    // empty seed and the empty state is shown, with reload as its retry.
                    if (groupRegionItems.isEmpty()) {
                        requestState.toEmpty(::loadInitial)
                    } else {
                        requestState.toIdle()
                    }
                }
        }
    }

    private fun getGroupRegionListFromFlatRegionList(flatRegionItems: List<Region>): Single<List<RecyclerItem>> {
        // This gives at most two groups, keyed true and false, in the order their first members
        // appear in the flat list.
        val groupedRegions = flatRegionItems.groupBy { it.isTopLevel }

        // concatMapSingle handles the groups one at a time and in order, so the reduce step sees
        // them in the order groupBy produced.
        return Observable.fromIterable(groupedRegions.map { it.value })
            .concatMapSingle { regionItems ->
                val firstRegionItem = regionItems.firstOrNull()
                if (firstRegionItem?.isTopLevel == true) {
                    getSortedTopLevelRegions(regionItems)
                } else {
                    getSortedCommonRegions(flatRegionItems)
                }
            }
            .reduceWith(
                { mutableListOf<RecyclerItem>() },
                { resultList, userRegions ->
                    // Top-level regions go first, separated from the rest by a space item
                    if (userRegions.first() is TopRegionItem.State) {
                        // Whichever group arrives first, the top-level rows end up at the very
                        // front. For example, if the common rows [C1, space] are already in the
                        // list, inserting a space and then T1, T2 at index 0 gives T1, T2, space,
                        // C1, space.
                        resultList.add(0, SpaceRegionItem.State())
                        resultList.addAll(0, userRegions)
                    } else resultList.addAll(userRegions)
                    resultList
                }
            )
            .map { it.toList() }
    }

    private fun getSortedCommonRegions(commonRegionItems: List<Region>): Single<List<RecyclerItem>> {
        // Names are sorted first, so each group keyed by first character is alphabetical and the
        // groups come in alphabetical order. For example, Omsk, Orel and Perm become: Omsk
        // labelled O, Orel unlabelled, a space, Perm labelled P, and a space.
        return Observable.fromIterable(
            commonRegionItems
                .sortedBy { it.region }
                .groupBy { it.region?.first() }
                .map { it.value }
        )
            .reduceWith(
                { mutableListOf<RecyclerItem>() },
                { resultList, regionItems ->
                    val sortedRegionList = mutableListOf<Region>()

                    // Inside a letter group, topmost-level regions come before the rest, and each
                    // of the two parts is sorted by name.
                    val topRegionItems =
                        regionItems.filter { it.isTopmostLevel }.sortedBy { it.region }
                    val commonRegionItems =
                        regionItems.filterNot { it.isTopmostLevel }.sortedBy { it.region }
                    // Only the first item of each letter group shows the letter label
                    val firstRegionItem = topRegionItems.firstOrNull() ?: commonRegionItems.first()

                    if (topRegionItems.isNotEmpty()) sortedRegionList.addAll(topRegionItems)
                    sortedRegionList.addAll(commonRegionItems)

                    resultList.addAll(sortedRegionList.map {
                        CommonRegionItem.State(
                            regionItem = it,
                            labelText = when (it) {
                                // A region with a null name is grouped under a null key and gets
                                // an empty label.
                                firstRegionItem -> it.region?.first()?.uppercaseChar()?.toString().orEmpty()
                                else -> ""
                            },
                            listener = { region -> regionClicked(region) }
                        )
                    })

                    // Every letter group, the last one included, ends with a space row.
                    resultList.add(SpaceRegionItem.State())
                    resultList
                }
            )
            .map { it.toList() }
    }

    private fun getSortedTopLevelRegions(topLevelRegionItems: List<Region>): Single<List<RecyclerItem>> {
        // Top-level rows are not grouped by letter; the highest rating comes first.
        return Single.just(
            topLevelRegionItems
                .sortedByDescending { it.rating }
                .map {
                    TopRegionItem.State(
                        regionItem = it,
                        listener = { region -> regionClicked(region) }
                    )
                }
        )
    }

    override fun regionClicked(selectedRegion: Region) {
        // The region goes to the exchanger before the LiveData changes, so an observer of
        // selectedRegion can already read it there.
        storageKeyForSelectedRegion?.let { exchanger.put(it, selectedRegion) }
        _selectedRegion.value = selectedRegion
    }

    override fun regionClickedCompleted() {
        // Clearing the value after it has been handled stops the same click from being delivered
        // again when an observer attaches again.
        _selectedRegion.value = null
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        storageKeyForSelectedRegion = arguments.getString(FOR_ID_STATE_KEY, null)
        // Setting an empty list here marks the rows as initialized, so when start runs again it
        // neither reloads nor restores.
        if (!_regionListViewState.isInited()) {
            _regionListViewState.value = listOf()
            savedInstanceState?.let {
                restoreSavedState(savedInstanceState)
            } ?: loadInitial()
        }
    }

    companion object {
        private const val FOR_ID_STATE_KEY = "FOR_ID_STATE_KEY"
        /**
         * This key is only ever removed from the restored Bundle; nothing here writes it.
         */
        private const val REGION_LIST_STATE_KEY = "REGION_LIST_STATE"
        private const val REGION_ITEMS_STATE_KEY = "REGION_ITEMS"
    }

}
