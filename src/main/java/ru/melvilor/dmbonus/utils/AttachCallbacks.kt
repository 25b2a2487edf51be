/*
 * Adapts two optional lambdas to RecyclerAdapter.AttachListener; a null lambda makes that event do
 * nothing.
 */
package ru.melvilor.dmbonus.utils

import com.melvilor.recycli.adapters.RecyclerAdapter

class AttachCallbacks(val onAttach: (() -> Unit)?, val onDetach: (() -> Unit)?) : RecyclerAdapter.AttachListener {

	override fun onViewAttachedToWindow() {
		onAttach?.invoke()
	}

	override fun onViewDetachedFromWindow() {
		onDetach?.invoke()
	}
}
