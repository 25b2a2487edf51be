/*
 * Rebuilds the dialog's content container from a flow of recycler item lists. This runs only while
 * the owner's lifecycle is at least the given state, and collection restarts each time that state
 * is reached again. Each emitted list replaces the container's children with freshly created
 * views, one per supported item, in list order. The fragment supplies the Context for these views,
 * so it has to be attached whenever an emission arrives.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.promocoins.impl.databinding.PromocoinsConfirmDialogBinding
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItem
import ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItemView

internal class ItemsStateLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<RecyclerItem>>,
    private val binding: PromocoinsConfirmDialogBinding,
    private val fragment: PromocodeSheetFragment,
) {

    suspend fun run() {
        owner.repeatOnLifecycle(state) {
            ItemsCollector(flow, binding, fragment).run()
        }
    }

    private class ItemsCollector(
        private val flow: Flow<List<RecyclerItem>>,
        private val binding: PromocoinsConfirmDialogBinding,
        private val fragment: PromocodeSheetFragment,
    ) {

        suspend fun run() {
            flow.collect(ItemsEmitter(binding, fragment))
        }

        private class ItemsEmitter(
            private val binding: PromocoinsConfirmDialogBinding,
            private val fragment: PromocodeSheetFragment,
        ) : FlowCollector<List<RecyclerItem>> {

            override suspend fun emit(value: List<RecyclerItem>) {
                // Clearing first makes each emission a full replacement rather than an append. An
                // empty list leaves the container with no children.
                binding.contentLayout.removeAllViews()
                value.forEach {
                    // Only DmTextItem.State and PromoQrCodeCardItem.State produce views; every
                    // other item type maps to null and is skipped. For example, a list of text, QR
                    // card and some other item yields two children, text first.
                    val view = when (it) {
                        is DmTextItem.State -> {
                            // requireContext throws IllegalStateException if the fragment is not
                            // attached at the time of emission.
                            DmTextItemView(fragment.requireContext()).apply {
                                bindState(it)
                            }
                        }
                        is PromoQrCodeCardItem.State -> {
                            PromoQrCodeCardItemView(fragment.requireContext()).apply {
                                bindState(it)
                            }
                        }
                        else -> null
                    }

                    // New views are appended one at a time, so the children keep the order of the
                    // emitted list.
                    view?.let { binding.contentLayout.addView(it) }
                }
            }
        }
    }
}
