// Stand-in for the prefetch view pool library (vivid.money.prefetchviewpool), which no registry
// serves: a recycled view pool that creates view holders ahead of time through a supplier and
// keeps them for the list that uses the pool. Written from its callers in ui/utils/prefetch and
// the main page.
package vivid.money.prefetchviewpool.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** Creates view holders of a view type off the list's layout pass; subclasses choose the thread. */
abstract class ViewHolderSupplier(
    context: Context,
    private val viewHolderProducer: (parent: ViewGroup, viewType: Int) -> RecyclerView.ViewHolder
) {
    private val parent = FrameLayout(context)
    private val mainHandler = Handler(Looper.getMainLooper())
    internal var onItemCreated: ((RecyclerView.ViewHolder) -> Unit)? = null

    abstract fun start()

    abstract fun stop()

    protected abstract fun enqueueItemCreation(viewType: Int)

    internal fun enqueue(viewType: Int) = enqueueItemCreation(viewType)

    /** Creates one holder of the type and hands it to the pool on the main thread. */
    protected fun createItem(viewType: Int) {
        val holder = viewHolderProducer(parent, viewType)
        mainHandler.post { onItemCreated?.invoke(holder) }
    }
}

class PrefetchViewPool(
    private val supplier: ViewHolderSupplier,
    private val defaultMaxRecycledViews: Int
) : RecyclerView.RecycledViewPool() {

    init {
        supplier.onItemCreated = { putRecycledView(it) }
        supplier.start()
    }

    /** Keeps up to count holders of the type and creates those the pool still lacks. */
    fun setPrefetchedViewsCount(viewType: Int, count: Int): PrefetchViewPool {
        setMaxRecycledViews(viewType, maxOf(count, defaultMaxRecycledViews))
        repeat(count - getRecycledViewCount(viewType)) { supplier.enqueue(viewType) }
        return this
    }

    /** Stops creating holders and drops those kept. */
    fun terminate() {
        supplier.onItemCreated = null
        supplier.stop()
        clear()
    }
}
