package ru.melvilor.dmbonus.domain.shops;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class StoreFilterSelectionProvider implements Function0<Boolean> {

    public final ShopsFlowProvider shopsFlowProvider;

    public StoreFilterSelectionProvider(ShopsFlowProvider shopsFlowProvider) {
        this.shopsFlowProvider = shopsFlowProvider;
    }

    @Override
    public final Boolean invoke() {
        // The flag is queried on every invoke rather than cached here, and the Boolean result is
        // returned as is.
        return this.shopsFlowProvider.getFeature().isEnabled(FeatureFlag.StoreFilterGlobalSelection.INSTANCE);
    }
}
