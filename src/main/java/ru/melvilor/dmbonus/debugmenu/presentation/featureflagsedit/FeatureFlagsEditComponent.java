/*
 * Component type that the feature flag dialog casts to; it declares nothing.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit;

public interface FeatureFlagsEditComponent {
}
