/*
 * Connects the app to other apps and system screens. attachActivity registers activity-result
 * launchers on the main activity, and the other methods use them to open pickers, the camera,
 * permission prompts, browsers, the dialer, email and settings screens, either through those
 * launchers or through the application context. Results come back through callback objects that
 * each receive this navigator. Every launcher field stays null until attachActivity runs. Before
 * that, the launch calls made with ?. do nothing, yet the boolean methods still return true.
 * Starts made from the application context add FLAG_ACTIVITY_NEW_TASK. Where failures are caught,
 * they go to the logger, the crash reporter, the browser tracker or an error shown by the
 * navigator.
 */
package ru.melvilor.dmbonus.navigation.common

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.erroranalytics.CrashReporter
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.PermissionsStatus
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.navigation.common.activitycontract.GetMultipleContentsContract
import ru.melvilor.dmbonus.navigation.common.activitycontract.PickContactContract
import ru.melvilor.dmbonus.navigation.common.activitycontract.TakePictureContract
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.model.external.ExternalLinkType
import ru.melvilor.dmbonus.navigation.common.tracker.ExternalBrowserTracker
import ru.melvilor.dmbonus.navigation.common.utils.AppContextHolder
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ExternalNavigator(
    val nav: Navigator,
    val navigatorDelegate: NavigationHost,
    val resManager: ResourceProvider,
    val app: Application,
    val exchanger: DataMediator,
    val navUtils: AppContextHolder,
    val exceptionsProcessor: CrashReporter,
    val externalBrowserApmTracker: ExternalBrowserTracker,
) : AppNavigator {

    /**
     * Each launcher is bound to one result callback in attachActivity and then reused for every
     * launch of that kind.
     */
    var mimeTypesLauncher: ActivityResultLauncher<List<String>>? = null
    var imagePermissionLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    var intentLauncher: ActivityResultLauncher<Intent>? = null
    var uriLauncher: ActivityResultLauncher<Uri>? = null
    var contactPickLauncher: ActivityResultLauncher<Intent>? = null
    var cameraPermissionLauncher: ActivityResultLauncher<String>? = null
    var storagePermissionLauncher: ActivityResultLauncher<String>? = null
    var contactsPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Picks a single visual item, while imagePermissionLauncher picks several.
     */
    var mediaPermissionLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    /**
     * The androidx Activity Result API needs these registrations before the activity reaches
     * STARTED, so this must run early in the activity's lifecycle. Calling it again for a new
     * activity replaces each stored launcher.
     */
    override fun attachActivity(activity: MainActivity) {
        mimeTypesLauncher = activity.registerForActivityResult(GetMultipleContentsContract(), MultiFileResultCallback(this))
        imagePermissionLauncher = activity.registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(), FileResultCallback(this))
        mediaPermissionLauncher = activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia(), FilesPickedResultCallback(this))
        uriLauncher = activity.registerForActivityResult(TakePictureContract(), CameraImageResultCallback(this))
        contactPickLauncher = activity.registerForActivityResult(PickContactContract(), ContactPickedResultCallback(this))
        cameraPermissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission(), CameraPermissionResultCallback(this))
        contactsPermissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission(), ContactsPermissionResultCallback(this))
        storagePermissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission(), ContactsPermissionRequestCallback(this))
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), LocationPermissionsCallback(this))
        intentLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityForResultCallback(this))
    }

    /**
     * Opens the multi-file picker filtered by the given MIME types. A result of true only means
     * the launch was attempted. False comes only from ActivityNotFoundException.
     */
    override fun hasPermissions(mimeTypes: List<String>): Boolean {
        return try {
            mimeTypesLauncher?.launch(mimeTypes)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /**
     * Launches any intent for a result. Unlike the picker methods, every exception here maps to
     * false.
     */
    override fun canResolve(intent: Intent): Boolean {
        return try {
            intentLauncher?.launch(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Camera permission flow. If there is no action-bar activity, or the system says a rationale
     * should be shown, it only stores NEED_RATIONALE in the data mediator. Otherwise it shows the
     * system prompt, and the answer goes to CameraPermissionResultCallback.
     */
    override fun clearCache() {
        val actionBarReference = navigatorDelegate.getActionBar()
        if (actionBarReference == null || ActivityCompat.shouldShowRequestPermissionRationale(actionBarReference, Manifest.permission.CAMERA))
            exchanger.setValueForKey(PermissionsStatus.NEED_RATIONALE, "CAMERA_PERMISSIONS_KEY")
        else cameraPermissionLauncher?.launch(Manifest.permission.CAMERA)
    }

    /**
     * Makes the same rationale-or-prompt choice for READ_CONTACTS, using
     * contactsPermissionLauncher.
     */
    override fun dismiss() {
        val actionBarReference = navigatorDelegate.getActionBar()
        if (actionBarReference == null || ActivityCompat.shouldShowRequestPermissionRationale(actionBarReference, Manifest.permission.READ_CONTACTS))
            exchanger.setValueForKey(PermissionsStatus.NEED_RATIONALE, "CONTACTS_PERMISSIONS_KEY")
        else contactsPermissionLauncher?.launch(Manifest.permission.READ_CONTACTS)
    }

    /**
     * Makes the same rationale-or-prompt choice for WRITE_EXTERNAL_STORAGE, using
     * storagePermissionLauncher.
     */
    override fun handleBack() {
        val actionBarReference = navigatorDelegate.getActionBar()
        if (actionBarReference == null || ActivityCompat.shouldShowRequestPermissionRationale(actionBarReference, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            exchanger.setValueForKey(PermissionsStatus.NEED_RATIONALE, "CONTACTS_PERMISSIONS_KEY")
        else storagePermissionLauncher?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Opens the single-item picker limited to images. The result goes to
     * FilesPickedResultCallback.
     */
    override fun isEnabled(): Boolean {
        return try {
            mediaPermissionLauncher?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /**
     * Opens a contact picker over phone-number entries. The result goes to
     * ContactPickedResultCallback.
     */
    override fun isReady(): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
            contactPickLauncher?.launch(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /**
     * Opens the multi-item picker limited to images. The result goes to FileResultCallback.
     */
    override fun isLoggedIn(): Boolean {
        return try {
            imagePermissionLauncher?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /**
     * Starts the camera permission flow and then launches the take-picture contract at once,
     * writing to uri. It does not wait for the permission answer.
     */
    override fun isUriSupported(uri: Uri): Boolean {
        clearCache()
        return try {
            uriLauncher?.launch(uri)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /**
     * ACTION_DIAL only fills the dialer with the number and places no call. Any failure shows the
     * generic cant_open error.
     */
    override fun openUri(uri: Uri) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = uri
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            app.startActivity(intent)
        } catch (e: Exception) {
            nav.showError(resManager.getString(R.string.cant_open), false)
        }
    }

    /**
     * Returns the one listed browser package if it supports Custom Tabs, or null otherwise.
     * Passing true stops the user's default browser from being preferred over the list.
     */
    override fun getSessionId(): String? {
        return CustomTabsClient.getPackageName(app, mutableListOf("com.android.chrome"), true)
    }

    /**
     * Binding is asynchronous, and the connection object receives the URL. When no provider is
     * found, nothing happens and no error is shown.
     */
    override fun openDeepLink(url: String) {
        getSessionId()?.let { sessionId ->
            val connection = CustomTabsUrlConnection(sessionId, app, url)
            CustomTabsClient.bindCustomTabsService(app, sessionId, connection)
        }
    }

    /**
     * Wraps a mailto: SENDTO intent in a titled chooser. Failures reach onError through
     * startForResult.
     */
    override fun sendEmail(onError: (Exception) -> Unit) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@mail.example"))
        }
        val activityDetails = Intent.createChooser(intent, resManager.getString(R.string.choose_email_apps))
        activityDetails.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startForResult(activityDetails, onError)
    }

    @SuppressLint("QueryPermissionsNeeded")
    override fun openUrl(url: String, silent: Boolean, propagate: Boolean, reason: ExternalLinkType) {
        // A URL with no scheme gets http as its scheme.
        val uri = url.toUri().let {
            if (it.scheme == null) {
                it.buildUpon().scheme("http").build()
            } else it
        }

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "text/html")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // Set while resolving matches in silent mode. It decides whether the Custom Tabs path is
        // taken.
        var hasChrome = false

        try {
            // In silent mode the handlers are resolved first and the path is chosen by how many
            // there are. Otherwise the intent is started directly.
            if (silent) {
                // activities of other apps that can show the page; Chrome is noted separately
                val resolvedActivities = app.packageManager?.queryIntentActivities(intent, 0)?.mapNotNull {
                    if (it.activityInfo.packageName == "com.android.chrome") {
                        hasChrome = true
                    }
                    // Drops this app's own activities, so the app never offers itself as a
                    // handler.
                    if (it.activityInfo.packageName != app.packageName) it else null
                }

                // Copies the base intent once per external package, making an explicit intent for
                // each.
                val silentIntents = ArrayList(resolvedActivities ?: emptyList()).map { info ->
                    Intent(intent).apply {
                        setPackage(info.activityInfo.packageName)
                    }
                }

                // When nothing outside this app can open the URL and propagate is set, the failure
                // is reported, tracked and thrown here. The outer catch then reports and tracks it
                // a second time and shows the error.
                if (silentIntents.isEmpty() && propagate) {
                    val error =  ActivityNotFoundException("No component can handle URL: $url")
                    exceptionsProcessor.report(error, null)
                    externalBrowserApmTracker.trackExternalBrowser(url = url, reason = reason, withChooser = silent, checkActivityCount = propagate, e = error)
                    throw error
                }

                // If the browser package is among the handlers, the URL goes to Custom Tabs and
                // returns, so no success tracking happens.
                if (hasChrome) {
                    openDeepLink(url)
                    return
                }

                when (silentIntents.size) {
                    // With exactly one handler, the original implicit intent is started, not the
                    // explicit copy.
                    1 -> {
                        app.startActivity(intent)
                    }
                    else -> if (silentIntents.size > 1) {
                        // With two or more handlers, the explicit copies become the chooser's
                        // initial intents.
                        val chooserIntent = Intent.createChooser(intent, resManager.getString(R.string.external_browser_chooser_title)).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra(Intent.EXTRA_INITIAL_INTENTS, ArrayList(silentIntents).toTypedArray())
                        }
                        app.startActivity(chooserIntent)
                    } else {
                        // This branch is reached with zero handlers when propagate is false. It
                        // reports, tracks and throws into the outer catch.
                        val error =  ActivityNotFoundException("No component can handle URL: $url")
                        exceptionsProcessor.report(error, null)
                        externalBrowserApmTracker.trackExternalBrowser(url = url, reason = reason, withChooser = silent, checkActivityCount = propagate, e = error)
                        throw error
                    }
                }
            } else {
                // In non-silent mode, success is tracked only after startActivity returns without
                // throwing.
                app.startActivity(intent)
                externalBrowserApmTracker.trackExternalBrowser(url = url, reason = reason, withChooser = silent, checkActivityCount = propagate)
            }
        } catch (e: Exception) {
            exceptionsProcessor.report(e, null)
            externalBrowserApmTracker.trackExternalBrowser(url = url, reason = reason, withChooser = silent, checkActivityCount = propagate, e = e)
            nav.showError(resManager.getString(R.string.cant_open), false)
        }
    }

    /**
     * Opens the system settings for one notification channel of this app. Failures are not caught
     * here.
     */
    override fun openChannelNotificationSettings(channelId: String) {
        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, app.packageName)
            .putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app.startActivity(intent)
    }

    /**
     * Despite the name, no result is delivered. The intent is started from the application
     * context, and any exception is logged and passed to onError when one is given.
     */
    override fun startForResult(intent: Intent, onError: ((Exception) -> Unit)?) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            navUtils.app.applicationContext.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.log(e)
            onError?.invoke(e)
        }
    }

    /**
     * Tries to open the URL in one specific package. If parsing yields null, it returns quietly.
     * If the start fails, it falls back to openUrl with only the URL, so the other arguments come
     * from AppNavigator's defaults.
     */
    override fun saveValue(url: String, appPackage: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = try {
                Uri.parse(url)
            } catch (e: Exception) {
                null
            } ?: return
            intent.data = uri
            intent.setPackage(appPackage)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            app.startActivity(intent)
        } catch (e: Exception) {
            openUrl(url)
        }
    }

    /**
     * Opens this app's notification settings screen.
     */
    override fun retry() {
        val intent = Intent().apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, app.packageName)
        app.startActivity(intent)
    }

    override fun refresh() {
        val intent = Intent().apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package: URI selects this app's details page in system settings.
        intent.data = Uri.parse("package:${app.packageName}")
        app.startActivity(intent)
    }

    /**
     * Does nothing when there is no current fragment. It starts from the fragment's context, so no
     * NEW_TASK flag is added.
     */
    override fun reset() {
        val currentFragment = navigatorDelegate.getCurrentFragment() ?: return
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS) // this intent will open setting for Location
        ContextCompat.startActivity(currentFragment.requireContext(), intent, null)
    }

    /**
     * Only checks whether any activity resolves the intent and launches nothing.
     */
    override fun tryLaunch(intent: Intent): Boolean = intent.resolveActivity(navUtils.app.packageManager) != null
}
