package ru.melvilor.dmbonus.checkout.mapper

import android.view.View
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.RefreshPaymentFunction
import ru.melvilor.dmbonus.ui.gooditembasket.ProductCartItemView

// Dispatches on [kind]: 0 runs the refresh callback, any other value handles a product card view click
public class ClickActionAdapter(private val target: Any, private val kind: Int) : Function1<Any, Any> {
    /**
     * Kind 0 needs a RefreshPaymentFunction target; otherwise a ProductCartItemView and a View
     * argument, else a cast fails.
     */
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                (target as RefreshPaymentFunction).invoke()
                Unit
            }
            else -> ProductCartItemView.onCardClick(target as ProductCartItemView, p1 as View)
        }
    }
}
