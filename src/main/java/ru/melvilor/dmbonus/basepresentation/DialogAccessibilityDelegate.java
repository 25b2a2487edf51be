/*
 * Accessibility delegate for the sheet frame that follows the dialog's cancelableFlag. The flag is
 * read again on every call, so a later setCancelable takes effect at once.
 */
package ru.melvilor.dmbonus.basepresentation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class DialogAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final BottomSheetDialog2 dialog;

    public DialogAccessibilityDelegate(BottomSheetDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, @NonNull AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        // A cancelable dialog adds action 1048576 and reports itself as dismissable. A
        // non-cancelable one only reports not dismissable.
        if (this.dialog.cancelableFlag) {
            info.addAction(1048576);
            info.setDismissable(true);
            return;
        }
        info.setDismissable(false);
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        // Action 1048576 cancels the dialog and returns true only while the dialog is cancelable.
        // Otherwise it falls through to the default handling.
        if (action == 1048576) {
            BottomSheetDialog2 bottomSheetDialog2 = this.dialog;
            if (bottomSheetDialog2.cancelableFlag) {
                bottomSheetDialog2.cancel();
                return true;
            }
        }
        return super.performAccessibilityAction(view, action, bundle);
    }
}
