package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem

/** SwitchDemoDelegate's controls (the tree's copy sits merged in orderdetail's TransportCompanySwitchFunction). */
class SwitchDemoConfigurator(private val b: SwitchDemoDelegate) : (DelegateBuilder) -> Unit {

    override fun invoke(e: DelegateBuilder) {
        e.addRadioGroupDefault(b::kind, ItemMapper.fromPairs(listOf(SwitchItem.Kind.Normal, SwitchItem.Kind.Express).map { it.name to it }))
        e.addSwitch(b::enabled)
        e.addSwitch(b::selected)
        e.addSwitch(b::hasValue, SwitchOffResetHandler(b))
        // The two extra switches are added only if b.hasValue is true when this runs.
        if (b.hasValue) {
            e.addSwitch(b::isLongText)
            e.addSwitch(b::hasBackground)
        }
    }
}
