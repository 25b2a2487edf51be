/*
 * Collects this flow through a SizesListCollector built from the fragment, the three size title
 * views and the adapter, suspending until the flow ends or the coroutine is cancelled.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.widget.TextView

import com.melvilor.recycli.adapters.RecyclerAdapter

import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.collectSizesList(
    f: ProductPageFragment,
    ruSizeTitle: TextView,
    sizeTitle: TextView,
    sizeManufacturerTitle: TextView,
    sizesAdapter: RecyclerAdapter
) = collect(
    SizesListCollector(
        f = f,
        ruSizeTitle = ruSizeTitle,
        sizeTitle = sizeTitle,
        sizeManufacturerTitle = sizeManufacturerTitle,
        sizesAdapter = sizesAdapter
    )
)
