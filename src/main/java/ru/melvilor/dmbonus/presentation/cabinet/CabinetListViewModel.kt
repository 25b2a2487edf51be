/*
 * Base view model for cabinet list screens, where subclasses supply the items through loadData and
 * the big button's action through onButtonClicked. It publishes toolbar, button, list and request
 * state as LiveData for the screen to observe. Construction builds the toolbar and button states,
 * and start runs load. Load subscribes to loadData and sends a non-empty result to listState, an
 * empty one to an empty requestState, and a failure to an error requestState.
 */
package ru.melvilor.dmbonus.presentation.cabinet

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.utils.DesignTokens
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.zoo.R

abstract class CabinetListViewModel(
    open val title: String,
    open val buttonTitle: String,
    open val emptyText: String,
    open val emptyImage: Int,
    val app: Application,
    val nav: Navigator,
    open val buttonBackground: Int = R.color.colorWhite,
) : BaseViewModel() {

    /**
     * Passed by property reference to safeSubscribe, which holds the current list-loading
     * subscription here.
     */
    private var loadListDisposable: Disposable? = null

    private val _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    private val _nextButtonState = MutableLiveData<BigButtItem.State>()

    val requestState = RequestMutableLiveData()
    private val _listState = RecyclerRegularLiveData(emptyList())
    val listState: LiveData<List<RecyclerItem>>
        get() = _listState
    val nextButtonState: LiveData<BigButtItem.State>
        get() = _nextButtonState
    val toolbarState: LiveData<DmToolbar.ToolbarState>
        get() = _toolbarState

    init {
        generateToolbarState()
        refreshNextButtonState()
    }

    /**
     * Rebuilds the whole toolbar state from the current title, so subclasses call it again to add
     * a right icon and its click handler; the back arrow always pops navigation.
     */
    fun generateToolbarState(
        rightIcon: Int? = null,
        rightClick: ((view: View) -> Unit)? = null,
    ) {
        _toolbarState.value = DmToolbar.ToolbarState(
            title = title,
            leftIcon = R.drawable.dm_back_arrow,
            rightIcon = rightIcon,
            leftIconClick = nav::pop,
            rightIconClick = rightClick,
            type = DmToolbar.Type.CART_CENTER,
        )
    }
    fun load(withProgress: Boolean = true) {
        safeSubscribe(::loadListDisposable) {
            // The error state's retry button calls load() with its default, so a retry always
            // shows progress.
            loadData()
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // With withProgress false, requestState is not switched to loading, so a
                    // silent refresh keeps the current screen state until the result arrives.
                    if(withProgress) {
                        requestState.toLoading()
                    }
                }.subscribeBy(
                    onError = {
                        requestState.toError(
                            RequestState.Error(
                                message = app.getString(UiR.string.general_error),
                                image = R.drawable.ic_something_wrong,
                                onTryAgainClick = { load() },
                            )
                        )
                    },
                    onSuccess = { list ->
                        if(list.isNotEmpty()) {
                            _listState.value = list
                            requestState.toIdle()
                        } else {
                            // An empty result does not clear _listState, so items from an earlier
                            // load stay in listState while the empty state is shown.
                            requestState.toEmpty(
                                RequestState.Empty(
                                    description = emptyText,
                                    image = emptyImage,
                                )
                            )
                        }
                    }
                )
        }
    }
    /**
     * Passing true makes progressColor white, which shows progress on the button; false sets it to
     * null.
     */
    fun refreshNextButtonState(withProgress: Boolean = false) {
        // A new State is built on every call, so text and background always reflect the current
        // buttonTitle and buttonBackground.
        _nextButtonState.value = BigButtItem.State(
            style = DesignTokens.buttonStyle,
            text = buttonTitle,
            cornerRadius = 20f,
            background = buttonBackground,
            progressColor = if(withProgress) BigButtItem.WHITE_COLOR else null,
            onClick = { onButtonClicked() },
        )
    }

    override fun start() {
        load()
    }

    /**
     * Called again on each load and retry, so the returned Single should start a fresh request
     * each time it is subscribed.
     */
    abstract fun loadData(): Single<List<RecyclerItem>>

    /** Обработчик нажатия большой кнопки */
    abstract fun onButtonClicked()

}
