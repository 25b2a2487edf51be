/*
 * InfoDialogBase casts its component to this to inject PromoInfoFragment.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.info;

public interface InfoDialogInjector {
    void inject(PromoInfoFragment fragment);
}
