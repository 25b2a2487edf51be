/*
 * A callback that copies a stored phone string to the clipboard through the factory's clipboard
 * manager. It then shows a snackbar whose text comes from a string resource via the factory's
 * resource manager.
 */
package ru.melvilor.dmbonus.bonus.presentation.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.nav.core.SnackbarController;

public final class CopyPhoneAction implements Function0 {
    public final BonusCardItemFactory owner;
    public final String phone;

    public CopyPhoneAction(BonusCardItemFactory bonusCardItemFactory, String str) {
        this.owner = bonusCardItemFactory;
        this.phone = str;
    }

    @Override
    public final Object invoke() {
        BonusCardItemFactory owner = this.owner;
        // The copy runs first, so the snackbar is shown only after the copy call returns.
        owner.clipboardManager.copyText(this.phone, null);
        owner.navigation.showSnackbar(owner.resManager.getString(ru.melvilor.dmbonus.zoo.R.string.cabinet_confirm_call_phone_copied), null, false);
        return Unit.INSTANCE;
    }
}
