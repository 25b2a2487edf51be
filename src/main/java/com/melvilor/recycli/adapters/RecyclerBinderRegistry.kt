package com.melvilor.recycli.adapters

/**
 * The binders of the app, set once at start. Each list finds the view of an item through them,
 * in this order; view types are numbered across all of them.
 */
object RecyclerBinderRegistry {

    /** When true, an item that no binder knows fails at once instead of showing an empty row. */
    var isDebug: Boolean = false

    var binders: MutableList<Class<out RecyclerBinder>> = mutableListOf()
        set(value) {
            field = value
            wrapped = null
        }

    private var wrapped: Map<String, BinderWrapper>? = null

    internal fun stateToBindersWrapped(): Map<String, BinderWrapper> =
        wrapped ?: buildWrapped().also { wrapped = it }

    private fun buildWrapped(): Map<String, BinderWrapper> {
        val result = HashMap<String, BinderWrapper>()
        var offset = 0
        binders.forEach { binderClass ->
            val binder = binderClass.getDeclaredConstructor().newInstance()
            val map = binder.stateToIndexMap
            map.forEach { (key, index) ->
                result.putIfAbsent(key, BinderWrapper(offset + index, index, binder))
            }
            offset += (map.values.maxOrNull() ?: -1) + 1
        }
        return result
    }
}

/** A state key's view type in all lists ([viewType]) and in its own [binder] ([binderViewType]). */
class BinderWrapper(val viewType: Int, val binderViewType: Int, val binder: RecyclerBinder)
