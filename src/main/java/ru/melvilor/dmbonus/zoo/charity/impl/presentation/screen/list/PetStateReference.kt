/*
 * Handles a pet item callback bound to a ZooCharityListViewModel. When the item's data is a Pet,
 * it marks the view model as navigated away and opens that pet's details by id; any other data is
 * ignored.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.Pet
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pet.ZooCharityPetItem

internal class PetStateReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<ZooCharityPetItem.State, Unit> {
    override fun invoke(stateItem: ZooCharityPetItem.State) {
        val viewModel = receiver as ZooCharityListViewModel
        val data = stateItem.data
        if (data is Pet) {
            viewModel.hasNavigatedAway = true
            viewModel.zooCharityNavigation.openPetDetails(data.id)
        }
    }
}
