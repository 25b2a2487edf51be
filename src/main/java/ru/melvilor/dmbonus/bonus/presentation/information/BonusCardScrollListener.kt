/*
 * Treats its argument as a Float and passes it, truncated toward zero, as the bottom argument of
 * setPaddingOrKeep on the fragment's scroll view. For example, 12.9 becomes 12. It does nothing
 * when the fragment is not added or has no view, and it always returns Unit.
 */
package ru.melvilor.dmbonus.bonus.presentation.information

import ru.melvilor.dmbonus.ext.setPaddingOrKeep

internal class BonusCardScrollListener (val fragment: ru.melvilor.dmbonus.bonus.presentation.information.BonusCardInformationFragment): Function1 <Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return Unit
            .also {

                val floatValue = p1 as Float

                // The binding is read only after both the isAdded and the view checks pass, so the
                // padding is never set before the view exists or after it is gone.
                if (fragment.isAdded) {

                    if (fragment.view != null) {
                        fragment.binding.scrollView.setPaddingOrKeep(bottom = floatValue.toInt())
                    }
                }
            }
    }
}
