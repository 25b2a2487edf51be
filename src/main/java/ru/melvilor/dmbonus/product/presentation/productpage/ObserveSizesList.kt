/*
 * Binds the sizes list to a lifecycle. Each time the owner reaches the given state, a fresh
 * collectSizesList run starts on the flow, updating the title views and the adapter. It is
 * cancelled when the owner falls below that state, and the whole call suspends until the lifecycle
 * is destroyed.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.melvilor.recycli.adapters.RecyclerAdapter

import kotlinx.coroutines.flow.Flow

suspend fun <T> LifecycleOwner.observeSizesList(
    state: Lifecycle.State,
    sizes: Flow<T>,
    f: ProductPageFragment,
    ruSizeTitle: TextView,
    sizeTitle: TextView,
    sizeManufacturerTitle: TextView,
    sizesAdapter: RecyclerAdapter
) = repeatOnLifecycle(state = state) {
    sizes.collectSizesList(
        f = f,
        ruSizeTitle = ruSizeTitle,
        sizeTitle = sizeTitle,
        sizeManufacturerTitle = sizeManufacturerTitle,
        sizesAdapter = sizesAdapter
    )
}
