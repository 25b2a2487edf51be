package ru.melvilor.dmbonus.catalog.presentation.sizeselection

import android.view.View
import androidx.fragment.app.Fragment

// One listener shared by two screens; mode tells which one the target is.
public class ClickHandler(
	private val target: Fragment, 
	private val mode: Int
) : View.OnClickListener {
	/**
	 * Mode 0 expects a SizeSelectionFragment; every other mode takes the second screen's path. A
	 * target of the wrong type throws ClassCastException.
	 */
	override public fun onClick(view: View) {
		when(mode){
			0 -> (target as SizeSelectionFragment).viewModel.navigation.pop()
			else -> {
				val fragment = target as ru.tinkoff.dolyame.sdk.internal.feature.auth.phone.s
				(fragment.c.value as com.github.terrakok.cicerone.Router).b()
				(fragment.c.value as com.github.terrakok.cicerone.Router).b()
			}
		}
	}
}
