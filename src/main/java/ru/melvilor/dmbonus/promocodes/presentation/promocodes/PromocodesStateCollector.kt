/*
 * Collects app bar states while the lifecycle owner is at least minState, passing each one to a
 * PromocodesTitleCollector that updates the layout.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.promocodes.databinding.PromoCodesListBinding
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import kotlinx.coroutines.flow.Flow

class PromocodesStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<AppbarV2Item.State>,
    private val binding: PromoCodesListBinding
) {

    suspend fun collect() {
        // Collection stops when the owner drops below minState and restarts when it returns.
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect(
                PromocodesTitleCollector(binding)
            )
        }
    }
}
