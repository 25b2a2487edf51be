package ru.melvilor.dmbonus.basepresentation.dialog_search

import android.view.View
import ru.melvilor.dmbonus.domain.cart.model.CartLabelsModel

/**
 * Holds only companion helpers; an instance carries no state.
 */
class SearchMapper() {

    companion object {
        fun createBinding(view: View) = SearchDialogFragment.bindView(view)

        // Falls back to the name when the title is empty
        fun createName(labels: CartLabelsModel): String? = labels.title.ifEmpty { labels.name }
    }
}
