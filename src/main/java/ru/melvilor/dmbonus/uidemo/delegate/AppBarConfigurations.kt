/*
 * Fills a demo settings builder with the controls that edit an AppBarDemoDelegate: four radio
 * groups that pick values and seven switches for its boolean flags. Each control gets a property
 * reference on the delegate, so the delegate's fields are the state these controls share, and
 * whoever invokes this object supplies the builder.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import java.util.Locale
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.fromPairs
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem

class AppBarConfigurations(private val delegate: AppBarDemoDelegate) : (DelegateBuilder) -> Unit {
    override fun invoke(builder: DelegateBuilder) {
        builder.run {
            // The labels come from the enum itself: each constant's name is lowercased under
            // Locale.ROOT, so a constant named TOP reads "top" whatever the device locale, and new
            // constants show up without edits here.
            addRadioGroupDefault(
                property = delegate::appBarType,
                mapper = AppBarDemoDelegate.AppBarType.entries.map { it.name.lowercase(Locale.ROOT) to it }.fromPairs()
            )

            addRadioGroupDefault(
                property = delegate::fill,
                mapper = AppBarItem.Fill.entries.map { it.name.lowercase(Locale.ROOT) to it }.fromPairs()
            )

            // Unlike the first two groups, the button fills are listed by hand with upper-case
            // labels, so only these five values can be picked, in this list's order.
            addRadioGroupDefault(
                property = delegate::buttonIconFill,
                mapper = listOf(
                    "NICE" to ButtonIconItem.Fill.NICE,
                    "NONE" to ButtonIconItem.Fill.NONE,
                    "PRIMARY" to ButtonIconItem.Fill.PRIMARY,
                    "SPECIAL" to ButtonIconItem.Fill.SPECIAL,
                    "PRIMARY_ADDITIONAL" to ButtonIconItem.Fill.PRIMARY_ADDITIONAL,
                ).fromPairs()
            )

            addRadioGroupDefault(
                property = delegate::buttonNarrowFill,
                mapper = listOf(
                    "PRIMARY" to ButtonNarrowItem.Fill.PRIMARY,
                    "BASE" to ButtonNarrowItem.Fill.BASE,
                    "NICE" to ButtonNarrowItem.Fill.NICE,
                    "FOCUS" to ButtonNarrowItem.Fill.FOCUS,
                    "SPECIAL" to ButtonNarrowItem.Fill.SPECIAL,
                ).fromPairs()
            )

            // One switch per flag that the delegate's bar reads.
            addSwitch(delegate::showTitle)
            addSwitch(delegate::showSecondIcon)
            addSwitch(delegate::showThirdIcon)
            addSwitch(delegate::showFourthIcon)
            addSwitch(delegate::showButton)
            addSwitch(delegate::showButtonIcon)
            addSwitch(delegate::enabled)
        }
    }
}
