/*
 * A one-shot layout listener that copies the laid-out view's height into the bottom padding of the
 * sheet's list.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import android.view.View
import androidx.core.view.updatePadding
import ru.melvilor.dmbonus.requiredaddress.common.databinding.RequiredAddressSheetBinding

class ReceivingMethodsPaddingListener(
    private val binding: RequiredAddressSheetBinding,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Detaching on the first callback means later layout passes no longer change the padding.
        view.removeOnLayoutChangeListener(this)
        binding.list.updatePadding(
            bottom = view.height
        )
    }
}
