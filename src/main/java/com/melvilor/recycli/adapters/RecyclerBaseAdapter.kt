/*
 * Turns each item into a view type and a view through the registry's table of state keys.
 * getItemViewType gives an item the view type of its key's wrapper; onCreateViewHolder maps that
 * type back to a wrapper and asks its binder with the binder's own type; onBindViewHolder hands
 * the binder the key and the item. Items come from itemAt, so positions follow the owning
 * adapter's list.
 */
package com.melvilor.recycli.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Creates and binds the view of the item at each position through the registered binders. */
class RecyclerBaseAdapter(private val itemAt: (Int) -> RecyclerItem) {

    fun getItemViewType(position: Int): Int {
        val item = itemAt(position)
        // An unknown key throws in debug builds and otherwise gets -1, which no wrapper has.
        return stateToBindersWrapped[stateKey(item)]?.viewType
            ?: if (RecyclerBinderRegistry.isDebug) {
                throw IllegalStateException("No RecyclerBinder for ${stateKey(item)}")
            } else {
                NO_VIEW_TYPE
            }
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A type that no wrapper has, such as -1, gets an empty placeholder view.
        val wrapper = stateToBindersWrapped.values.firstOrNull { it.viewType == viewType }
            ?: return object : RecyclerView.ViewHolder(View(parent.context)) {}
        return wrapper.binder.onCreateViewHolder(parent, wrapper.binderViewType)
    }

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemAt(position)
        val key = stateKey(item)
        // An unknown key binds nothing.
        stateToBindersWrapped[key]?.binder?.onBindViewHolder(holder, position, key, item)
    }

    companion object {
        private const val NO_VIEW_TYPE = -1

        val stateToBindersWrapped: Map<String, BinderWrapper>
            get() = RecyclerBinderRegistry.stateToBindersWrapped()

        /**
         * For example, an item of class a.Foo with no view class gives "a.Foo#default".
         */
        fun stateKey(item: RecyclerItem): String =
            item.javaClass.keyName() + "#" + (item.withView()?.keyName() ?: "default")

        /**
         * A class without a canonical name keeps its binary name with '$' made '.', so "a.B$1"
         * becomes "a.B.1".
         */
        private fun Class<*>.keyName(): String = canonicalName ?: name.replace('$', '.')
    }
}
