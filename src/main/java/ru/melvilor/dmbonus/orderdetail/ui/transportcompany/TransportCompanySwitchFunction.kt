/*
 * Selector-dispatch function like the pager one. Selector 0 forwards a click View to
 * TransportCompanyInfoView.onTrackNumberClick. Any other value fills a DelegateBuilder for a
 * SwitchDemoDelegate with a kind radio group and several switches.
 */
package ru.melvilor.dmbonus.orderdetail.ui.transportcompany

import android.view.View
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.delegate.SwitchDemoDelegate
import ru.melvilor.dmbonus.uidemo.utils.toFactories
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem

class TransportCompanySwitchFunction(val target: Any?, val selector: Int): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (selector) {
            0 -> return (target as TransportCompanyInfoView).onTrackNumberClick(p1 as View)
            else -> return ({ b: SwitchDemoDelegate, e: DelegateBuilder ->
                e.addRadioGroupDefault(
                    b::kind,
                    listOf(SwitchItem.Kind.Normal, SwitchItem.Kind.Express).map { it.name to it }.toFactories()
                )
                e.addSwitch(b::isEnabled)
                e.addSwitch(b::isSelected)
                e.addSwitch(b::isHasTextValue, b::onChangeIsHasTextValue)
                // The long-text and background switches are added only when the delegate's
                // hasValue is true at build time.
                if (b.hasValue) {
                    e.addSwitch(b::isLongTextValue)
                    e.addSwitch(b::backgroundValue)
                }
            }).invoke(target as SwitchDemoDelegate, p1 as DelegateBuilder)
        }
    }
}
