package ru.melvilor.dmbonus.utils

import ru.melvilor.dmbonus.catalog.presentation.categorypage.RecommendationsViewCallback

object AttachCallbacksFactory {

	/**
	 * Both callbacks default to null, which gives attach and detach handling that does nothing.
	 */
	fun create(
		onAttach: (() -> Unit)? = null,
		onDetach: RecommendationsViewCallback? = null
	): AttachCallbacks = AttachCallbacks(onAttach, onDetach)
}
