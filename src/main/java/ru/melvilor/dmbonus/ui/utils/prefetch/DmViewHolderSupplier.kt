package ru.melvilor.dmbonus.ui.utils.prefetch

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import vivid.money.prefetchviewpool.core.ViewHolderSupplier

/**
 * Поставщик ViewHolder'ов используемый в прелоаде.
 * Создание ViewHolder'ов выполняется в пуле с фиксированным числом потоков.
 *
 * @param context The Context the views are associated with.
 * @param numberThreads Кол-во потоков в пуле.
 * @param viewHolderProducer Callback для создания ViewHolder'ов. Возвращает ViewHolder по родительскому контейнеру и типу View.
 */
class DmViewHolderSupplier(
    context: Context,
    numberThreads: Int,
    viewHolderProducer: (parent: ViewGroup, viewType: Int) -> RecyclerView.ViewHolder
) : ViewHolderSupplier(context, viewHolderProducer) {

    /**
     * Threads are created on first submit, so start() has nothing to do. Executors throws
     * IllegalArgumentException when numberThreads is below 1.
     */
    private val executorService: ExecutorService = Executors.newFixedThreadPool(numberThreads)

    override fun enqueueItemCreation(viewType: Int) {
        // createItem runs on a pool thread, never on the caller's thread.
        executorService.submit {
            createItem(viewType)
        }
    }

    override fun start() {
        // Ничего делать не нужно.
    }

    override fun stop() {
        // Queued creations still finish. Any enqueue after this is rejected with
        // RejectedExecutionException.
        executorService.shutdown()
    }

}
