/*
 * Opens the omni instruction dialog by asking the navigation host to follow the global action that
 * OmniInstructionNavEntries registers.
 */
package ru.melvilor.dmbonus.omniinstruction.nav

import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.omniinstruction.api.OmniInstructionOpener
import ru.melvilor.dmbonus.zoo.R

class OmniInstructionNavigator(
    private val navigatorDelegate: NavigationHost
) : OmniInstructionOpener {

    override fun open() {
        navigatorDelegate.navigate(R.id.action_global_omni_instructions)
    }
}
