/*
 * Dispatches on arity to one of three unrelated actions: arity 0 forwards a click to the gift
 * cards view model's delegate, arity 1 posts a scroll-to-bottom on a fragment's scroll view, and
 * any other arity fills a DelegateBuilder with a loading demo's controls. The receiver must be the
 * type its branch casts to, or invoke throws ClassCastException; p1 is read only in the else
 * branch.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import ru.melvilor.dmbonus.orderdetail.presentation.problems.OrderProblemsFragment
import ru.melvilor.dmbonus.orderdetail.presentation.problems.ScrollToBottomRunnable
import ru.melvilor.dmbonus.uidemo.delegate.LoadingDemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.optionsOf
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem

class ConfigurationLambda(@JvmField val receiver: Any?, val arity: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (arity) {
            0 -> {
                (receiver as GiftCardsViewModel).delegate.onClick()
            }

            1 -> {
                val scrollView = (receiver as OrderProblemsFragment).scrollView
                // The scroll runs 200 ms later, and a null scroll view skips posting entirely.
                scrollView?.postDelayed(ScrollToBottomRunnable(scrollView), 200L)
            }

            else -> {
                val demoDelegate = receiver as LoadingDemoDelegate
                with(p1 as DelegateBuilder) {
                    addSelector(
                        demoDelegate::loadingSize,
                        optionsOf(listOf("24" to LoadingItem.Size.Size24, "40" to LoadingItem.Size.Size40))
                    )
                    addObservedSelector(
                        demoDelegate::fill,
                        demoDelegate::onChangeFill,
                        optionsOf(listOf("PRIMARY" to LoadingItem.Style.PRIMARY, "SPECIAL" to LoadingItem.Style.SPECIAL))
                    )
                    addSwitch(demoDelegate::isNotLoading)
                }
            }
        }
    }
}
