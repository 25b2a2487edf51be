/*
 * Packs two unrelated actions into one Function0, picked by an int set at construction: one opens
 * the global recipient chooser, the other reads a feature flag.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.basket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates.CategoryStateDelegate;
import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class DispatchCommand implements Function0<Object> {
    public final Object target;
    public final int variant;

    public DispatchCommand(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The variant decides which kind of target this shared body works on
        switch (this.variant) {
            // Variant 0 needs a CartMergeResultNavigationHelper target; any other target type
            // fails the cast.
            case 0:
                ((CartMergeResultNavigationHelper) this.target).getNavChooseRecipient().navigateToGlobalChooseRecipient();
                return Unit.INSTANCE;
            // Every other variant treats target as a CategoryStateDelegate and returns the
            // AdsMarking flag state as a boxed Boolean, so variant 1 gives true when that flag is
            // on.
            default:
                return ((CategoryStateDelegate) this.target).feature.isEnabled(FeatureFlag.AdsMarking.INSTANCE);
        }
    }
}
