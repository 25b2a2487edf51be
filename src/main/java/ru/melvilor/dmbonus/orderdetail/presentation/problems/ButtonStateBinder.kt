/*
 * A Function1 callback that binds a possibly null button state to the fragment's button view, then
 * asks the fragment to reapply window insets to the given view.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems

import android.view.View
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

    internal class ButtonStateBinder(
        private val buttonView: ButtonItemView?,
        private val owner: OrderProblemsFragment,
        private val view: View
    ) : Function1<Any?, Any?> {
        override fun invoke(buttonState: Any?): Any? {
            // The cast throws for anything other than a ButtonItem.State or null, and a null
            // buttonView makes the next line throw.
            val state = buttonState as ButtonItem.State?
            buttonView!!.bindStateOptional(state)
            owner.applyWindowInsets(view)
            return Unit
        }
    }
