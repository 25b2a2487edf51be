/*
 * Declares a single injection entry point that takes a ServicesSupportBottomSheetFragment instance
 * whose dependencies are to be filled in.
 */
package ru.melvilor.dmbonus.presentation.services.support;

/**
 * Injects dependencies into {@link ServicesSupportBottomSheetFragment}.
 */
public interface ServicesSupportBottomSheetFragment_GeneratedInjector {
  void injectServicesSupportBottomSheetFragment(
      ServicesSupportBottomSheetFragment servicesSupportBottomSheetFragment);
}
