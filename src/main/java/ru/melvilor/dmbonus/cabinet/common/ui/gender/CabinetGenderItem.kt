/*
 * Defines the gender-choice list item: its State holds a boy and a girl radio state plus an
 * optional modifier, gives the recycler its id, and is drawn by any View through bindState.
 */
package ru.melvilor.dmbonus.cabinet.common.ui.gender

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

/**
 * The private constructor keeps this class from being created; it only groups View and State.
 */
class CabinetGenderItem private constructor() {

	interface View {
		fun bindState(state: State)
	}

	data class State(
		val id: String,
		val boyRadioItemState: RadioItem.State,
		val girlRadioItemState: RadioItem.State,
		val modifier: Modifier? = null
	) : RecyclerItem {

		override fun withView(): Class<out Any>? = null

		override fun provideId() = id

		override fun areContentsTheSame(item: RecyclerItem): Boolean {
			return super.areContentsTheSame(item)
		}

	}
}
