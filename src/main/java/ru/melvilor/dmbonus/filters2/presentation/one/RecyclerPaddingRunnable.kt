/*
 * Sets the recycler's bottom padding to the button container's height, or zero when hidden, then
 * shows or hides the container.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import androidx.core.view.isGone
import ru.melvilor.dmbonus.ext.setPaddingOrKeep

class RecyclerPaddingRunnable(
    private val fragment: FiltersOneFragment,
    private val hidden: Boolean
): Runnable {
    override fun run() {
        val buttonContainer = fragment.binding.mainButton
        val recyclerView = fragment.binding.recyclerView

        recyclerView.setPaddingOrKeep(
            bottom = if (hidden) 0 else buttonContainer.height
        )

        buttonContainer.isGone = hidden
    }
}
