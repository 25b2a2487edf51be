/*
 * Packs two unrelated no-argument actions into one Function0 and picks one by classId. Zero copies
 * a card number to the clipboard through a CabinetBonusMapper, shows the copied-card snackbar, and
 * returns Unit. Any other id returns ExpressStyle.createFlashDrawable for a Function1 and an
 * ExpressStyle.
 */
package ru.melvilor.dmbonus.cabinet.mapper.bonus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.nav.core.SnackbarController;
import ru.melvilor.dmbonus.uikit.switchItem.style.ExpressStyle;
import ru.melvilor.dmbonus.zoo.R;

public final class BonusCardCopyAction implements Function0 {
    // Selects which of the merged actions runs
    public final int classId;
    /**
     * Typed as Object so that each case can cast it to its own type. If the objects do not match
     * the chosen classId, the mismatch fails with ClassCastException only when invoke runs, not at
     * construction.
     */
    public final Object first;
    public final Object second;

    public BonusCardCopyAction(int classId, Object first, Object second) {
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
                cabinetBonusMapper.clipboardManager.copyToClipboard(cardNumber, null);
                cabinetBonusMapper.nav.showSnackbar(cabinetBonusMapper.resManager.getString(R.string.bonus_card_copied), null, false);
                return Unit.INSTANCE;
            default:
                return ExpressStyle.createFlashDrawable((Function1) this.first, (ExpressStyle) this.second);
        }
    }
}
