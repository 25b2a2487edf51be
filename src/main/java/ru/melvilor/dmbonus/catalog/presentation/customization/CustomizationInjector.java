/*
 * Injection entry point used to fill a CustomizationBottomSheetFragment's dependencies.
 */
package ru.melvilor.dmbonus.catalog.presentation.customization;

public interface CustomizationInjector {
    void inject(CustomizationBottomSheetFragment customizationBottomSheetFragment);
}
