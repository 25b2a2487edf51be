/*
 * Builds AttachCallbacks; any callback left out defaults to null and is then skipped.
 */
package ru.melvilor.dmbonus.utils

object AttachCallbacksFactory {

	fun create(
		onAttach: (() -> Unit)? = null,
		onDetach: (() -> Unit)? = null
	): AttachCallbacks = AttachCallbacks(onAttach, onDetach)
}
