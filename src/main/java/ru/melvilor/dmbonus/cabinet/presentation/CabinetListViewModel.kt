/*
 * Base for cabinet list screens: subclasses supply a starting model and fetch the real data, and
 * this class turns the result into toolbar, button, list and request-state LiveData. start seeds
 * cachedData, pushes the toolbar and button, then calls refreshData, which goes through launchLoad
 * to fetchModel. Each load cancels the previous job, so only the newest result writes cachedData
 * and the UI. Empty results show an empty state, and failures show an error whose reload starts
 * the load again.
 */
package ru.melvilor.dmbonus.cabinet.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.children.api.ChildEditActions
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

abstract class CabinetListViewModel(
    dmPreferences: AppPreferences,
    val navigator: AppNavigator,
    val childrenNavigation: ChildEditActions,
    internal val resourceManager: ResourceProvider,
    private val mainDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * start calls this with null when nothing is cached, so it must give the title and button text
     * before any fetch.
     */
    abstract fun loadModel(items: List<RecyclerItem>?): CabinetListLoadDataModel
    abstract fun reloadData()
    abstract suspend fun fetchModel(reload: Boolean): CabinetListLoadDataModel

    /**
     * launchLoad cancels this before starting a new load, so two loads never run at once.
     */
    protected var loadJob: Job? = null

    data class CabinetListLoadDataModel(
        val title: String,
        val buttonTitle: String,
        val emptyText: String,
        val emptyImage: Int,
        val customButtonText: String? = null,
        val recycleItems: List<RecyclerItem>?,
        val emptyState: RequestState.Empty?
    )

    /**
     * Default data for updateToolbar and updateButton; it is kept between start calls, so a later
     * start reuses it instead of calling loadModel again.
     */
    var cachedData: CabinetListLoadDataModel? = null

    val toolbarState = MutableLiveData<DmToolbar.ToolbarState>()

    val backgroundColor: Int = R.color.base_light4

    protected fun updateToolbar(
        extraIcon: Int? = null,
        listener: ((android.view.View) -> Unit)? = null,
        data: CabinetListLoadDataModel? = cachedData
    ) {
        toolbarState.value = DmToolbar.ToolbarState(
            leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            title = data?.title,
            rightIcon2 = extraIcon,
            rightClicked2 = listener,
            leftClicked = { navigator.pop() },
            type = DmToolbar.Type.CART_CENTER
        )
    }

    val buttonState = MutableLiveData<ButtonItem.State>()

    protected fun updateButton(isLoading: Boolean = false, data: CabinetListLoadDataModel? = cachedData) {
        // With backgroundColor set to base_light4 the fill is PRIMARY; the click goes to the
        // subclass's reloadData, not to refreshData.
        buttonState.value = ButtonItem.State(
            id = "next_btn_id",
            isLoading = isLoading,
            kind = ButtonItem.Kind.MAIN,
            fill = if (backgroundColor == R.color.colorTransparent) ButtonItem.Fill.TRANSPARENT else ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = data?.buttonTitle,
            onClick = { reloadData() },
            dmPadding = DpRectPresets.presetRect014,
            width = ViewDimension.MatchParent
        )
    }

    val requestState = RequestStateLiveData(null)
    val items = RecyclerRegularLiveData(emptyList())

    fun launchLoad(showProgress: Boolean, reload: Boolean) {
        loadJob?.cancel()
        // Runs on mainDispatcher because every LiveData value set below must be set on the main
        // thread.
        loadJob = viewModelScope.launch(mainDispatcher) {
            if (showProgress) requestState.showProgress()
            runCatching { fetchModel(reload) }
                .onSuccess { loadData ->
                    cachedData = loadData
                    // Called without isLoading, so the button is ready after every successful load.
                    updateButton(data = loadData)
                    // A null list and an empty list both count as empty. A model's own emptyState
                    // wins over one built from emptyText and emptyImage, and items keeps its
                    // previous list here.
                    if (loadData.recycleItems.isNullOrEmpty()) {
                        requestState.value = loadData.emptyState ?: RequestState.Empty(
                            emptyText = loadData.emptyText,
                            image = loadData.emptyImage
                        )
                    } else {
                        items.value = loadData.recycleItems
                        requestState.setIdle()
                    }
                }
                .onFailure {
                    // runCatching also catches cancellation from launchLoad or the ViewModel
                    // scope; rethrowing it stops a cancelled load from showing an error.
                    if (it is CancellationException) throw it
                    // Retry goes through refreshData, so it shows progress and fetches with reload
                    // set to false.
                    showError { refreshData() }
                }
        }
    }

    fun showError(onReloadClicked: () -> Unit) {
        // Uses cachedData for the title, so the button keeps the last known text.
        updateButton()
        requestState.value = RequestState.Error(
            message = resourceManager.getString(R.string.general_error),
            reloadClicked = onReloadClicked,
            image = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong
        )
    }

    /**
     * Final so the order stays fixed: cachedData is set before updateToolbar and updateButton read
     * it, and only then does the load start.
     */
    final override fun start() {
        val loadData = cachedData ?: loadModel(null)
        cachedData = loadData
        updateToolbar(data = loadData)
        updateButton(data = cachedData)
        refreshData()
    }

    /**
     * Always passes reload as false; fetchModel sees true only when launchLoad is called directly.
     */
    fun refreshData(showProgress: Boolean = true) {
        launchLoad(showProgress = showProgress, reload = false)
    }
}
