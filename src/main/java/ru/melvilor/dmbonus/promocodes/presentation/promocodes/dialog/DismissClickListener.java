/*
 * Dismisses the NewPromocodeInfoDialog passed at construction when clicked. Which view was clicked
 * is never checked.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final NewPromocodeInfoDialog dialog;

    public DismissClickListener(NewPromocodeInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
