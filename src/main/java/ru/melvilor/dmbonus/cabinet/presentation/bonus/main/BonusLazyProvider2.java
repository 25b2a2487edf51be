/*
 * Chooses a lazily computed value by kind. Kind 0 pops a CabinetBonusViewModel's navigator. Kind 1
 * builds a PromocodeDaoImpl over a DmDatabase_Impl. Any other kind returns whether
 * PurchasesFromOfflineFeature is enabled in a PaymentInfoMapper's feature flags.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.db.DmDatabase_Impl;
import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.orderdetail.mapper.PaymentInfoMapper;
import ru.melvilor.dmbonus.promocodesapi.data.dao.PromocodeDaoImpl;

/*
 * Lazy values chosen by kind: navigator pop, DAO creation
 * and the PurchasesFromOfflineFeature feature flag.
 */
public final class BonusLazyProvider2 implements Function0 {
    public final int kind;
    public final Object target;

    public BonusLazyProvider2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Each branch casts the target to its own type, so the target must match the kind.
        switch (kind) {
            case 0:
                ((CabinetBonusViewModel) target).navigator.pop();
                // Only the navigation side effect matters, so Unit is returned.
                return Unit.INSTANCE;

            case 1:
                return new PromocodeDaoImpl((DmDatabase_Impl) target);

            default:
                // Reached for any kind except 0 and 1, and returns a boxed boolean.
                return ((PaymentInfoMapper) target).featureFlags.isEnabled(
                        FeatureFlag.PurchasesFromOfflineFeature.INSTANCE);
        }
    }
}
