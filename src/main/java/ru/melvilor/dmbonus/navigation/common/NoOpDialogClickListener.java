/*
 * Empty dialog click listener, for places that need a listener object but no action.
 */
package ru.melvilor.dmbonus.navigation.common;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
