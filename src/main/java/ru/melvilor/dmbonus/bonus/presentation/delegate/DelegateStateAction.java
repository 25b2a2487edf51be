/*
 * A zero-argument callback with a target and an argument that switches on caseId. Case 0 works on
 * the bonus card delegate: when familyProfileEnabled is true it builds an info sheet from the
 * family profile's create modal, and otherwise it opens the family profile screen. Any other
 * caseId stores a chosen user address as the delivery selection and then selects its receiving
 * method.
 */
package ru.melvilor.dmbonus.bonus.presentation.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.bonus.domain.model.LoyaltyBonusContentModel;
import ru.melvilor.dmbonus.domain.legacy.model.family.Button;
import ru.melvilor.dmbonus.domain.legacy.model.family.Create;
import ru.melvilor.dmbonus.domain.legacy.model.family.Extend;
import ru.melvilor.dmbonus.domain.legacy.model.family.FamilyProfileInfo;
import ru.melvilor.dmbonus.domain.legacy.model.family.Modal;
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressMapper;
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel;
import ru.melvilor.dmbonus.model.UniversalInfoState;
import ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection.DeliverySelectionViewModel;

public final class DelegateStateAction implements Function0 {
    public final int caseId;
    public final Object target;
    public final Object argument;

    public DelegateStateAction(int caseId, Object target, Object argument) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                BonusCardDelegate delegate = (BonusCardDelegate) target;
                FamilyProfileInfo familyInfo = ((LoyaltyBonusContentModel) argument).familyInfoModel;
                // getValue() must hold a non-null Boolean, because the unboxing throws otherwise.
                boolean booleanValue = ((Boolean) delegate.familyProfileEnabled.getValue()).booleanValue();
                String str = null;
                UniversalInfoState universalInfoState = null;
                if (booleanValue) {
                    // Each step of the chain tolerates null, so a missing create, modal, extend or
                    // button leaves the matching values null instead of throwing.
                    Create create = familyInfo != null ? familyInfo.getCreate() : null;
                    Modal modal = create != null ? create.getModal() : null;
                    String title = modal != null ? modal.getTitle() : null;
                    String description = modal != null ? modal.getDescription() : null;
                    Extend extend = modal != null ? modal.getExtend() : null;
                    Button button = modal != null ? modal.getButton() : null;
                    // The sheet is built only when both title and description are non-empty; for
                    // example, a title with an empty description yields no state, and nothing is
                    // shown.
                    if (title != null && title.length() != 0 && description != null && description.length() != 0) {
                        String link = extend != null ? extend.getLink() : null;
                        String description2 = extend != null ? extend.getDescription() : null;
                        String title2 = button != null ? button.getTitle() : null;
                        if (button != null) {
                            str = button.getLink();
                        }
                        // Extend supplies the link and the secondary description, the button
                        // supplies its title and link, and the icon and text style come from fixed
                        // resources.
                        universalInfoState = new UniversalInfoState(title, description, description2, true, Integer.valueOf(ru.melvilor.dmbonus.uikit.R.drawable.ic_art_familycard), true, false, true, link, Integer.valueOf(ru.melvilor.dmbonus.zoo.R.style.Regular_100), null, title2, str, true, "BONUS_CARD", 1024, null);
                    }
                    if (universalInfoState != null) {
                        delegate.navCart.showUniversalInfo(universalInfoState);
                    }
                } else {
                    // When the flag is false, the family profile is opened with a null argument
                    // instead of the sheet being shown.
                    delegate.navCabinet.openFamilyProfile(null);
                }
                return Unit.INSTANCE;
            default:
                DeliverySelectionViewModel viewModel = (DeliverySelectionViewModel) target;
                UserAddressModel address = (UserAddressModel) argument;
                viewModel.selectedUserAddress = address;
                // Choosing a user address clears any store chosen before, and the mapped address
                // is stored before selectReceivingMethod runs.
                viewModel.selectedStore = null;
                viewModel.requiredAddressMapper.getClass();
                viewModel.selectedAddress = RequiredAddressMapper.fromUserAddress(address);
                String id = address.getId();
                // A null address id is passed as an empty string.
                viewModel.selectReceivingMethod(id == null ? "" : id);
                return Unit.INSTANCE;
        }
    }
}
