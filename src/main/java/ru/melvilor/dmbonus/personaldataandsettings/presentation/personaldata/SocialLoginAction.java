/*
 * Receives three strings from a callback and passes them to PersonalDataViewModel.authorizeVk for
 * the held view model, along with the stored model's codeChallenge and true.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import ru.melvilor.dmbonus.authorization.api.domain.model.social.SocialAuthModel;

public final class SocialLoginAction implements Function3 {
    public final PersonalDataViewModel presenter;
    public final SocialAuthModel social;

    public SocialLoginAction(PersonalDataViewModel personalDataViewModel, SocialAuthModel socialAuthModel) {
        this.presenter = personalDataViewModel;
        this.social = socialAuthModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each argument must be a String or null; any other type throws ClassCastException before
        // authorizeVk runs.
        PersonalDataViewModel.authorizeVk(this.presenter, (String) obj, (String) obj2, (String) obj3, this.social.codeChallenge, true);
        return Unit.INSTANCE;
    }
}
