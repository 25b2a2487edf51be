/*
 * Puts two unrelated no-argument callbacks in one class and picks one by kind. Kind 0 treats
 * target as a recommendations list state and fires its onView callback. Any other kind treats
 * target as a FeatureFlagManager and returns whether OmniPrices is enabled. Each kind must be
 * paired with the matching target type, or the cast throws ClassCastException.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;
import ru.melvilor.dmbonus.scanner.presentation.ScannerScreen;
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem;

public final class CabinetMainActionRunner implements Function0 {
    // 0: recommendations view callback; otherwise the omni-prices flag check
    public final int kind;
    public final Object target;

    public CabinetMainActionRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    // onView is optional; when it is absent nothing runs, but Unit is still
                    // returned.
                    Function0<Unit> onView = ((GoodsRecommendationsListItem.State) target).getOnView();
                    if (onView != null) {
                        onView.invoke();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    FeatureFlagManager featureFlagManager = (FeatureFlagManager) target;
                    int stableMarker = ScannerScreen.stableMarker;
                    // This branch returns the boxed flag result instead of Unit, so callers of
                    // this kind read the returned value as a boolean.
                    return featureFlagManager.isEnabled(FeatureFlag.OmniPrices.INSTANCE);
                }
        }
    }
}
