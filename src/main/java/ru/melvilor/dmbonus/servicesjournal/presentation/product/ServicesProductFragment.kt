/*
 * Shows a web page inside a screen and connects it to the app. The view model drives the screen
 * through flows that are collected while the view is started: a URL or saved WebView state to
 * load, the toolbar, error state, a page-loading overlay, an optional bottom action button and its
 * background. Back presses go to the view model, which answers through backEnabledFlow, and then
 * the screen either steps back in WebView history or pops itself. Page script calls into the app
 * through PartnerAppInterface, and each call moves onto the UI thread first. ViewClient sends deep
 * links and contact schemes out of the WebView, and ChromeClient serves HTML file inputs,
 * optionally with a camera capture.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.product

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import java.io.File

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.servicesjournal.ServicesJournalUtils
import ru.melvilor.dmbonus.servicesjournal.presentation.product.ServicesProductViewModel.ExternalIntentScheme as ContactLinkType
import ru.melvilor.dmbonus.servicesjournal.ui.toolbar.ServicesToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

internal class ServicesProductFragment : ProductBaseFragment() {

    override val layoutRes = R.layout.fragment_services_product

    override val screenName = Analytics.ScreenName.ServicesProductFragment
    override val defaultBackgroundColor = R.color.baselight5

    override val viewModel by viewModels<ServicesProductViewModel>()

    /**
     * Enabled from the start, so it takes every back press while the view exists. The choice
     * between history-back and closing the screen comes back later through backEnabledFlow.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackClick()
        }
    }

    private lateinit var toolbarView: ServicesToolbarView
    private lateinit var progress: BigProgressErrorView
    private lateinit var pageProgress: ProgressFullView
    /**
     * Nullable because onDestroyView clears it, so view-side calls go through ?. after that point;
     * the lateinit views are simply bound again on each onViewCreated.
     */
    private var webView: WebView? = null
    private var buttonsLayout: LinearLayout? = null
    private var actionButton: ButtonItemView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("SERVICES_LOG", "product.onViewCreated")
        // Called before any collector below is launched, with the fragment arguments and the
        // bundle written by onSaveInstanceState when the screen is recreated.
        viewModel.start(requireArguments(), savedInstanceState)
        with(view) {

            toolbarView = findViewById(R.id.fragment_services_product_toolbar)
            webView = findViewById(R.id.fragment_services_product_webview)
            progress = findViewById(R.id.fragment_services_product_progress)
            pageProgress = findViewById(R.id.fragment_services_product_page_progress)
            buttonsLayout = findViewById(R.id.fragment_services_product_buttons_layout)
            actionButton = findViewById(R.id.fragment_services_product_button)

            // Turns on remote inspection of page contents only in debuggable builds. The setting
            // applies to every WebView in the process, which is why onDestroyView switches it off
            // again.
            WebView.setWebContentsDebuggingEnabled(
                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            )

            webView?.apply {

                webViewClient = ViewClient(viewModel)
                webChromeClient = ChromeClient(this@ServicesProductFragment)

                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    allowFileAccess = false
                    allowContentAccess = true
                    databaseEnabled = true
                }

                // Page script can call only the @JavascriptInterface methods of JsInterface, under
                // this global name.
                addJavascriptInterface(JsInterface(this@ServicesProductFragment), "PartnerAppInterface")

            }

            // Each collector runs only while the view is at least STARTED and is relaunched on
            // every return to that state.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.requestStateFlow.collect {
                        // Progress is shown as Idle, so this view never shows a progress state.
                        // Page loading is shown instead by pageProgress through isLoading.
                        progress.bindState(if (it is RequestState.Progress) RequestState.Idle else it)
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.toolbarStateFlow.collect {
                        it?.let {
                            // The toolbar gets a 4dp shadow only when the view model reports a
                            // close button, otherwise it gets 0dp.
                            toolbarView.elevation = if (viewModel.hasCloseButton) {
                                DimensionUtils.dpToPx(4).toFloat()
                            } else {
                                DimensionUtils.dpToPx(0).toFloat()
                            }
                            toolbarView.bindState(it)
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each true value triggers a single back step: WebView history first, and the
                    // screen is popped only when there is no history left. backEnabledState is
                    // then set to false so the step is not repeated.
                    viewModel.backEnabledFlow.collect {
                        if (it) {
                            if (webView?.canGoBack() == true) {
                                webView?.goBack()
                            } else {
                                viewModel.navigation.pop()
                            }
                            viewModel.backEnabledState.value = false
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.jsCommandFlow.collect {
                        // Saved WebView state wins over a URL. If handleUrl stored a bundle before
                        // handing off a deep link, it is restored once and cleared. The let
                        // returns Unit, so the URL branch is skipped and jsCommand is left as it
                        // is for that emission.
                        viewModel.webViewState?.let {
                            Log.d("SERVICES_LOG", "webView.restoreState")
                            webView?.restoreState(it)
                            viewModel.webViewState = null
                        } ?: it?.let {
                            Log.d("SERVICES_LOG", "product.toUrl = $it")
                            webView?.loadUrl(it)
                            viewModel.jsCommand.value = null
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.isLoading.collect {
                        // isLoading is set true and false by ViewClient in onPageStarted and
                        // onPageFinished.
                        pageProgress.visibility = if (it) View.VISIBLE else View.GONE
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A null state hides the whole button row; a non-null state shows the row and
                    // binds the button.
                    viewModel.pendingActionFlow.collect { state ->
                        if (state != null) {
                            buttonsLayout?.visibility = View.VISIBLE
                            actionButton?.bindState(state)
                        } else {
                            buttonsLayout?.visibility = View.GONE
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.webViewStyleFlow.collect { state ->
                        state?.let {
                            // Only the background color is applied, and only to the button row; a
                            // null color keeps the current one.
                            it.backgroundColor?.let {
                                buttonsLayout?.setBackgroundColor(it)
                            }
                        }
                    }
                }
            }

            // Registered with the view lifecycle owner, so the callback is removed together with
            // the view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        }
    }

    /**
     * The page's history and scroll state are stored under KEY_WEBVIEW_STATE. The same outState
     * comes back as savedInstanceState in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.d("SERVICES_LOG", "product.onSaveInstanceState: webView.SaveState")
        webView?.let {
            val bundle = Bundle()
            it.saveState(bundle)
            outState.putBundle("KEY_WEBVIEW_STATE", bundle)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("SERVICES_LOG", "product.onDestroyView")
        // Debugging is switched off whatever the build type, and the WebView reference is dropped
        // with the view.
        WebView.setWebContentsDebuggingEnabled(false)
        webView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("SERVICES_LOG", "product.onDestroy")
    }

    /**
     * The WebView calls these methods on its own background thread. Each one posts its work to the
     * activity's UI thread, and if the fragment has no activity at that moment the call is
     * dropped.
     */
    class JsInterface(private val fragment: ServicesProductFragment) {

        @JavascriptInterface
        fun onCompleted(result: String?) {
            Log.d("SERVICES_LOG", "JS onCompleted: $result")
            fragment.activity?.runOnUiThread { fragment.viewModel.onCompleted(result) }
        }

        @JavascriptInterface
        fun setNavigationBackEnabled(result: String?) {
            Log.d("SERVICES_LOG", "JS setNavigationBackEnabled: $result")
            // Only the exact string "true" enables back handling; null, "1" or "TRUE" all disable
            // it.
            val enabled = result == "true"
            fragment.activity?.runOnUiThread { fragment.viewModel.setNavigationBackEnabled(enabled) }
        }

        @JavascriptInterface
        fun setNavigationBackScript(result: String?) {
            Log.d("SERVICES_LOG", "JS setNavigationBackScript: $result")
            fragment.activity?.runOnUiThread { fragment.viewModel.setNavigationBackScript(result) }
        }

        @JavascriptInterface
        fun shareText(title: String?, text: String?) {
            Log.d("SERVICES_LOG", "product.shareText; title: $title, text: $text")
            // Null or empty text shares nothing. The title may be null and is used both as
            // EXTRA_TITLE and as the chooser title.
            if (!text.isNullOrEmpty()) {
                fragment.activity?.runOnUiThread {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TITLE, title)
                        putExtra(Intent.EXTRA_TEXT, text)
                    }
                    fragment.startActivity(Intent.createChooser(shareIntent, title))
                }
            }
        }
    }

    /**
     * Keeps state between the page's file request and the result that arrives later.
     * filePathCallback waits for the answer, acceptType shapes the chooser, and photoUri marks
     * where a camera capture would be written.
     */
    class ChromeClient(private val fragment: ServicesProductFragment) : WebChromeClient() {

        var filePathCallback: ValueCallback<Array<Uri>>? = null

        var acceptType: String = ""

        private var photoUri: Uri? = null

        companion object {
            /**
             * Uses one fixed file name in cacheDir, so each capture overwrites the last.
             * createNewFile returns false when the file already exists, and that result is only
             * logged. The authority packageName + ".filesfileprovider" has to match a provider
             * declared for the app. Any exception gives null, and then no camera option is
             * offered.
             */
            private fun getPhotoUri(context: Context): Uri? {
                return try {
                    File(context.cacheDir, "services_product_photo.jpg").let {
                        Log.d("SERVICES_LOG", "ProductWebChromeClient.getPhotoUri; fileCreated: ${it.createNewFile()}")
                        FileProvider.getUriForFile(context, context.packageName+".filesfileprovider", it)
                    }
                } catch (e: Exception) {
                    Log.d("SERVICES_LOG", "ProductWebChromeClient.getPhotoUri.error: ${e}")
                    null
                }
            }
        }

        /**
         * parseResult reads the picked URI from the chooser result. When it gives null, for
         * example because a camera app saved to EXTRA_OUTPUT and returned no data, the result is
         * RESULT_OK and photoUri is set, the photo URI is passed on as a one-element array. On
         * cancel, null is delivered, which tells the page that no file was chosen.
         */
        private val fileChooserLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uris = WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
                ?: photoUri?.takeIf { result.resultCode == Activity.RESULT_OK }?.let { arrayOf(it) }
            Log.d("SERVICES_LOG", "ProductWebChromeClient.onFileChooserResult: ${uris?.contentToString()}")
            filePathCallback?.onReceiveValue(uris)
        }

        /**
         * Starts true and is set false the first time the prompt is launched, so this client asks
         * for the camera permission at most once.
         */
        private var cameraPermissionAsked = true
        /**
         * The chooser opens whatever the user answers. On re-entry the permission is checked
         * again, and the flag blocks a second prompt.
         */
        private val permissionLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            Log.d("SERVICES_LOG", "ProductWebChromeClient.onCameraPermissionResult: $isGranted")
            launchFileChooser()
        }

        fun launchFileChooser() {
            val fileIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                type = acceptType
            }
            val extraIntents = ArrayList<Intent>()
            // Cleared first so a URI from an earlier pick cannot be returned for this request.
            photoUri = null
            if (acceptType.startsWith("image/*")) {
                with (fragment.requireContext()) {
                    val permissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    val isGranted = permissionResult == PackageManager.PERMISSION_GRANTED
                    //не просим разрешение на камеру, это было сделано один раз (cameraPermissionAsked == false) и пользователь нажал "Не разрешать" или "Не разрешать и больше не спрашивать"
                    if (!isGranted && cameraPermissionAsked) {
                        cameraPermissionAsked = false
                        permissionLauncher.launch(Manifest.permission.CAMERA)
                        // Stops here; launchFileChooser runs again from the permission callback,
                        // and the chooser opens then.
                        return
                    }

                    if (isGranted) {
                        getPhotoUri(this)?.let { uri ->
                            photoUri = uri
                            extraIntents += Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                                putExtra(MediaStore.EXTRA_OUTPUT, uri)
                            }
                            Log.d("SERVICES_LOG", "ProductWebChromeClient.photoIntent; uri: $uri")
                        }
                    }
                }
            }
            Log.d("SERVICES_LOG", "ProductWebChromeClient.onShowFileChooser; fileChooseType: $acceptType, extraIntents.size: ${extraIntents.size}")
            // The file picker is the main target, and the capture intent, if one was built, is
            // offered next to it as an initial intent.
            val chooserIntent = Intent.createChooser(fileIntent, null).apply {
                if (extraIntents.isNotEmpty()) {
                    putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents.toTypedArray())
                }
            }
            fileChooserLauncher.launch(chooserIntent)
        }

        override fun onPermissionRequest(request: PermissionRequest?) {
            // Only logs after the base handling. The base WebChromeClient denies the request, so
            // pages get no camera or microphone through this path.
            super.onPermissionRequest(request)
            Log.d("SERVICES_LOG", "ProductWebChromeClient.onPermissionRequest: $request")
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            Log.d("SERVICES_LOG", "ProductWebChromeClient.onShowFileChooser")
            return if (filePathCallback != null && fileChooserParams != null) {
                this.filePathCallback = filePathCallback
                acceptType = fileChooserParams.acceptTypes.firstOrNull()?.ifEmpty { "*/*" } ?: "*/*"
                launchFileChooser()
                // Returning true means this client now owns the callback and must answer it
                // through fileChooserLauncher. Returning false lets the WebView cancel the input.
                true
            } else {
                false
            }
        }
    }

    class ViewClient(
        private val viewModel: ServicesProductViewModel
    ) : WebViewClient() {

        /**
         * Returns true when the app takes the URL itself and false to let the WebView load it.
         * Deep links go to the app's deep-link handler, and contact schemes go to external apps.
         */
        fun handleUrl(view: WebView, url: String): Boolean {
            val deepLink = viewModel.deepLink

            // The page state is saved before a deep link leaves the WebView. The jsCommandFlow
            // collector restores it the next time it emits and then clears it.
            if (deepLink.isSupported(url, true)) {
                Log.d("SERVICES_LOG", "shouldOverrideUrlLoading.saveState: $url")
                val bundle = Bundle()
                view.saveState(bundle)
                viewModel.webViewState = bundle
            }

            var overrideUrlLoading = false

            if (deepLink.isSupported(url, true)) {

                overrideUrlLoading = true
                deepLink.handleWithAnalytics(url, Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK())

            } else {
                // Checks the schemes in declared order and stops at the first prefix match. If one
                // scheme value is a prefix of another, the earlier constant wins.
                loop@for (value in ContactLinkType.values()) {
                    if (url.startsWith(value.value)) {
                        overrideUrlLoading = true

                        // Even when parseUri gives null, the URL stays overridden: the WebView
                        // does not load it, and an error is logged.
                        ServicesJournalUtils.parseUri(url)
                            ?.let {
                                when (value) {
                                    ContactLinkType.MARKET,
                                    ContactLinkType.MARKET_HTTP -> Intent(Intent.ACTION_VIEW, it).setPackage("com.android.vending")
                                    ContactLinkType.TEL -> Intent(Intent.ACTION_VIEW, it)
                                    ContactLinkType.MAIL -> Intent(Intent.ACTION_SENDTO, it)
                                    ContactLinkType.WHATSAPP -> Intent(Intent.ACTION_VIEW, it).setPackage("com.whatsapp")
                                    ContactLinkType.VIBER -> Intent(Intent.ACTION_VIEW, it).setPackage("com.viber.voip")
                                    ContactLinkType.TELEGRAM -> Intent(Intent.ACTION_VIEW, it).setPackage("org.telegram.messenger")
                                    ContactLinkType.SKYPE -> Intent(Intent.ACTION_VIEW, it).setPackage("com.skype.raider")
                                }
                            }
                            ?.let {
                                viewModel.navExternal.startForResult(it, ServicesJournalUtils::servicesLog)
                            }
                            ?: ServicesJournalUtils.logError("Cannot open url intent!")

                        break@loop
                    }
                }

            }

            if (overrideUrlLoading) {
                Log.d("SERVICES_LOG", "overrideUrlLoading: $url")
            }

            // False for anything unmatched, such as ordinary web pages, which the WebView then
            // loads itself.
            return overrideUrlLoading
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            Log.d("SERVICES_LOG", "shouldOverrideUrlLoading (Deprecated): $url")
            return if (view != null && url != null) {
                handleUrl(view, url)
            } else true
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            Log.d("SERVICES_LOG", "shouldOverrideUrlLoading: $url")
            return handleUrl(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Shows pageProgress through the isLoading collector.
            viewModel.isLoading.value = true
            Log.d("SERVICES_LOG", "onPageStarted: $url")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Hides pageProgress again through the isLoading collector.
            viewModel.isLoading.value = false
            Log.d("SERVICES_LOG", "onPageFinished: $url")
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            // Only logs after the base handling.
            super.doUpdateVisitedHistory(view, url, isReload)
            Log.d("SERVICES_LOG", "doUpdateVisitedHistory: $url")
        }
    }

}
