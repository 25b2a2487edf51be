/*
 * Builds the snackbar demo's control panel: four switches bound to the delegate's visibility
 * flags, then a radio group over every SnackbarItem.Theme. Each control gets a property reference,
 * so it reads and writes the delegate's field directly.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import java.util.Locale
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.snackbar.SnackbarItem

internal class SnackbarDemoConfigurer(
    private val parent: SnackbarDemoDelegate
) : (DelegateBuilder) -> Unit {

    override fun invoke(buildConfigurations: DelegateBuilder) {
        buildConfigurations.addSwitch(
            value = parent::titleVisible
        )
        buildConfigurations.addSwitch(
            value = parent::subtitleVisible
        )
        buildConfigurations.addSwitch(
            value = parent::linkVisible
        )
        buildConfigurations.addSwitch(
            value = parent::iconVisible
        )
        // The labels are the lowercased enum names; Locale.ROOT keeps the lowercasing the same
        // whatever the device locale is.
        buildConfigurations.addRadioGroup(
            value = parent::theme,
            onValueChange = { },
            values = ItemMapper.fromPairs(
                SnackbarItem.Theme.entries.map { it.name.lowercase(Locale.ROOT) to it }
            )
        )
    }
}
