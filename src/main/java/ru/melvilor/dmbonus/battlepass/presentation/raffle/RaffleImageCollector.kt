/*
 * Loads each value from the flow into the ImageView with the uikit load extension while the
 * owner's lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.load
import kotlinx.coroutines.flow.Flow

class RaffleImageCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val images: Flow<Any?>,
    private val imageView: ImageView
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            // Every emission, null included, is passed on unchanged; this collector filters and
            // skips nothing.
            images.collect {
                imageView.load(it)
            }
        }
    }
}
