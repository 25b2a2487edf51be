/*
 * Holds the state of the web view screen and exposes it as flows. start(arguments,
 * savedInstanceState) reads the screen options from the Bundle, builds the toolbar state and
 * scroll target, then calls start(). That method wires callbacks into the shared WebViewState and
 * publishes it on urlFlow, or shows an error and pops when there is no url. The WebViewState
 * callbacks feed currentUrl, errorFlow and the progress flow, and checkBackUrl closes the screen
 * when a loading url matches the back url. close serves JsBridge.ScreenListener.
 */
package ru.melvilor.dmbonus.webview.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.webview.CloseBtnArgs
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.utils.JsBridge
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.webview.WebViewState
import ru.melvilor.dmbonus.zoo.R

class DmWebViewModel(
    private val exchanger: Exchanger,
    val nav: Navigator,
    private val resManager: ResourceManager,
) : BaseViewModel(), JsBridge.ScreenListener {

    /**
     * url keeps the start address, while currentUrl follows each finished load; the fragment
     * compares them to decide how back behaves.
     */
    var url: String? = null
    var currentUrl: String? = null
    private var backUrl: String? = null
    /**
     * When true, the back url must equal the loading url; when false, it only has to occur inside
     * it.
     */
    private var backUrlMatchExactly: Boolean = true
    private var openInnerLinksInBrowser: Boolean = false

    /**
     * Stays null until start() finds a url.
     */
    val urlFlow = MutableStateFlow<WebViewState?>(null)

    private val titleFlow = MutableStateFlow<String?>(null)

    /**
     * Lazy, so the shared flow is built on first access and the same instance is returned
     * afterwards.
     */
    val progressFlowLazy = lazy {
        MutableSharedFlow<Int>()
    }

    /**
     * true means the fragment should call goBack on the web view; the fragment resets it to false.
     */
    val loadingFlow = MutableStateFlow(false)

    /**
     * Holds whatever onReceivedError passes; null means no error.
     */
    val errorFlow = MutableStateFlow<Any?>(null)

    private val toolbarStateFlow = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarState = toolbarStateFlow.asStateFlow()

    private val scrollTargetFlow = MutableStateFlow<ScrollTarget?>(null)
    val scrollTarget = scrollTargetFlow.asStateFlow()

    /**
     * One instance is reused, so each call of start() reconfigures the same object.
     */
    val webViewState = WebViewState()

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        // A missing key gives null, which makes start() show an error and close the screen.
        url = arguments.getString("URL", null)
        val showToolbar = arguments.getBoolean("IS_SHOW_TOOLBAR_KEY", true)
        currentUrl = url

        val title = arguments.getString("WEB_VIEW_TITLE")
        val isTransparentSupported = arguments.getBoolean("IS_ALLOW_TOOLBAR_TRANSPARENT", true)
        // API 33 and later use the typed lookup; older versions use the deprecated one with a safe
        // cast, so a value of any other type becomes null.
        val closeBtnArgs = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable("WEB_VIEW_CLOSE_BTN_INFO", CloseBtnArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("WEB_VIEW_CLOSE_BTN_INFO") as? CloseBtnArgs
        }

        // Visible for Default and Custom, hidden for Hidden or when the argument is absent.
        val isCloseButtonVisible = closeBtnArgs != null && closeBtnArgs !is CloseBtnArgs.Hidden
        // Example: transparency allowed, title "X" and a Default close button give false; with no
        // title the result is true.
        val isTransparent = isTransparentSupported && (title == null || !isCloseButtonVisible)
        openInnerLinksInBrowser = arguments.getBoolean("WEB_VIEW_OPEN_INNER_LINKS_IN_BROWSER", false)
        backUrlMatchExactly = arguments.getBoolean("IS_WEB_VIEW_BACK_URL_MATCH_EXACTLY", true)
        backUrl = arguments.getString("WEB_VIEW_BACK_URL")

        var closeIcon: Int? = null
        var closeMultivariantIcon: ButtonIconItem.State? = null
        // At most one of closeIcon and closeMultivariantIcon gets a value; Custom builds a round
        // button from the colors and icon in the arguments.
        when (closeBtnArgs) {
            is CloseBtnArgs.Default -> closeIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_cross

            is CloseBtnArgs.Custom -> closeMultivariantIcon = ButtonIconItem.State(
                key = "close_btn",
                type = ButtonIconItem.Type.ROUND,
                color = ButtonIconItem.Fill.PRIMARY.copy(
                    background = ColorValue.Res(closeBtnArgs.backgroundColor),
                    outline = ColorValue.Res(closeBtnArgs.iconColor)
                ),
                icon = ImageValue.Res(closeBtnArgs.icon)
            )

            is CloseBtnArgs.Hidden, null -> Unit
        }

        toolbarStateFlow.update {
            DmToolbar.ToolbarState(
                mainTitle = title,
                isClose = isCloseButtonVisible,
                isTransparent = isTransparent,
                closeIcon = closeIcon,
                closeMultivariantIcon = closeMultivariantIcon,
                type = DmToolbar.Type.ONE_LINE_CENTER,
                listener = ::onCloseClick,
                visible = showToolbar,
            )
        }

        // A transparent toolbar lets the page start at the top of the screen; otherwise the page
        // sits below the toolbar.
        scrollTargetFlow.update { if (isTransparent) ScrollTarget.TO_TOP else ScrollTarget.TO_TOOLBAR }

        // start() reads currentUrl, which was just set from the arguments.
        start()
    }

    override fun start() {
        super.start()

        // currentUrl changes after each finished load, so a later call loads the last finished
        // page rather than the start url.
        val url = currentUrl

        if (url != null) {
            webViewState.apply {
                this.url = url
                // Clearing the error on each new load makes the fragment show the web view again.
                onStartLoading = { errorFlow.value = null }
                onFinishLoading = { loadedUrl -> currentUrl = loadedUrl }
                // checkBackUrl returns true when it has closed the screen.
                onUrlLoading = ::checkBackUrl
                // The callback is not suspending, so the emission runs in viewModelScope.
                onProgressChanged = { progress ->
                    viewModelScope.launch { progressFlowLazy.value.emit(progress) }
                }
                onReceivedError = { error -> errorFlow.value = error }
                openInnerLinksInBrowser = this@DmWebViewModel.openInnerLinksInBrowser
            }
            urlFlow.value = webViewState
            titleFlow.value = currentUrl
        } else {
            // No url to show: report the error, then leave the screen.
            val error = resManager.getString(R.string.web_view_error)
            nav.showMessage(error, true, true)
            nav.pop()
        }
    }

    private fun onCloseClick(view: View) {
        nav.pop()
    }

    /**
     * Closes the screen when the loaded url matches the back url.
     * Returns true if the url was handled this way.
     */
    private fun checkBackUrl(url: String): Boolean {
        if (backUrlMatchExactly && url == backUrl) {
            nav.pop()
            return true
        } else if (!backUrlMatchExactly && backUrl?.let { url.contains(it) } == true) {
            nav.pop()
            return true
        }
        return false
    }

    override fun close() {
        // Runs the pop on the main dispatcher, so a caller on any thread can close the screen.
        viewModelScope.launch(Dispatchers.Main) {
            nav.pop()
        }
    }

    /**
     * TO_TOP is chosen for a transparent toolbar and TO_TOOLBAR otherwise; the fragment turns the
     * value into the web view's top constraint.
     */
    enum class ScrollTarget {
        TO_TOP, TO_TOOLBAR
    }
}
