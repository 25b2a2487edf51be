/*
 * Holds a web view screen's state as flows the fragment observes: web view client, file chooser,
 * URL, loading, toolbar state, visibility and position. start(arguments, outState) reads the
 * arguments into toolbar and back-URL settings, then calls start(), which wires the
 * DmWebViewClient callbacks and publishes it, or shows an error snackbar and pops when no URL was
 * given. As a close listener it pops navigation on the main dispatcher. Clearing removes the
 * chosen-files key from the exchanger and drops the pending file callback.
 */
package ru.melvilor.dmbonus.webview.presentation

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.reviews.presentation.report.ReportActionHandler
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.utils.WebViewCloseBridge
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.webview.DmWebViewClient
import ru.melvilor.dmbonus.webview.FileChooserClient
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs
import ru.melvilor.dmbonus.zoo.R

class WebViewViewModel(
    navExternal: ExternalNavigator,
    val navGlobal: AppNavigator,
    val resManager: ResourceProvider,
    val exchanger: DataMediator,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle), WebViewCloseBridge.CloseListener {

    /**
     * Null until start() finds a URL; then holds the single webViewDelegate instance.
     */
    val delegateState: MutableStateFlow<DmWebViewClient?> =
        MutableStateFlow(null)

    private val webViewState: MutableStateFlow<FileChooserClient?> = MutableStateFlow(null)
    val webViewStateFlow: StateFlow<FileChooserClient?> = webViewState.asStateFlow()

    var initialUrl: String? = null
        private set
    /**
     * Publicly writable; start() loads from it and UrlResetHandler copies it back into urlState.
     */
    var currentUrl: String? = null
    var backUrl: String? = null
        private set
    /**
     * True compares the page URL with backUrl by equality, false by prefix; see BackUrlChecker.
     */
    var exactBackUrlMatch: Boolean = true
        private set

    val urlState: MutableStateFlow<String?> =
        MutableStateFlow(null)

    private val isToolbarVisible: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val isToolbarVisibleFlow: StateFlow<Boolean> = isToolbarVisible.asStateFlow()

    /**
     * Collection of urlState starts only on first access of this lazy value; launchIn collects
     * without acting on the values.
     */
    val lazyValue: Lazy<Any?> = lazy { urlState.launchIn(viewModelScope) }

    val loadingState: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    /**
     * Switched between Progress and Idle by the delegate's loadingCallback.
     */
    val pendingState: MutableStateFlow<RequestState> = MutableStateFlow(RequestState.Idle)

    private val toolbarState: MutableStateFlow<DmToolbar.ToolbarState?> =
        MutableStateFlow(null)
    val toolbarStateFlow: StateFlow<DmToolbar.ToolbarState?> =
        toolbarState.asStateFlow()

    enum class ToolbarPosition {
        TO_TOP,
        TO_TOOLBAR
    }

    private val positionState: MutableStateFlow<ToolbarPosition?> =
        MutableStateFlow(null)
    val positionStateFlow: StateFlow<ToolbarPosition?> =
        positionState.asStateFlow()

    private val webViewDelegate = DmWebViewClient()
    private val chosenFiles = FileChooserClient(navExternal, exchanger)

    /**
     * Read from arguments before start() copies it into openExternalOnRedirect.
     */
    private var openLinksInBrowser: Boolean = false

    override fun close() {
        // The pop is launched on Dispatchers.Main, so callers on other threads never touch
        // navigation directly.
        viewModelScope.launch(Dispatchers.Main) {
            navGlobal.pop()
        }
    }

    override fun onCleared() {
        // Removing the key and the callback leaves no exchanger entry or file callback tied to
        // this cleared screen.
        exchanger.removeKey("CHOSEN_FILES_URI_KEY")
        chosenFiles.filePathCallback = null
        super.onCleared()
    }

    override fun start(arguments: Bundle, outState: Bundle?) {
        super.start(arguments, outState)

        // A missing URL leaves initialUrl and currentUrl null, which makes start() show the error
        // and pop.
        initialUrl = arguments.getString("URL", null)
        val isShowToolbar = arguments.getBoolean("IS_SHOW_TOOLBAR_KEY", true)
        currentUrl = initialUrl

        val title = arguments.getString("WEB_VIEW_TITLE")
        val isShowCloseIcon = BundleCompat.getParcelable(arguments, "WEB_VIEW_CLOSE_BTN_INFO", CloseBtnArgs::class.java)
        // Any non-null argument other than Hidden enables closing; only Default gets the cross
        // icon and only Custom gets the round button.
        val closeBtn = isShowCloseIcon != null && isShowCloseIcon !is CloseBtnArgs.Hidden
        val closeBtnIcon = isShowCloseIcon as? CloseBtnArgs.Custom

        val allowToolbarTransparent = arguments.getBoolean("IS_ALLOW_TOOLBAR_TRANSPARENT", true)
        // A titled toolbar with a close button is never transparent
        val toolbarTransparent = allowToolbarTransparent && (title == null || !closeBtn)

        openLinksInBrowser = arguments.getBoolean("WEB_VIEW_OPEN_INNER_LINKS_IN_BROWSER", false)

        // Exact matching is the default when the argument is absent.
        exactBackUrlMatch = arguments.getBoolean("IS_WEB_VIEW_BACK_URL_MATCH_EXACTLY", true)
        backUrl = arguments.getString("WEB_VIEW_BACK_URL")

        toolbarState.update {
            DmToolbar.ToolbarState(
                title = title,
                isTransparent = toolbarTransparent,
                rightIcon = if (isShowCloseIcon is CloseBtnArgs.Default) ru.melvilor.dmbonus.uikit.R.drawable.ic_24_cross else null,
                rightClicked = if (closeBtn) CloseClickHandler(this) else null,
                type = DmToolbar.Type.ONE_LINE_CENTER,
                rightButtonIcon = closeBtnIcon?.let {
                    // Custom colours and icon build a round button that closes through close()
                    // rather than CloseClickHandler.
                    ButtonIconItem.State(
                        id = "close_btn",
                        shape = ButtonIconItem.Shape.ROUND,
                        fill = ButtonIconItem.Fill.PRIMARY.copy(
                            backgroundColor = ColorValue.Color(it.backgroundColor),
                            iconColor = ColorValue.Color(it.iconColor)
                        ),
                        icon = ImageValue.Res(it.icon),
                        onClick = { close() }
                    )
                },
            )
        }
        isToolbarVisible.value = isShowToolbar
        // Example: transparency allowed, title "Help" and a Default close button give an opaque
        // toolbar, so the web view sits under it (TO_TOOLBAR); with no title it is transparent and
        // the web view starts at the top (TO_TOP).
        positionState.update { if (toolbarTransparent) ToolbarPosition.TO_TOP else ToolbarPosition.TO_TOOLBAR }

        // Continues into the shared setup, which needs currentUrl set above.
        start()
    }

    /**
     * Each call reconfigures the same webViewDelegate, replacing its callbacks instead of creating
     * a new client.
     */
    override fun start() {
        super.start()
        currentUrl?.let {
            webViewDelegate.apply {
                initialUrl = it
                loadingCallback = { isLoading ->
                    pendingState.value = if (isLoading) RequestState.Progress() else RequestState.Idle
                }
                closeCallback = { close() }
                val backUrlChecker = BackUrlChecker(this@WebViewViewModel)
                urlCallback = { url -> backUrlChecker(url) }
                reportCallback = ReportActionHandler(this@WebViewViewModel, 1)
                // A load error puts currentUrl back into urlState.
                errorCallback = UrlResetHandler(this@WebViewViewModel)
                openExternalOnRedirect = openLinksInBrowser
            }
            delegateState.value = webViewDelegate
            webViewState.value = chosenFiles
            urlState.value = currentUrl
        } ?: run {
            // Without a URL nothing is published; the user sees the error text and the screen is
            // popped.
            val errorMessage = resManager.getString(R.string.web_view_error)
            navGlobal.showSnackbarText(errorMessage, true)
            navGlobal.pop()
        }
    }
}
