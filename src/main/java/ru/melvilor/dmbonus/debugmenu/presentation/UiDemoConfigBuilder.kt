/*
 * Builds the controls of the category widget demo, plus two helpers: the content lambda of the
 * debug menu list and an error callback for the charity list screen. categoryClickConfig binds
 * each control to a delegate property by reference: four radio groups, six switches and,
 * conditionally, two more groups and a switch. DebugMenuItemsRenderer reads the state's list each
 * time the lambda runs, so the item count and keys follow the current list. deepLinkErrorHandler
 * ignores the exception and shows one fixed error string.
 */
package ru.melvilor.dmbonus.debugmenu.presentation

import androidx.compose.foundation.lazy.LazyListScope
import coil.compose.g
import ru.melvilor.dmbonus.debugmenu.state.DebugMenuStateId
import ru.melvilor.dmbonus.uidemo.delegate.UiDemoCategoryDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list.ZooCharityListViewModel
import androidx.compose.runtime.State

/** Options of the category widget demo; the button icon options only appear when the button icon is on. */
fun DelegateBuilder.categoryClickConfig(delegate: UiDemoCategoryDelegate) {
    // Radio labels come from each entry's value. The title group passes the property reference as
    // an argument, while the next three call addMappedRadioGroup on the reference.
    addRadioGroup(
        delegate::title,
        entries = ItemMapper.fromPairs(
            UiDemoCategoryDelegate.WidgetTitleChanges.entries.map { it.value to it }
        )
    )
    delegate::caption.addMappedRadioGroup(
        g(1),
        entries = ItemMapper.fromPairs(
            UiDemoCategoryDelegate.WidgetCaptionChanges.entries.map { it.value to it }
        )
    )
    delegate::image.addMappedRadioGroup(
        g(1),
        entries = ItemMapper.fromPairs(
            UiDemoCategoryDelegate.WidgetImageChanges.entries.map { it.value to it }
        )
    )
    delegate::formImage.addMappedRadioGroup(
        g(1),
        entries = ItemMapper.fromPairs(
            UiDemoCategoryDelegate.WidgetFormImageChanges.entries.map { it.value to it }
        )
    )
    addSwitchDefaults(delegate::isEnabled)
    addSwitchDefaults(delegate::leadingIcon)
    addSwitchDefaults(delegate::trailingIcon)
    addSwitchDefaults(delegate::hasDivider)
    addSwitchDefaults(delegate::badge)
    addSwitchDefaults(delegate::buttonIcon)
    // This is read once while the builder runs, so the size group, the fill group and the loading
    // switch are added only if the flag is true at that moment.
    if (delegate.hasButtonIcon) {
        // Labels here are the lowercased enum names, so a constant named LARGE would be listed as
        // large.
        delegate::buttonIconSize.addMappedRadioGroup(
            g(1),
            entries = ItemMapper.fromPairs(
                UiDemoCategoryDelegate.WidgetButtonIconSizeChanges.entries.map { it.name.lowercase() to it }
            )
        )
        delegate::buttonIconFill.addMappedRadioGroup(
            g(1),
            entries = ItemMapper.fromPairs(
                UiDemoCategoryDelegate.WidgetButtonIconFillChanges.entries.map { it.name.lowercase() to it }
            )
        )
        addSwitchDefaults(delegate::buttonIconLoading)
    }
}

/** Content of the debug menu list: one item per state entry, keyed by its id. */
internal fun DebugMenuItemsRenderer(
    state: State<List<DebugMenuStateId>>
): LazyListScope.() -> Unit =
    {
        items(
            count = state.value.size,
            key = ru.melvilor.dmbonus.debugmenu.presentation.DebugMenuConfigBuilder(),
            itemContent = { index -> DebugMenuItemContent(state, index) }
        )
    }

/** Shows the deep link error message, whatever the exception. */
fun ZooCharityListViewModel.deepLinkErrorHandler(): (Exception) -> Unit =
    {
        messageNotifier.showMessage(resManager.getString(R.string.error_deep_link), false)
    }
