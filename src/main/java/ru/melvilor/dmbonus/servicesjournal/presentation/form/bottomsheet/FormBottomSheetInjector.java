/*
 * Injection contract for ServicesFormBottomSheet; FormBottomSheetBaseFragment casts its component
 * to it.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet;

public interface FormBottomSheetInjector {
    void injectFormBottomSheet(ServicesFormBottomSheet fragment);
}
