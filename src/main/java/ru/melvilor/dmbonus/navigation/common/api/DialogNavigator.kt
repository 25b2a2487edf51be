/*
 * Declares dialog-level UI calls: alert dialogs with optional texts, callbacks and color
 * resources, date pickers, tooltips, toasts and store-update prompts.
 */
package ru.melvilor.dmbonus.navigation.common.api

import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import ru.melvilor.dmbonus.OpenStoreAction
import ru.melvilor.dmbonus.navigation.common.api.model.DatePickerArgs
import ru.melvilor.dmbonus.navigation.common.api.model.Tooltip

interface DialogNavigator {
    fun isShowing(): Boolean

    /**
     * Every argument has a default, and the result is nullable, so callers must handle the case
     * where no dialog is returned.
     */
    fun showDialog(
        title: String? = null,
        message: String? = null,
        positiveText: String? = null,
        negativeText: String? = null,
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
        @ColorRes positiveColor: Int? = null,
        @ColorRes negativeColor: Int? = null,
    ): AlertDialog?

    fun showDatePicker(args: DatePickerArgs)

    fun showTooltip(tooltip: Tooltip)

    fun showToast(text: String)

    fun showUpdateDialog(isHard: Boolean, action: OpenStoreAction)
}
