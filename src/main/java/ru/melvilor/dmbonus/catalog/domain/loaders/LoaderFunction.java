/*
 * Builds a Kotlin no-argument function whose behavior depends on the kind code and the target
 * object given at construction. For kind 0, invoke treats the target as a FeatureFlagManager and
 * returns whether RequiredAddressThirdStage is enabled. For any other kind, it treats the target
 * as a FavoriteShopsViewModel, starts loading favorite shops, and returns Unit.
 */
package ru.melvilor.dmbonus.catalog.domain.loaders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;
import ru.melvilor.dmbonus.shops.presentation.favoriteshops.FavoriteShopsViewModel;

public final class LoaderFunction implements Function0 {
    /**
     * Selects the branch in invoke, and the target must have the type that branch expects.
     * Otherwise the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public LoaderFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return ((FeatureFlagManager) target).isEnabled(FeatureFlag.RequiredAddressThirdStage.INSTANCE);
            default:
                int defaultZero = FavoriteShopsViewModel.DEFAULT_ZERO;
                FavoriteShopsViewModel favoriteShopsViewModel = (FavoriteShopsViewModel) target;
                favoriteShopsViewModel.loadFavoriteShops();
                return Unit.INSTANCE;
        }
    }
}
