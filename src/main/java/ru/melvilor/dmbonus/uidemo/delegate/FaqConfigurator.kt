/*
 * Adds the FAQ demo controls to a DelegateBuilder: two switches, a kind group and two text style
 * groups. Each is bound through a property reference to a field of FaqItemDelegate, so choices
 * write straight into that delegate.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import java.util.Locale
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.faqitem.FaqItem

class FaqConfigurator(private val owner: FaqItemDelegate) : (DelegateBuilder) -> Unit {

    override fun invoke(builder: DelegateBuilder) {

        builder.addSwitch(owner::hasDivider)
        builder.addSwitch(owner::showInfinityLoader)
        // Labels are the entry names lowercased with Locale.ROOT, so they do not vary with device
        // language, and they follow declaration order.
        builder.addRadioGroupDefault(owner::kind, ItemMapper.fromPairs(FaqItem.Kind.entries.map { it.name.lowercase(Locale.ROOT) to it }))
        builder.addRadioGroupDefault(owner::titleStyle, ItemMapper.fromPairs(listOf(
            "regular100" to TextStyleValue.Res(ru.melvilor.dmbonus.zoo.R.style.Regular_100),
            "regular150" to TextStyleValue.Res(ru.melvilor.dmbonus.zoo.R.style.Regular_150),
            "bold100" to TextStyleValue.Res(ru.melvilor.dmbonus.zoo.R.style.Bold_100B)
        )))
        // Offers the same three styles as the title group.
        builder.addRadioGroupDefault(owner::descriptionStyle, ItemMapper.fromPairs(listOf(
            "regular100" to TextStyleValue.Res(ru.melvilor.dmbonus.zoo.R.style.Regular_100),
            "regular150" to TextStyleValue.Res(ru.melvilor.dmbonus.zoo.R.style.Regular_150),
            "bold100" to TextStyleValue.Res(ru.melvilor.dmbonus.zoo.R.style.Bold_100B)
        )))
    }
}
