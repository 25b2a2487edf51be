/*
 * A click listener that dispatches DefaultBlock to the reducer store held by the fragment's view
 * model.
 */
package spay.payment

import android.view.View

class FragmentClickListener(private val fragment: DefaultPaymentSourceFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        ((fragment.getViewModel() as DefaultPaymentSource).dependency as ReducerStore).dispatch(DefaultBlock)
    }
}
