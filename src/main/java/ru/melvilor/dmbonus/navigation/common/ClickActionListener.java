/*
 * Shared click listener that picks its action from actionType: 0 runs the OpenStoreAction target,
 * and any other value passes the target and the clicked view to
 * TextFieldItemView.onTrailingIconClick.
 */
package ru.melvilor.dmbonus.navigation.common;

import android.view.View;

import ru.melvilor.dmbonus.OpenStoreAction;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class ClickActionListener implements View.OnClickListener {
    public final int actionType;
    /**
     * Its type must match actionType, or the cast in onClick throws ClassCastException.
     */
    public final java.lang.Object target;

    public ClickActionListener(java.lang.Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                ((OpenStoreAction) this.target).invoke();
                return;
            default:
                TextFieldItemView.onTrailingIconClick((TextFieldItemView) this.target, view);
                return;
        }
    }
}
