/*
 * Binds each RequestState to the shop list progress view, showing it for every state except Idle,
 * where it is hidden with GONE and takes no layout space.
 */
package ru.melvilor.dmbonus.basemaps.old

import android.view.View
import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.basemaps.databinding.FragmentShopListBinding
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ShopListProgressObserver(private val binding: FragmentShopListBinding) : Observer<RequestState> {

    override fun onChanged(state: RequestState) {
        binding.shopListProgress.apply {
            bindState(state)
            visibility = if (state !is RequestState.Idle) View.VISIBLE else View.GONE
        }
    }
}
