/*
 * Loads the loyalty QR object stored under the LOYALTYQR preferences key, and returns
 * LoyaltyQR.Companion's EMPTY value instead of null when nothing is stored.
 */
package ru.melvilor.dmbonus.data.loyalty;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Reflection;

import ru.melvilor.dmbonus.model.bonus.LoyaltyQR;
import ru.melvilor.dmbonus.preferences.AppPreferences;

public final class LoyaltyQrCallable implements Callable<LoyaltyQR> {

    public final LoyaltyRepositoryImpl repository;

    public LoyaltyQrCallable(LoyaltyRepositoryImpl loyaltyRepositoryImpl) {
        this.repository = loyaltyRepositoryImpl;
    }

    @Override
    public final LoyaltyQR call() {
        AppPreferences appPreferences = this.repository.getDmPreferences();
        // Throws NullPointerException at once if the repository returned no preferences.
        appPreferences.getClass();
        LoyaltyQR loyaltyQR = (LoyaltyQR) appPreferences.getObject("LOYALTYQR", Reflection.getOrCreateKotlinClass(LoyaltyQR.class));
        return loyaltyQR == null ? LoyaltyQR.Companion.getEMPTY() : loyaltyQR;
    }
}
