/*
 * Dialog fragment whose dialog is a BottomSheetDialog2 built with the fragment's context and
 * theme. Both dismiss paths first call getBehavior on that dialog, which creates its sheet
 * container if it is missing, and then dismiss as usual. Other dialog types skip that step.
 */
package ru.melvilor.dmbonus.basepresentation;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

public class BottomSheetDialogFragment2 extends AppCompatDialogFragment {
    @Override
    public final void dismiss() {
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog2) {
            ((BottomSheetDialog2) dialog).getBehavior();
        }
        super.dismiss();
    }

    @Override
    public final void dismissAllowingStateLoss() {
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog2) {
            ((BottomSheetDialog2) dialog).getBehavior();
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        return new BottomSheetDialog2(getContext(), getTheme());
    }
}
