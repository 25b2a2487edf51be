/*
 * Groups a recycler item's state, the view contract that binds that state, and optional background
 * settings for a simple progress row.
 */
package ru.melvilor.dmbonus.ui.progresssimple

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.utils.defaultDpRect

class ProgressSimpleItem {

	data class State(
		val id: String,
		val dmPadding: DpRect = defaultDpRect,
		val background: Background? = null,
		val requestState: RequestState,
	) : RecyclerItem {

		override fun provideId(): String {
			return id
		}

		override fun withView(): Class<out Any>? = null
	}

	interface View {
		fun bindState(state: State)
	}

	/**
	 * If both are set, color wins over drawable, and cornerRadius is applied separately by the
	 * bound view.
	 */
	data class Background(
		val color: Int? = null,
		val drawable: Int? = null,
		val cornerRadius: ImageRound? = null,
	)
}
