/*
 * Saves the stand's name under SBER_PAY_STAND, then launches ResetAfterDelay on the Default
 * dispatcher.
 */
package ru.melvilor.dmbonus.debugmenu.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.preferences.SberPayStand

internal class SberPayStandSetter(
    private val viewModel: DebugMenuData,
    private val stand: SberPayStand
) : (String) -> Unit {
    override fun invoke(it: String) {
        // commit writes synchronously, so the value is stored before the restart is scheduled.
        viewModel.dmPreferences.preferences.edit().putString("SBER_PAY_STAND", stand.name).commit()
        viewModel.scope.launch(Dispatchers.Default) { ResetAfterDelay(viewModel).run() }
    }
}
