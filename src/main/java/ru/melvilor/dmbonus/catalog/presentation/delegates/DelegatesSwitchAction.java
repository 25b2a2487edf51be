/*
 * Callback that runs one of two actions on a receiver stored as Object, chosen by the id given at
 * construction.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItemView;

public final class DelegatesSwitchAction implements Function0 {

    public final int actionId;
    public final Object receiver;
    public DelegatesSwitchAction(Object receiver, int actionId) {
        this.actionId = actionId;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(
    ) {
        // Id 0 needs a CatalogFastFiltersDelegate. Any other id needs a
        // PetProtectionAndVaccinationItemView. A receiver of the wrong type fails with
        // ClassCastException.
        switch (actionId) {

case 0:{
    {
        CatalogFastFiltersDelegate this_receiver = (CatalogFastFiltersDelegate) receiver;
        {
            // When isRequired() is false, requiredAddressNavigator opens; when it is true,
            // requiredAddressCommonNavigator opens. Exactly one of them opens per call.
            if (!this_receiver.requiredAddressInteractor.isRequired()) {
                this_receiver.requiredAddressNavigator.open();
            } else {
                this_receiver.requiredAddressCommonNavigator.open();
            }
        }
        return Unit.INSTANCE;
    }
}

default:{
    {
        PetProtectionAndVaccinationItemView this_receiver = (PetProtectionAndVaccinationItemView) receiver;
        // Returns the result of onClick rather than Unit.
        return PetProtectionAndVaccinationItemView.onClick(this_receiver);
    }
}
        }
    }

}
