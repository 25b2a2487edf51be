package ru.melvilor.dmbonus.nav

import ru.melvilor.dmbonus.nav.core.NavStackController
import ru.melvilor.dmbonus.nav.core.SnackbarController
import ru.melvilor.dmbonus.utils.resources.ResourceManager

/**
 * Merges back-stack and snackbar control so callers depend on one type.
 */
interface AppNavigator : NavStackController, SnackbarController {

    /**
     * An alert over the current screen with a title, a message of messageSize sp and one button
     * that closes it; id tags the dialog.
     */
    fun showCustomAlertDialog(
        resources: ResourceManager,
        id: String,
        titleResId: Int,
        messageResId: Int,
        messageSize: Int,
        primaryBtnText: String,
    )

    /**
     * An alert over the current screen with a title, a message and one button that closes it;
     * cancelable says whether back or a tap outside closes it too.
     */
    fun showAlertDialog(title: String?, message: String?, cancelable: Boolean)

    /** Opens url outside the app (the browser or the app that handles it). */
    fun openLink(url: String)

    /** A toast with text over the current screen; long keeps it up the longer time. */
    fun showToast(text: String, long: Boolean)
}
