/*
 * Click handler bound to a CabinetMainViewModel that branches on the auth repository's
 * authorization state. An authorized user goes straight to the pet list, opened with the
 * CABINET_BONUS profile type. Anyone else is sent to loginStore with a PET_PROFILE reason and the
 * label "my_pets". The clicked state is only type-checked.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetListArgs
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

/** Bound reference that opens the pet list for an authorized user, otherwise asks for authorization. */
class MyPetsClickHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(state: Any?): Any? {
        state as CategoryItem.State?
        val viewModel = receiver as CabinetMainViewModel
        val key = AuthorizationReason.Cabinet2.Key.PET_PROFILE
        // Authorization is read on every click, so after a login the next click opens the list
        // directly.
        if (viewModel.authInteractor.authRepository.isAuthorized()) {
            val args = PetListArgs(Analytics.PetProfileType.CABINET_BONUS)
            viewModel.navPetList.openPetList(args)
        } else {
            // Unlike the children handler, this calls loginStore directly with a Cabinet2 reason
            // wrapping the key, not requireAuthorization.
            viewModel.loginStore(AuthorizationReason.Cabinet2(key), "my_pets")
        }
        return Unit
    }
}
