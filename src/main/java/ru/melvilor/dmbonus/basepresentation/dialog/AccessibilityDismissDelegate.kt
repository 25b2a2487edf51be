/*
 * Exposes the bottom sheet dialog's dismiss behaviour to accessibility services. The sheet node
 * advertises a dismiss action only while the dialog is cancelable, and performing that action
 * cancels the dialog.
 */
package ru.melvilor.dmbonus.basepresentation.dialog

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

internal class AccessibilityDismissDelegate(
    private val dialog: DmBottomSheetDialog
) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        if (dialog.cancelable) {
            info.addAction(AccessibilityNodeInfo.ACTION_DISMISS)
            info.isDismissable = true
        } else {
            info.isDismissable = false
        }
    }

    /**
     * The cancelable flag is checked again here because it can change after the node info was
     * built; any other action, or a non-cancelable dialog, falls through to the default handling.
     */
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return if (
            action == AccessibilityNodeInfo.ACTION_DISMISS &&
            dialog.cancelable
           ) {
            dialog.cancel()
            true
        } else {
            super.performAccessibilityAction(host, action, args)
        }
    }
}
