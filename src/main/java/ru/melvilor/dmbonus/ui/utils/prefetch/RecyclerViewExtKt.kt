@file:JvmName("RecyclerViewExtKt")

package ru.melvilor.dmbonus.ui.utils.prefetch

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import vivid.money.prefetchviewpool.core.PrefetchViewPool

/**
 * Extension метод на RecyclerView. Создает @PrefetchViewPool для RecyclerView.
 *
 * @param numberThreads кол-во потоков в пуле.
 * @param viewHolderProducer callback ручного создания ViewHolder'ов если не используется стандартное создание ViewHolder'ов RecyclerView адаптера.
 * @param builder Функция настройки созданного пула.
 *
 * @return Созданный PrefetchViewPool
 */
fun RecyclerView.setupWithPrefetchViewPool(
    numberThreads: Int,
    defaultMaxRecycledViews: Int = 5,
    viewHolderProducer: (parent: ViewGroup, viewType: Int) -> RecyclerView.ViewHolder = adapter?.run {
        { parent: ViewGroup, viewType: Int ->
            createViewHolder(parent, viewType)
        }
    } ?: throw IllegalArgumentException("You have to set RecyclerView's adapter first"),
    builder: PrefetchViewPool.() -> Unit = {}
): PrefetchViewPool {
    // The default producer is evaluated at call time. It throws only when the caller omits it and
    // no adapter is set yet.
    val supplier = DmViewHolderSupplier(
        context = context,
        numberThreads = numberThreads,
        viewHolderProducer = viewHolderProducer
    )
    val pool = PrefetchViewPool(supplier, defaultMaxRecycledViews)
    // The builder configures the pool before it is attached to the RecyclerView.
    pool.builder()
    (recycledViewPool as? PrefetchViewPool)?.clear()
    // The old pool was cleared above only if it was a PrefetchViewPool. Any other pool is replaced
    // as is.
    setRecycledViewPool(pool)
    return pool
}
