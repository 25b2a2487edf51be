package ru.melvilor.dmbonus.cabinet.mapper.bonus;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.mainpage.ui.standard.header.HeaderStandardBlockItemView;
import ru.melvilor.dmbonus.nav.core.SnackbarController;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Chooses between two no-argument actions by classId. Zero treats first and second as a
 * CabinetBonusMapper and a card number: it copies the number through the mapper's clipboard
 * manager, shows the card-copied snackbar through its nav, and returns Unit. Any other id casts
 * first to a Context and second to a HeaderStandardBlockItemView and returns whatever
 * HeaderStandardBlockItemView.createButtonIconView builds from them.
 */
public final class HeaderStandardBlockSupplier implements Function0 {
    // Selects which of the merged suppliers runs
    public final int classId;
    public final Object first;
    public final Object second;

    public HeaderStandardBlockSupplier(int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                CabinetBonusMapper cabinetBonusMapper = (CabinetBonusMapper) this.first;
                String cardNumber = (String) this.second;
                // The copy runs before the snackbar, so the message is shown only after the copy
                // call returns without throwing.
                cabinetBonusMapper.clipboardManager.copy(cardNumber, null);
                cabinetBonusMapper.nav.showSnackbar(cabinetBonusMapper.resManager.getString(R.string.bonus_card_copied), null, false);
                return Unit.INSTANCE;
            default:
                return HeaderStandardBlockItemView.createButtonIconView((Context) this.first, (HeaderStandardBlockItemView) this.second);
        }
    }
}
