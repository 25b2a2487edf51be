/*
 * Function object that picks its behaviour from selector and casts target and the argument to the
 * types that branch expects. Selector 0 forwards a click View to
 * TransportCompanyInfoView.onTrackOrderClick. Any other value treats target as a TabListDelegate
 * and p1 as a DelegateBuilder, adds three switches and a pager, and returns the builder lambda's
 * result. An argument of the wrong type throws ClassCastException.
 */
package ru.melvilor.dmbonus.orderdetail.ui.transportcompany

import android.view.View
import ru.melvilor.dmbonus.uidemo.delegate.TabListDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.ui.box.BoxContainer
import ru.melvilor.dmbonus.uidemo.ui.pager.PagerContainer
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class TransportCompanyPagerFunction(val target: Any?, val selector: Int): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (selector) {
            0 -> return (target as TransportCompanyInfoView).onTrackOrderClick(p1 as View)
            else -> return ({ b: TabListDelegate, e: DelegateBuilder ->
                e.addSwitch(b::withLargeText)
                e.addSwitch(b::withCounter)
                e.addSwitch(b::fullWidth)
                e.addItem(
                        PagerContainer.State(
                            id = "button_id",
                            pageSelected = b.selectedIndex,
                            pages = (0 until 4).map {
                                BoxContainer.State(
                                    id = "page" + it,
                                    gravity = BoxContainer.Gravity.CENTER,
                                    padding = ColorToken.Note.normal,
                                    containerViewState = listOf(
                                        ButtonItem.State(
                                            id = "button_id",
                                            kind = ButtonItem.Kind.NORMAL,
                                            fill = ButtonItem.Fill.SPECIAL,
                                            size = ButtonItem.Size.Medium(),
                                            text = "Страница №" + (it + 1)
                                        )
                                    )
                                )
                            },
                            onPageSelected = b::onPageSelected,
                        )
                )
            }).invoke(target as TabListDelegate, p1 as DelegateBuilder)
        }
    }
}
