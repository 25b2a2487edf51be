/*
 * Builds the main page's app bar state: the favorites counter, search input, two big buttons, a
 * one-shot bonus view and the stories strip, all exposed as LiveData. Construction starts every
 * subscription. Ticket status, quest state, zoo-shop availability and marketing story updates are
 * written into mutable fields, and each update calls generateRecyclerState, which rebuilds the
 * stories from those fields and the previous stories state. Auth changes and a local bonus quest
 * broadcast trigger a quest refetch. The owner must call onCleared to dispose subscriptions and
 * unregister the receiver.
 */
package ru.melvilor.dmbonus.presentation.main.page.delegates

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import auth.AuthStateInteractor
import bonusquest.BonusQuestInteractor
import favorites.FavoritesInteractor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import location.LocationRepository
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.BuildConfig
import ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor
import ru.melvilor.dmbonus.mapper.main.MainAppBarButtonsMapper
import ru.melvilor.dmbonus.mapper.main.MainStoriesMapper
import ru.melvilor.dmbonus.model.favorites.Favorite
import ru.melvilor.dmbonus.model.storeservices.TicketStatus
import ru.melvilor.dmbonus.presentation.refreshable.RxRefreshable
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.favoritegoodscounter.FavoriteGoodsCounter
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.searchinput.SearchInput
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar
import rxutils.applyObservableSchedulers
import rxutils.applySingleSchedulers
import stores.StoresRepository
import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost

