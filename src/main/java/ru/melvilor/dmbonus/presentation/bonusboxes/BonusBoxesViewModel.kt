/*
 * Backs the bonus boxes screen, where a web page talks to the app through a JavaScript bridge. The
 * page calls rpcRequest with a JSON command, the matching interactor call runs, and the reply
 * comes back as a JSON string in rpcResponseState, set on the main thread and then cleared.
 * webViewUrl tells the view which page to load: start sets it once, each auth state change sets it
 * again, and a reload from the error state sets it anew. requestState follows page loading, and an
 * error stays until the user taps reload.
 */
package ru.melvilor.dmbonus.presentation.bonusboxes

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import com.google.gson.Gson
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.domain.bonusboxes.BonusBoxesInteractor
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.model.basket.UserSelf
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ext.applySchedulers
import ru.melvilor.dmbonus.analytics.Analytics

class BonusBoxesViewModel(
    private val nav: Navigator,
    private val application: Application,
    private val bonusBoxesInteractor: BonusBoxesInteractor,
    private val exchanger: Exchanger,
    private val analytics: Analytics,
    private val authStateInteractor: AuthStateInteractor,
    private val dmPreferences: AppPreferences,
): BaseViewModel(){

    /**
     * Number of boxes opened in the current game: seeded from the start reply, raised by one per
     * successful open, and sent with the click_lootbox_open event.
     */
    private var opened: Int = 0

    /**
     * Bridge calls arrive off the main thread, so LiveData updates and navigation are posted
     * through this main-thread handler.
     */
    val handler = Handler(Looper.getMainLooper())

    val webViewUrl = MutableLiveData<String>()

    private val _requestState = MutableLiveData<RequestState>(RequestState.Progress())
    val requestState: LiveData<RequestState> = _requestState

    private var firstStart = true

    /**
     * Carries each JSON reply to the page and holds null between replies.
     */
    val rpcResponseState = MutableLiveData<String>()

    private val userObserver = Observer<UserSelf.Authorized> { publishEmail(it) }

    /**
     * A stored value other than the sentinel is used as the full URL as it stands, and a null read
     * falls back to an empty string.
     */
    private fun generateWebViewState() {
        val server = dmPreferences.preferences.getString("bonus_box_server", "bonusboxes") ?: ""
        // The default value points to the bonus boxes page of the current server
        webViewUrl.value = if (server == "bonusboxes") "${dmPreferences.server.baseUrl}/bonusboxes" else server
    }

    private fun showOnlyForAuthorizedMessage() {
        nav.showMessage(application.getString(ru.melvilor.dmbonus.ui.R.string.bonus_boxes_only_for_authorized), true)
    }

    /**
     * The reply is turned into a string with Gson before posting, so only the string goes to the
     * main thread. Failures pass Any(), which Gson writes as an empty object.
     */
    private fun <T : Any>rpcResponse(command: String, data: T, success: Boolean) {
        val response = RPCResponse(command, data, success)
        val stringed = Gson().toJson(response)
        handler.post {
            publishRpcResponse(stringed)
        }
    }

    /**
     * Clearing right after setting means active observers get each reply once, while an observer
     * that attaches later sees null and cannot replay an old reply.
     */
    private fun publishRpcResponse(stringed: String?) {
        rpcResponseState.value = stringed
        rpcResponseState.value = null
    }

    private fun publishEmail(user: UserSelf.Authorized) {
        rpcResponse("change_email", RPCResponse.EmailWrapper(user.user.email), true)
    }

    fun backPressed(){
        nav.pop()
    }

    fun getOpened(): Int = opened

    fun onError() {
        _requestState.value = RequestState.Error(reloadClicked = {
            _requestState.value = RequestState.Progress()
            generateWebViewState()
        })
    }

    /**
     * An Error state is left as it is, so load callbacks from a failed page cannot hide the error;
     * only reloadClicked brings back Progress. Example: Idle with inProgress true becomes
     * Progress, while Error with false stays Error.
     */
    fun onProgress(inProgress: Boolean) {
        when (_requestState.value) {
            is RequestState.Progress, is RequestState.Empty, RequestState.Idle, null -> {
                _requestState.value = if (inProgress) RequestState.Progress() else RequestState.Idle
            }
            is RequestState.Error -> { /* non handled */ }
        }
    }

    fun openInExternalBrowser(url: String){
        nav.openUrl(url, application)
    }

    fun refresh() {
        generateWebViewState()
    }

    /**
     * Each message is parsed twice: first as RPCRequest to read the command, then as that
     * command's own type to read its data. Unknown commands and events are ignored and get no
     * reply.
     */
    @JavascriptInterface
    fun rpcRequest(request: String) {
        val rpcRequest = Gson().fromJson(request, RPCRequest::class.java)
        when (rpcRequest!!.command) {
            "open_box" -> {
                val openRequest = Gson().fromJson(request, RPCRequestOpenBox::class.java)
                safeSubscribe {
                    bonusBoxesInteractor
                        .openBox(openRequest!!.data!!.gameId, openRequest.data!!.boxId)
                        .applySchedulers()
                        .subscribe({
                            setOpened(opened + 1)
                            rpcResponse("open_box", it, true)
                        }, {
                            rpcResponse("open_box", Any(), false)
                        })
                }
            }
            "start" -> {
                if (authStateInteractor.isAuthorized()) {
                    safeSubscribe {
                        bonusBoxesInteractor.getBonusGame()
                            .applySchedulers()
                            .subscribe({ game ->
                                opened = game.boxes.filter {
                                    it.status == "opened"
                                }.size
                                rpcResponse("start", game, true)
                            }, {
                                rpcResponse("start", Any(), false)
                            })
                    }
                } else {
                    // A guest sees a message, and the page gets a failed start reply straight
                    // away, with no server call.
                    handler.post {
                        showOnlyForAuthorizedMessage()
                    }
                    rpcResponse("start", Any(), false)
                }
            }
            "change_email" -> {
                handler.post {
                    // No reply is sent here; a change_email reply only comes from publishEmail.
                    nav.openPersonalData(true, 0, personalDataKey())
                }
            }
            "send_prize" -> {
                val sendPrizeRequest = Gson().fromJson(request, RPCRequestSendPrize::class.java)
                safeSubscribe {
                    bonusBoxesInteractor
                        .sendAward(
                            sendPrizeRequest!!.data!!.gameId,
                            sendPrizeRequest.data!!.boxId,
                            sendPrizeRequest.data!!.email
                        )
                        .applySchedulers()
                        .subscribe({
                            rpcResponse("send_prize", it, true)
                        }, {
                            rpcResponse("send_prize", Any(), false)
                        })
                }
            }
            "analytics" -> {
                when (rpcRequest.data.event) {
                    "click_lootbox_play" -> {
                        analytics.clickLootboxPlay()
                    }
                    "click_lootbox_open" -> {
                        val analyticsRequest = Gson().fromJson(request, RPCRequestAnalyticsValue::class.java)
                        // Sends the value from the page together with the local opened count.
                        analytics.clickLootboxOpen(analyticsRequest!!.data!!.params!!.value, opened)
                    }
                    "click_lootbox_achieve" -> {
                        analytics.clickLootboxAchieve()
                    }
                    "view_lootbox_main" -> {
                        analytics.viewLootboxMain()
                    }
                    "click_lootbox_trophy_info" -> {
                        val analyticsRequest = Gson().fromJson(request, RPCRequestAnalyticsType::class.java)
                        analytics.clickLootboxTrophyInfo(analyticsRequest!!.data!!.params!!.type)
                    }
                    "show_lootbox_trophy" -> {
                        val analyticsRequest = Gson().fromJson(request, RPCRequestAnalyticsType::class.java)
                        analytics.showLootboxTrophy(analyticsRequest!!.data!!.params!!.type)
                    }
                    "show_lootbox_spent_all" -> {
                        analytics.showLootboxSpentAll()
                    }
                    "show_lootbox_low_balls" -> {
                        analytics.showLootboxLowBalls()
                    }
                    "show_lootbox_trophy_sent" -> {
                        analytics.showLootboxTrophySent()
                    }
                }
            }
        }
    }

    fun setOpened(opened: Int) {
        this.opened = opened
    }

    /**
     * The URL is set only on the first start. Each start logs the main view and subscribes to auth
     * state, and every emission reloads the URL.
     */
    override fun start() {
        if (firstStart){
            firstStart = false
            generateWebViewState()
        }
        analytics.viewLootboxMain()
        safeSubscribe {
            authStateInteractor.observeAuthState()
                .applySchedulers()
                .subscribe {
                    refresh()
                }
        }
    }

    /**
     * Pair this with stopObservers. While it is registered, each user the exchanger hands over
     * under personalDataKey becomes a change_email reply to the page.
     */
    fun startObservers() {
        exchanger.subscribe(personalDataKey(), userObserver)
    }

    fun stopObservers() {
        exchanger.unsubscribe(personalDataKey())
    }

    /**
     * The key the old personal data screen handed the saved user back under (its CabinetPersonalDataViewModel.getIdFor);
     * the built page that openPersonalData opens hands none back (README).
     */
    private fun personalDataKey() = uuid + "CabinetPersonalData"

    /**
     * Called after the view takes the URL, so a re-attached observer does not load it again.
     * refresh or an auth change sets it anew.
     */
    fun urlReloaded() {
        webViewUrl.value = null
    }

}
