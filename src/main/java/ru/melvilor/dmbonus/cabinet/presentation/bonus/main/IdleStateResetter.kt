/*
 * A view callback, given to animateViewIn by FadeInTrigger, that ignores the view and renders
 * RequestState.Idle on the fragment.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import android.view.View
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class IdleStateResetter(private val fragment: CabinetBonusFragment) : (View) -> Unit {
	override fun invoke(v: View) { fragment.renderState(RequestState.Idle) }
}
