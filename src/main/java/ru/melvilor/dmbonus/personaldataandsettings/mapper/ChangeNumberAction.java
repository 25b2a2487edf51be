/*
 * Opens the phone-entry flow in change-number mode. On invoke it reads the signed-in user's phone,
 * falls back to an empty string, and passes the phone inside an AuthTypeModel.ChangeNumber to the
 * factory's authorization navigation.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthEnterPhoneArgument;
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel;
import ru.melvilor.dmbonus.domain.usersapi.model.UserModel;
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf;

public final class ChangeNumberAction implements Function0 {
    public final UserSelf.Authorized authorized;
    public final CategoryItemFactory presenter;

    public ChangeNumberAction(UserSelf.Authorized authorized, CategoryItemFactory categoryItemFactory) {
        this.authorized = authorized;
        this.presenter = categoryItemFactory;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String phone;
        UserModel user;
        // A null authorized state and a null user both leave phone null, and the next check turns
        // that into "".
        UserSelf.Authorized authorized = this.authorized;
        if (authorized != null && (user = authorized.getUser()) != null) {
            phone = user.getPhone();
        } else {
            phone = null;
        }
        if (phone == null) {
            phone = "";
        }
        CategoryItemFactory categoryItemFactory = this.presenter;
        // Dereferences the factory first, so a null factory fails here before any navigation
        // starts.
        categoryItemFactory.getClass();
        // The first and third argument slots are left null; only the change-number type carrying
        // the current phone is supplied.
        categoryItemFactory.getNavAuthorization().openEnterPhone(new AuthEnterPhoneArgument(null, new AuthTypeModel.ChangeNumber(phone), null));
        return Unit.INSTANCE;
    }
}
