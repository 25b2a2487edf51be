/*
 * Action that asks the navigator to pop the current screen.
 */
package ru.melvilor.dmbonus.petprofile.presentation.editor

import ru.melvilor.dmbonus.nav.Navigator

internal class PopBackAction(val navigator: Navigator) : () -> Unit {

    override fun invoke() = navigator.pop()
}
