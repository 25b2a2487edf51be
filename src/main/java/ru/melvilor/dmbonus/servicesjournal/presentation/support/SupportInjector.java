/*
 * Contract the component is cast to in SupportBottomSheetBase to inject SupportBottomSheet.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.support;

public interface SupportInjector {
    void inject(SupportBottomSheet fragment);
}
