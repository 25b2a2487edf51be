/*
 * Fragment-scoped view model for the personal promo-code sheet. It only holds a promocode
 * navigator and a trigger controller and passes the saved state handle to its DelegatingViewModel
 * base. The sheet uses the trigger controller to keep other trigger sheets from showing.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.detail

import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.promocodesapi.navigation.PromocodeNavigator
import ru.melvilor.dmbonus.triggercommunication.api.TriggerController

public class PersonalPromocodeViewModel : DelegatingViewModel {

	public final val promocodesNavigator: PromocodeNavigator

	public final val triggerDelegate: TriggerController

	public constructor(navPromocodes: PromocodeNavigator, triggerDisplayLogicDelegate: TriggerController, savedStateHandle: SavedStateHandle) : super(savedStateHandle) {
		this.promocodesNavigator = navPromocodes
		this.triggerDelegate = triggerDisplayLogicDelegate
	}
}
