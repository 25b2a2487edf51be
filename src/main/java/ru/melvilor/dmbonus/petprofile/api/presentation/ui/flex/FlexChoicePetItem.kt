/*
 * Describes state for a pet-choice grid, an id with pet tile states grouped into rows, and the
 * contract a view implements to render it.
 */
package ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.pet.FlexPetItem

class FlexChoicePetItem {
	interface View {
		fun bindState(state: State)
	}

	data class State(
		val id: String,
		val items: List<List<FlexPetItem.State>>,
	) : RecyclerItem {
		override fun provideId(): String = id

		override fun withView(): Class<out Any>? = null
	}
}
