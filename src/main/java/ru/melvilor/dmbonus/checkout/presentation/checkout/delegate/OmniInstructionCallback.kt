/*
 * A no-argument callback that opens the omni instruction through the given opener on each call.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.omniinstruction.api.OmniInstructionOpener

internal class OmniInstructionCallback(private val receiver: OmniInstructionOpener) : () -> Unit {

    override operator fun invoke() {
        receiver.open()
    }
}
