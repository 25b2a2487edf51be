/*
 * Puts three deferred actions behind one no-argument function, chosen by kind. The padding
 * calculation and the toast need target to be a Context, while the feature-flag check needs a
 * FeatureFlagManager.
 */
package ru.melvilor.dmbonus.mainpage.ui.selectioncategory;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class SelectionCategoryAction implements Function0 {
    public final Object target;
    /**
     * 0 — horizontal outer padding, 1 — RadioBoxClicked toast, 2 — InformationAboutFamilyProfile flag.
     */
    public final int kind;

    public SelectionCategoryAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The padding is computed through SelectionCategoryItemView on every call; nothing
                // is cached here.
                return SelectionCategoryItemView.calculateHorizontalOuterPadding((Context) target);
            case 1:
                Toast.makeText((Context) target, "RadioBoxClicked", 0).show();
                return Unit.INSTANCE;
            // Every kind above 1 falls here, so target must then be a FeatureFlagManager or the
            // cast throws.
            default:
                return ((FeatureFlagManager) target).isEnabled(FeatureFlag.InformationAboutFamilyProfile.INSTANCE);
        }
    }
}
