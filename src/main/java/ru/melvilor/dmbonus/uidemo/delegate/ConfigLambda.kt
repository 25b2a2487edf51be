/*
 * Acts as one callback whose behaviour is chosen by id, with both the captured object and the
 * argument cast to types that depend on that id. For id 0 it registers radio groups on a
 * DelegateBuilder, one per store item option, each mapping an enum entry's value label to the
 * entry and bound to the item's property. For any other id it pops the navigator of the captured
 * dialog's view model. A capture or argument of the wrong type for the id throws
 * ClassCastException.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import android.view.View
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.zooonboardingindm.dialog.ZooOnboardingInDmBannerDialog

// id 0 builds the store item demo configuration, any other id closes the onboarding dialog
class ConfigLambda(val capture: Any, val id: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                val item = capture as UiDemoStoreItemDelegate

                // This cast makes p1 a DelegateBuilder for the rest of the branch, and a
                // non-builder argument throws here.
                p1 as DelegateBuilder

                // Only prefix uses addRadioGroupDefault; every later group uses addRadioGroup with
                // an empty callback.
                p1.addRadioGroupDefault(item::prefix,
                    ItemMapper.fromPairs(
                        UiDemoStoreItemDelegate.Prefix.entries.map { Pair(it.value, it) }))
                p1.addRadioGroup(item::distance, { },
                    ItemMapper.fromPairs(
                        UiDemoStoreItemDelegate.Distance.entries.map { Pair(it.value, it) }))
                p1.addRadioGroup(item::schedule, { },
                    ItemMapper.fromPairs(
                        UiDemoStoreItemDelegate.Schedule.entries.map { Pair(it.value, it) }))
                p1.addRadioGroup(item::metro, { },
                    ItemMapper.fromPairs(
                        UiDemoStoreItemDelegate.Metro.entries.map { Pair(it.value, it) }))
                // Labels is read once, when this runs, so the price group is present only if
                // labels was not NULL at that moment.
                if (item.labels!= UiDemoStoreItemDelegate.Labels.NULL) {
                    p1.addRadioGroup(item::price, { },
                        ItemMapper.fromPairs(
                            UiDemoStoreItemDelegate.Price.entries.map { Pair(it.value, it) }))
                }
                p1.addRadioGroup(item::favorite, { },
                    ItemMapper.fromPairs(
                        UiDemoStoreItemDelegate.Favorite.entries.map { Pair(it.value, it) }))
                p1.addRadioGroup(item::divider, { },
                    ItemMapper.fromPairs(
                        UiDemoStoreItemDelegate.Divider.entries.map { Pair(it.value, it) }))
                p1.addRadioGroup(item::emphasize, { },
                    ItemMapper.fromPairs(
                        UiDemoStoreItemDelegate.Emphasize.entries.map { Pair(it.value, it) }))
                p1.addRadioGroup(item::labels, { },
                    ItemMapper.fromPairs(
                        UiDemoStoreItemDelegate.Labels.entries.map { Pair(it.value, it) }))
                p1.addRadioGroup(item::horizontalPaddings, { },
                    ItemMapper.fromPairs(
                        UiDemoStoreItemDelegate.HorizontalPaddings.entries.map { Pair(it.value, it) }))
            }

            else -> with(capture as ZooOnboardingInDmBannerDialog) {
                // The argument must be a View, or the cast throws before the navigator is touched.
                p1 as View
                viewModel.navigator.pop()
            }
        }
    }
}