//TODO слишком большой класс надо посмотреть вытащить логику историй в отдельный класс
class AppBarDelegate(
    private val app: Application,
    private val nav: Navigator,
    private val dmPreferences: AppPreferences,
    private val favoritesInteractor: FavoritesInteractor,
    private val storeServicesInteractor: StoreServicesInteractor,
    private val authStateRepository: AuthStateInteractor,
    private val storesRepository: StoresRepository,
    private val locationRepository: LocationRepository,
    private val questInteractor: BonusQuestInteractor,
    private val authStateInteractor: AuthStateInteractor,
    private val storiesMapper: MainStoriesMapper,
    private val appBarButtonsMapper: MainAppBarButtonsMapper,
) : DisposableHost by DisposableDelegate(), RxRefreshable {

    /**
     * Set after the first bonus view emission so later stories rebuilds do not emit it again.
     */
    private var spalshFired = false

    /**
     * Stays null until the favorites stream first emits, so observers must handle null.
     */
    private val _favoritesCounterState = MutableLiveData<FavoriteGoodsCounter.State?>(null)
    val favoritesCounterState: LiveData<FavoriteGoodsCounter.State?> = _favoritesCounterState

    private val _searchItemState = MutableLiveData<SearchInput.State>()
    val searchItemState: LiveData<SearchInput.State> = _searchItemState

    private val _catalogButtonState = MutableLiveData<BigButtItem.State>()
    val catalogButtonState: LiveData<BigButtItem.State> = _catalogButtonState

    private val _zoozavrButtonState = MutableLiveData<BigButtItem.State>()
    val zoozavrButtonState: LiveData<BigButtItem.State> = _zoozavrButtonState

    /**
     * Holds a view only for an instant, because generateRecyclerState sets it and then resets it
     * to null.
     */
    private val _bonusView = MutableLiveData<View>()
    val bonusView: LiveData<View> = _bonusView

    private val _storiesState = MutableLiveData<RecyclerContainerItem.State>()
    val storiesState: LiveData<RecyclerContainerItem.State> = _storiesState

    /**
     * True on every flavor except zoo, where it stays false until the shops query returns a
     * non-empty list.
     */
    private var isZooShopsAvailableInCurrentRegion: Boolean = BuildConfig.FLAVOR != ZOO
    /**
     * Latest ticket status, quest visibility and zoo-shop flag; generateRecyclerState reads all
     * three.
     */
    private var ticketStatus: TicketStatus = TicketStatus.None
    private var questStoryState: MainStoriesMapper.QuestStoryState = MainStoriesMapper.QuestStoryState.Hide
    /**
     * Passed by reference to safeSubscribe, so the quest refetch subscription is held apart from
     * the other subscriptions.
     */
    private var updateUserQuestStateDisposable: Disposable? = null

    // Refreshes the quest state whenever a bonus quest push is received
    private val bonusQuestPushBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateUserQuestState()
        }
    }

    /**
     * All LiveData writes use setValue, so construction must happen on the main thread. The final
     * generateRecyclerState guarantees the stories are built at least once from the default field
     * values, even if no stream has emitted yet.
     */
    init {
        observeFavorites()
        observeStoreServices()
        observeQuestUserState()
        observeZooShopsAvailabilityInCurrentRegion()
        observeAuthorization()
        observeBonusQuestNotifications()
        generateAppBarButtonsStates()
        observeMarketingStoryActionsUpdate()

        generateRecyclerState()
    }

    /**
     * ru gets the catalog button and the zoozavr button; zoo gets the catalog button and the dm
     * button in the second slot; any other flavor gets null for both.
     */
    private fun generateAppBarButtonsStates() {
        _searchItemState.value = appBarButtonsMapper.getSearchItemState()
        _catalogButtonState.value = when (BuildConfig.FLAVOR) {
            RU, ZOO -> appBarButtonsMapper.getCatalogButtonState()
            else -> null
        }
        _zoozavrButtonState.value = when (BuildConfig.FLAVOR) {
            RU -> appBarButtonsMapper.getZoozavrButtonState()
            ZOO -> appBarButtonsMapper.getDmButtonState()
            else -> null
        }
    }

    /**
     * Passes the previous stories state along with the three fields, so the mapper can build on
     * what is already shown.
     */
    private fun generateRecyclerState() {
        _storiesState.value = storiesMapper.getStoriesState(
            currentState = storiesState.value,
            ticketStatus = ticketStatus,
            questStoryState = questStoryState,
            isZooShopsAvailableInCurrentRegion = isZooShopsAvailableInCurrentRegion,
            onCalculated = { view ->
                // The bonus view is emitted only once and then cleared
                if (!spalshFired) {
                    // Observers active at this moment receive the view. Resetting to null right
                    // after stops LiveData from redelivering the view to observers that attach
                    // later.
                    _bonusView.value = view
                    _bonusView.value = null
                    spalshFired = true
                }
            },
        )
    }

    /**
     * Each auth state emission triggers a quest refetch.
     */
    private fun observeAuthorization() {
        safeSubscribe {
            authStateInteractor.observeAuthState().applyObservableSchedulers().subscribeBy(
                onNext = { updateUserQuestState() }
            )
        }
    }

    /**
     * Does nothing when the bonus quest is disabled in preferences. The fetched value is ignored
     * here.
     */
    private fun updateUserQuestState() {
        if (dmPreferences.isBonusQuestAvailable()) {
            safeSubscribe(this::updateUserQuestStateDisposable) {
                questInteractor.fetchUserQuestState().applySingleSchedulers().subscribeBy()
            }
        }
    }

    /**
     * Availability is checked only once, at construction. When enabled, each user quest state
     * becomes Show with its proceedable flag; otherwise Hide is set and the stories are rebuilt
     * immediately.
     */
    private fun observeQuestUserState() {
        if (dmPreferences.isBonusQuestAvailable()) {
            safeSubscribe {
                questInteractor.userQuestStates.get().applyObservableSchedulers().subscribeBy { userQuestState ->
                    questStoryState = MainStoriesMapper.QuestStoryState.Show(userQuestState.isProceedable)
                    generateRecyclerState()
                }
            }
        } else {
            questStoryState = MainStoriesMapper.QuestStoryState.Hide
            generateRecyclerState()
        }
    }

    /**
     * Registers with the application-wide LocalBroadcastManager. The registration holds a
     * reference to this delegate until onCleared unregisters it.
     */
    private fun observeBonusQuestNotifications() {
        LocalBroadcastManager.getInstance(app).registerReceiver(
            bonusQuestPushBroadcastReceiver,
            IntentFilter("ru.melvilor.dmbonus.action.BONUS_QUEST_PUSH_RECIEVED")
        )
    }

    private fun observeFavorites() {
        safeSubscribe {
            favoritesInteractor.observeFavorites().applyObservableSchedulers().subscribeBy {
                updateFavoritesState(it)
            }
        }
    }

    private fun observeStoreServices() {
        safeSubscribe {
            storeServicesInteractor.repository.observeTicketStatus().applyObservableSchedulers().subscribeBy {
                ticketStatus = it
                generateRecyclerState()
            }
        }
    }

    /**
     * Example: three favorites give count 3 and isActive true; an empty list gives count 0 and
     * isActive false, and the counter stays visible. On click, an authorized user goes to the
     * favorites list; anyone else sees a snackbar whose action calls gotoCard.
     */
    private fun updateFavoritesState(favorites: List<Favorite>) {
        _favoritesCounterState.value = FavoriteGoodsCounter.State(
            count = favorites.size,
            isActive = favorites.isNotEmpty(),
            visible = true,
            onClick = {
                if (authStateRepository.isAuthorized()) nav.openFavoritesGoodsList()
                else nav.showSnackbar(
                    DmSnackbar.Companion.getFavoritesStateAnon(
                        app.getString(R.string.goto_favorites_anon),
                        nav::gotoCard,
                    )
                )
            }
        )
    }

    /**
     * Runs only on the zoo flavor and queries shops for the current location's iso code. An empty
     * result sets the flag to false and any shop sets it to true, followed by a rebuild. Each call
     * adds another subscription.
     */
    private fun observeZooShopsAvailabilityInCurrentRegion() {
        if (BuildConfig.FLAVOR == ZOO) {
            safeSubscribe {
                storesRepository.observeShops(locationRepository.currentLocation().iso, true).applySingleSchedulers().subscribeBy { zooShops ->
                    isZooShopsAvailableInCurrentRegion = when (zooShops.isEmpty()) {
                        true -> false
                        false -> true
                    }
                    generateRecyclerState()
                }
            }
        }
    }

    /**
     * Reruns the zoo-shop check; on other flavors it does nothing.
     */
    fun updateZooShopsStoriesState() {
        observeZooShopsAvailabilityInCurrentRegion()
    }

    /**
     * Completes when the quest fetch does and passes its errors to the caller; completes at once
     * when the bonus quest is disabled.
     */
    override fun refresh(): Completable {
        return if (dmPreferences.isBonusQuestAvailable()) {
            questInteractor.fetchUserQuestState().applySingleSchedulers().ignoreElement()
        } else {
            Completable.complete()
        }
    }

    /**
     * compositeDisposable and loadDisposable come from the DisposableHost delegate.
     */
    fun onCleared() {
        compositeDisposable.dispose()
        loadDisposable?.dispose()
        LocalBroadcastManager.getInstance(app).unregisterReceiver(bonusQuestPushBroadcastReceiver)
    }

    /**
     * Rebuilds the stories on every emission and ignores the emitted value; no schedulers are
     * applied to this stream.
     */
    private fun observeMarketingStoryActionsUpdate() {
        safeSubscribe {
            dmPreferences.marketingStoryStateUpdates
                .subscribe {
                    generateRecyclerState()
                }
        }
    }

    /**
     * Compared against BuildConfig.FLAVOR to pick buttons and the zoo-shop check.
     */
    companion object {
        private const val RU = "ru"
        private const val ZOO = "zoo"
    }

}
