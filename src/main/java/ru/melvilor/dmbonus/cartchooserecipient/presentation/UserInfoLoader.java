/*
 * When invoked, copies a UserModel into the email, phone and contact fields of
 * ChooseRecipientViewModel. Missing phone and email values become empty strings, so phone and
 * contact are never null after it runs.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.usersapi.model.UserModel;
import ru.melvilor.dmbonus.ext.StringExtensionsKt;

public final class UserInfoLoader implements Function0 {
    public final ChooseRecipientViewModel viewModel;
    public final UserModel user;

    public UserInfoLoader(ChooseRecipientViewModel chooseRecipientViewModel, UserModel userModel) {
        this.viewModel = chooseRecipientViewModel;
        this.user = userModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i2 = ChooseRecipientViewModel.initMarker;
        ChooseRecipientViewModel chooseRecipientViewModel = this.viewModel;
        chooseRecipientViewModel.getClass();
        UserModel userModel = this.user;
        // email takes the display form from getDisplayEmail, while contact below takes the raw
        // email.
        chooseRecipientViewModel.email = ChooseRecipientViewModel.getDisplayEmail(userModel);
        String phone = userModel.getPhone();
        String s;
        if (phone != null) {
            chooseRecipientViewModel.textProvider.getClass();
            // A present phone is passed through stripPhoneCode before storing. A missing phone, or
            // a null result, ends as an empty string.
            s = StringExtensionsKt.stripPhoneCode(phone, "7");
        } else {
            s = null;
        }
        if (s == null) {
            s = "";
        }
        chooseRecipientViewModel.phone = s;
        String email = userModel.getEmail();
        if (email == null) {
            email = "";
        }
        // A null email leaves contact as an empty string, not null.
        chooseRecipientViewModel.contact = email;
        return Unit.INSTANCE;
    }
}
