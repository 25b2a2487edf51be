package ru.melvilor.dmbonus.uidemo.delegate

import java.util.Locale
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.snackbar.SnackbarItem

class SnackbarDemoConfigurer(
    private val parent: SnackbarDemoDelegate
) : (DelegateBuilder) -> Unit {

    override fun invoke(buildConfigurations: DelegateBuilder) {
        buildConfigurations.addSwitchDefaults(
            property = parent::title
        )
        buildConfigurations.addSwitchDefaults(
            property = parent::subtitle
        )
        buildConfigurations.addSwitchDefaults(
            property = parent::link
        )
        buildConfigurations.addSwitchDefaults(
            property = parent::progressBar
        )
        buildConfigurations.addRadioGroup(
            property = parent::theme,
            onSelected = { },
            items = ItemMapper.fromPairs(
                SnackbarItem.Theme.entries.map { it.name.lowercase(Locale.ROOT) to it }
            )
        )
    }
}
