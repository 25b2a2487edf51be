/*
 * Groups two public int constants, each set to 0.
 */
package ru.melvilor.dmbonus.chatonboarding.presentaton;

public final class OnboardingArgKeys {

    public static final int pageSizeKey = 0;

    public static final int rowCountKey = 0;
}
