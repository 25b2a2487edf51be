/*
 * One Function0 whose body is chosen by kind. With kind 0, owner must be a
 * SetCheckoutIntervalUseCase, and invoke reports the PreferQuickPay flag. With any other kind,
 * owner must be a CharacteristicsNewItemView, and invoke returns that view's createClipboardIcon
 * result.
 */
package ru.melvilor.dmbonus.checkout.domain;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItemView;

public final class PreferQuickPayOrCharacteristicsLambda implements Function0 {
    // Selects which of the two bodies below runs
    public final int kind;
    public final Object owner;

    public PreferQuickPayOrCharacteristicsLambda(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Only 0 picks the flag branch. For example, kinds 1 and 7 both fall to default. If owner
        // does not match the branch's expected type, the cast throws ClassCastException when
        // invoke runs, not at construction.
        switch (kind) {
            case 0:
                return ((SetCheckoutIntervalUseCase) owner).feature.isEnabled(FeatureFlag.PreferQuickPay.INSTANCE);
            default:
                return CharacteristicsNewItemView.createClipboardIcon((CharacteristicsNewItemView) owner);
        }
    }
}
