package com.melvilor.recycli.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * The list adapter of the app: shows [RecyclerItem]s through the registered binders, diffing
 * each new list against the shown one. A paged list ([InfinityState]) gets its loading or error
 * row at the end, and asks [OperationsCallBack.loadRange] for the next page once its last item
 * is bound.
 */
open class RecyclerAdapter(
    private var infinityCallbacks: OperationsCallBack? = null,
    private var bottomLoading: BottomLoading? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Loads a page of a paged list: the next one when the end is reached, a failed one again on retry. */
    interface OperationsCallBack {
        fun loadRange(curPage: Int)
    }

    /** Told when the view of the item with its id enters or leaves the window. */
    interface AttachListener {
        fun onViewAttachedToWindow()
        fun onViewDetachedFromWindow()
    }

    /** Told once, when the view of the item with its id first enters the window. */
    interface FirstAppearanceListener {
        fun onFirstAppearance(recyclerItem: RecyclerItem)
    }

    private var shownItems: List<RecyclerItem> = emptyList()

    /** The rows shown, the paging row included; setting it is [bindState] of a plain list. */
    var items: List<RecyclerItem>
        get() = shownItems
        set(value) = bindState(value)

    private val baseAdapter = RecyclerBaseAdapter { position -> items[position] }
    private val diffCallback = RecyclerDiffCallback()
    private var infinityState: InfinityState? = null
    private var nextPageRequested = false
    private var attachListeners: Map<String, AttachListener>? = null
    private val firstAppearanceListeners = mutableMapOf<String, FirstAppearanceListener>()
    private var recyclerView: RecyclerView? = null
    private var pendingState: (() -> Unit)? = null

    fun setInfinityCallbacks(callbacks: OperationsCallBack?) {
        infinityCallbacks = callbacks
    }

    fun setBottomLoading(bottomLoading: BottomLoading?) {
        this.bottomLoading = bottomLoading
    }

    fun setAttachListeners(listeners: Map<String, AttachListener>?) {
        attachListeners = listeners
    }

    fun addFirstAppearanceListeners(listeners: Map<String, FirstAppearanceListener>) {
        firstAppearanceListeners.putAll(listeners)
    }

    fun bindState(items: List<RecyclerItem>) = takeState {
        infinityState = null
        submit(items)
    }

    fun bindState(state: InfinityState) = takeState {
        infinityState = state
        nextPageRequested = false
        val bottomItem = bottomLoading?.provideItem(state.status) {
            infinityCallbacks?.loadRange(state.page)
        }
        submit(if (bottomItem == null) state.items else state.items + bottomItem)
    }

    /**
     * Takes a bound state at once, or after the layout when the list is computing one (a list in layout can't
     * take a new state, as in [onBindViewHolder]): the last state bound wins.
     */
    private fun takeState(take: () -> Unit) {
        val recycler = recyclerView
        if (recycler == null || !recycler.isComputingLayout) {
            pendingState = null
            take()
            return
        }
        if (pendingState == null) recycler.post { pendingState?.let { pendingState = null; takeState(it) } }
        pendingState = take
    }

    fun bindAction(action: RecyclerAction) {
        val recycler = recyclerView ?: return
        when (action) {
            is RecyclerAction.SearchFocusAction -> {
                val position = items.indexOfFirst { it.provideId() == action.item.provideId() }
                if (position >= 0) recycler.scrollToPosition(position)
            }
            is RecyclerAction.RecyclerScrollAction ->
                if (action.smooth) recycler.smoothScrollToPosition(action.position)
                else recycler.scrollToPosition(action.position)
        }
    }

    fun getItemOrNull(position: Int): RecyclerItem? = items.getOrNull(position)

    private fun submit(newItems: List<RecyclerItem>) {
        diffCallback.old = shownItems
        diffCallback.aNew = newItems.toList()
        val diff = DiffUtil.calculateDiff(diffCallback)
        shownItems = diffCallback.aNew
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = baseAdapter.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        baseAdapter.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        baseAdapter.onBindViewHolder(holder, position)
        val state = infinityState ?: return
        if (!nextPageRequested && !state.isLastPage && state.status == InfinityState.Status.IDLE &&
            position >= state.items.size - 1
        ) {
            nextPageRequested = true
            // Posted: the callback may bind a new state, which a list in layout can't take.
            holder.itemView.post { infinityCallbacks?.loadRange(state.page + 1) }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val item = items.getOrNull(holder.bindingAdapterPosition) ?: return
        attachListeners?.get(item.provideId())?.onViewAttachedToWindow()
        firstAppearanceListeners.remove(item.provideId())?.onFirstAppearance(item)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val item = items.getOrNull(holder.bindingAdapterPosition) ?: return
        attachListeners?.get(item.provideId())?.onViewDetachedFromWindow()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }
}
