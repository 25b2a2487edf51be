/*
 * Function0 sharing one invoke between two callers by variant. Variant 0 builds a UserShopDao2
 * over the database. Any other variant reads the UserBlockedScreenCaptcha flag through the feature
 * field of the blocked-user view model.
 */
package ru.melvilor.dmbonus.db;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.db.dao.UserShopDao2;
import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main.BlockedUserViewModel;

public final class UserBlockedCaptchaFactory implements Function0<Object> {
    // Selects which of the shared bodies runs
    public final int variant;
    /**
     * Expected to be a DmDatabase_Impl when variant is 0 and a BlockedUserViewModel otherwise; a
     * mismatch throws ClassCastException in invoke.
     */
    public final Object target;

    public UserBlockedCaptchaFactory(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                DmDatabase_Impl database = (DmDatabase_Impl) target;
                return new UserShopDao2(database);
            default:
                // Read on each invoke, and the value is returned typed as Object.
                return ((BlockedUserViewModel) target).feature.isEnabled(FeatureFlag.UserBlockedScreenCaptcha.INSTANCE);
        }
    }
}
