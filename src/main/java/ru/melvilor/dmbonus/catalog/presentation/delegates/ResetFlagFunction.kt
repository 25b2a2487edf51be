/*
 * A callback that disables the given CustomizationLoader by setting isEnabled to false.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

class ResetFlagFunction(private val loader: CustomizationLoader) : Function0<Unit> {

    override fun invoke() {
        loader.isEnabled = false
    }
}
