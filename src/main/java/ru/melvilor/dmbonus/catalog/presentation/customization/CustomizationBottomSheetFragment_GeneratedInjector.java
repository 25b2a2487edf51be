/*
 * Declares one injection method whose only argument is a CustomizationBottomSheetFragment
 * instance.
 */
package ru.melvilor.dmbonus.catalog.presentation.customization;

public interface CustomizationBottomSheetFragment_GeneratedInjector {
  void injectCustomizationBottomSheetFragment(
      CustomizationBottomSheetFragment customizationBottomSheetFragment);
}
