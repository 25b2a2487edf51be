/*
 * Holds one int padding constant for flag editing, set to zero.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit;

public final class FeatureFlagsEditConstants {
    public static final int defaultPadding = 0;
}
