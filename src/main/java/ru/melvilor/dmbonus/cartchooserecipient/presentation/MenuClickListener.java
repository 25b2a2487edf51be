/*
 * One click listener serves two targets, chosen by kind. Kind 0 treats the target as
 * ChooseRecipientFragment and opens a fixed web address through the view model's navigator. Other
 * kinds pass the target, as ServicesProductMenuItem.State, with the view to
 * ServicesProductMenuItemView.handleClick.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation;

import android.view.View;

import ru.melvilor.dmbonus.navigation.common.api.AppNavigator;
import ru.melvilor.dmbonus.servicesjournal.ui.productmenu.ServicesProductMenuItem;
import ru.melvilor.dmbonus.servicesjournal.ui.productmenu.ServicesProductMenuItemView;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MenuClickListener(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                ChooseRecipientFragment chooseRecipientFragment = (ChooseRecipientFragment) obj;
                int i3 = ChooseRecipientFragment.EDIT_SCROLL_OFFSET;
                // The view model is resolved through the fragment's viewModelLazy holder on each
                // click.
                ChooseRecipientViewModel chooseRecipientViewModel = (ChooseRecipientViewModel) chooseRecipientFragment.viewModelLazy.getValue();
                AppNavigator appNavigator = chooseRecipientViewModel.navigator;
                chooseRecipientViewModel.textProvider.getClass();
                // The mask 14 (binary 1110) selects the default values for the three trailing
                // parameters, so only the navigator and the address are taken as passed.
                AppNavigator.DefaultImpls.openUri$default(appNavigator, "https://feedback.store.example/pravila_prodazh#konfidentsialnost", false, false, null, 14);
                return;
            default:
                ServicesProductMenuItemView.handleClick((ServicesProductMenuItem.State) obj, view);
                return;
        }
    }
}
