package ru.melvilor.dmbonus.legacy.presentation.shopfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfoView

/**
 * The store card that the shops filter shows over its map in place of the list. It shows the
 * store info state of the shops filter that holds it.
 */
class ShopInfoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        StoreInfoView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val storeInfoView = view as StoreInfoView
        (parentFragment as ShopFilterFragment).viewModel.storeInfoState.observe(viewLifecycleOwner) { state ->
            state?.let(storeInfoView::bindState)
        }
    }
}
