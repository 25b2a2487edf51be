/*
 * Feeds suggestion lists from a flow into the fragment's adapter and shows or hides the suggestion
 * title and list views. Collection runs only while the owner's lifecycle is at least the given
 * state and restarts each time it comes back to it.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.databinding.AuthTextFieldListBinding
import kotlinx.coroutines.flow.Flow

internal class SuggestStateCollector(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val suggestFlow: Flow<List<*>>,
        private val viewModel: BonusEnterFragment,
        private val binding: AuthTextFieldListBinding
) {

    suspend fun collect() = owner.repeatOnLifecycle(state) {
        suggestFlow.collect(SuggestStateEmitter(viewModel, binding))
    }

    class SuggestStateEmitter(
            private val viewModel: BonusEnterFragment,
            private val binding: AuthTextFieldListBinding
    ) : FlowCollector<List<*>> {
        override suspend fun emit(value: List<*>) {
            // An empty list counts as no suggestions: the adapter is not rebound and keeps its old
            // items, and both views go GONE. A list of, say, three items is bound and both views
            // become VISIBLE.
            val suggest = if (value.isEmpty()) null else value
            suggest?.let {
                viewModel.adapter.bindState(it)
            }
            binding.authBonusEnterSuggestTitleView.visibility = if (suggest == null) View.GONE else View.VISIBLE
            binding.authBonusEnterSuggestListView.visibility = if (suggest == null) View.GONE else View.VISIBLE
        }
    }
}
