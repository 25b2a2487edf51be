/*
 * A zero-argument callback that pairs a target with one argument and switches on caseId. Case 0
 * opens a gift's URL through the bonus card delegate's external navigator; any other value opens
 * the address editor for a user address, using the delivery selection view model.
 */
package ru.melvilor.dmbonus.bonus.presentation.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.configs.models.GiftModel;
import ru.melvilor.dmbonus.domain.usersapi.address.model.EditAddressState;
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel;
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator;
import ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection.DeliverySelectionViewModel;

public final class DelegateAction implements Function0 {
    public final int caseId;
    public final Object target;
    public final Object argument;

    public DelegateAction(int caseId, Object target, Object argument) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                // Case 0 requires target to be a BonusCardDelegate and argument to be a GiftModel;
                // the casts throw otherwise.
                BonusCardDelegate delegate = (BonusCardDelegate) this.target;
                GiftModel gift = (GiftModel) this.argument;
                AppNavigator.AppNavigatorDefaults.openLink(delegate.navExternal, gift.url, false, false, null, 14);
                return Unit.INSTANCE;
            default:
                // Wraps the address in EditAddressState.Edit.ReceivingMethods, so the editor opens
                // with that address.
                DeliverySelectionViewModel viewModel = (DeliverySelectionViewModel) this.target;
                UserAddressModel address = (UserAddressModel) this.argument;
                viewModel.navCabinet.openEditAddress(new EditAddressState.Edit.ReceivingMethods(address));
                return Unit.INSTANCE;
        }
    }
}
