/*
 * Implements AppNavigator by handing every stack and snackbar call to the two injected controllers
 * through Kotlin interface delegation, and adds its own dialog, link and toast helpers. Each
 * helper first asks the delegated stack controller for the current fragment. If there is none, the
 * call silently does nothing; otherwise it builds the UI from that fragment's context.
 */
package ru.melvilor.dmbonus.services.nav.base

import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.nav.core.NavStackController
import ru.melvilor.dmbonus.nav.core.SnackbarController
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class NavigationFacade(
    private val navDelegateFacade: NavStackController,
    private val navSnackBar: SnackbarController
) : AppNavigator,
    NavStackController by navDelegateFacade,
    SnackbarController by navSnackBar {

    override fun showCustomAlertDialog(
        resources: ResourceManager,
        id: String,
        titleResId: Int,
        messageResId: Int,
        messageSize: Int,
        primaryBtnText: String,
    ) {
        // The message TextView is looked up only after show(), because the dialog's views exist
        // only from then on. If it is not found, the tag and the size are skipped. A messageSize
        // of 16 gives 16sp text.
        val fragment = getCurrentFragment() ?: return
        AlertDialog.Builder(fragment.requireContext(), ru.melvilor.dmbonus.ui.R.style.AlertDialogTheme)
            .setTitle(resources.getString(titleResId))
            .setMessage(resources.getString(messageResId))
            .setPositiveButton(primaryBtnText) { dialog, _ -> dialog.dismiss() }
            .show()
            .findViewById<TextView>(android.R.id.message)
            ?.apply { tag = id }
            ?.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSize.toFloat())
    }

    /**
     * A null title or message leaves that part of the dialog empty. cancelable decides whether
     * back or an outside tap can dismiss it.
     */
    override fun showAlertDialog(title: String?, message: String?, cancelable: Boolean) {
        val fragment = getCurrentFragment() ?: return
        AlertDialog.Builder(fragment.requireContext(), ru.melvilor.dmbonus.ui.R.style.AlertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun openLink(url: String) {
        val fragment = getCurrentFragment() ?: return
        // Any exception from starting the activity is discarded, for example
        // ActivityNotFoundException when nothing handles the URI, so the call then has no effect.
        runCatching { fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }

    override fun showToast(text: String, long: Boolean) {
        val fragment = getCurrentFragment() ?: return
        Toast.makeText(fragment.requireContext(), text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
