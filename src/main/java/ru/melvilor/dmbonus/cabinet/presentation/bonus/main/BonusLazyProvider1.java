/*
 * Chooses a lazily computed value by kind. Kind 0 pops a CabinetBonusViewModel's navigator and
 * returns Unit. Kind 1 builds a NotSentTriggerNotificationEventDaoImpl over a DmDatabase_Impl. Any
 * other kind reports whether FavoritesCategoriesInfoBlock is enabled.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.db.DmDatabase_Impl;
import ru.melvilor.dmbonus.db.dao.NotSentTriggerNotificationEventDaoImpl;
import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

/*
 * Lazy values chosen by kind: navigator pop, DAO creation
 * and the FavoritesCategoriesInfoBlock feature flag.
 */
public final class BonusLazyProvider1 implements Function0 {
    public final int kind;
    public final Object target;

    public BonusLazyProvider1(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The target is cast according to kind, so a mismatched target throws ClassCastException.
        switch (kind) {
            case 0:
                ((CabinetBonusViewModel) target).navigator.pop();
                return Unit.INSTANCE;

            case 1:
                // Builds a fresh DAO on every call.
                return new NotSentTriggerNotificationEventDaoImpl((DmDatabase_Impl) target);

            default:
                // Any kind other than 0 or 1 reaches here, and the target must be a
                // FeatureFlagManager.
                return ((FeatureFlagManager) target).isEnabled(
                        FeatureFlag.FavoritesCategoriesInfoBlock.INSTANCE);
        }
    }
}
