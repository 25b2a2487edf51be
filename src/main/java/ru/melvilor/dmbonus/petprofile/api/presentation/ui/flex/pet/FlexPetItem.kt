/*
 * Holds the display state for one pet tile and the contract a view implements to render it.
 * isSelected switches the border style, and paddings defaults to presetRect111 unless a parent
 * layout replaces it through copy.
 */
package ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.pet

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.DpRectPresets

class FlexPetItem {
	interface View {
		fun bindState(state: State)
	}

	data class State(
		val id: String,
		val title: String,
		val image: ImageValue,
		val backgroundColor: ColorValue,
		val strokeColor: ColorValue,
		val isSelected: Boolean = false,
		val data: Any? = null,
		val paddings: DpRect = DpRectPresets.presetRect111,
		val onClick: ((State) -> Unit)? = null,
	) : RecyclerItem {
		override fun provideId(): String = id

		override fun withView(): Class<out Any>? = null
	}
}
