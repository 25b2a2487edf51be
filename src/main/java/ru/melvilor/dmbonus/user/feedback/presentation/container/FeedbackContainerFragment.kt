/*
 * Shows one page of questions from the feedback poll in a RecyclerView that is built in code. Its
 * FeedbackViewModel comes from a Hilt assisted factory, which is given the rules delegate of the
 * parent fragment's UserFeedbackPollViewModel, so the page and the dialog share the same
 * logical-condition state. onViewCreated sets up the list, then collects the index, items and
 * scroll flows while the view is at least STARTED, and only then calls start(). onDestroyView
 * calls onStop() and drops the list reference.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.UserFeedbackPollViewModel
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * Контейнер вопросов анкеты обратной связи.
 * [FeedbackContainerFragment.onCreateView] -> [FeedbackContainerFragment.onViewCreated] -> [FeedbackViewModel.start]
 */
class FeedbackContainerFragment : FeedbackContainerBaseFragment() {

    /**
     * Created in onViewCreated. The items collector binds each new question list through it.
     */
    var adapter: RecyclerAdapter? = null

    public override var recyclerView: RecyclerView? = null

    // ViewModel родительского фрагмента, из которой берётся делегат логических условий
    val dialogViewModelLazy = viewModels<UserFeedbackPollViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * The extras callback runs when the value is first read. That read also reads
     * dialogViewModelLazy, so requireParentFragment() must succeed at that moment. The parent's
     * delegate becomes the assisted constructor argument.
     */
    val viewModelLazy = viewModels<FeedbackViewModel>(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<FeedbackViewModel.FeedbackViewModelFactory> { factory ->
                factory.create(dialogViewModelLazy.value.logicalConditionsDelegate)
            }
        }
    )

    override val screenName get() = Analytics.ScreenName.UserFeedbackContainerFragment

    override val viewModel get() = viewModelLazy.value

    override val defaultBackgroundColor: Int? get() = null

    /**
     * onStop() runs before super so the view model cancels its delegate collection and removes the
     * clear-focus key while the view is going away. Nulling recyclerView makes the safe-call
     * scrolls in the collectors do nothing afterwards.
     */
    override fun onDestroyView() {
        viewModel.onStop()
        recyclerView = null
        super.onDestroyView()
    }

    /**
     * clipToPadding = false lets rows scroll into the padded area instead of being cut at the
     * padding edge.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setPaddingOrSkip(DpRectPresets.presetRect147)
            clipToPadding = false
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view as RecyclerView).run {
            this@FeedbackContainerFragment.adapter = RecyclerAdapter()
            this.adapter = this@FeedbackContainerFragment.adapter
            layoutManager = LinearLayoutManager(context)
            // With no item animator, each list that bindState swaps in appears without change
            // animations.
            itemAnimator = null
            this@FeedbackContainerFragment.recyclerView = this
        }

        with(viewModel) {
            val indexOwner = viewLifecycleOwner
            indexOwner.lifecycleScope.launch {
                indexOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Index 0 equals DEFAULT_INDEX, so no scroll happens. For any other index the
                    // list jumps to the first text-field row. If there is no such row,
                    // indexOfFirst gives -1, which is coerced to 0, so it jumps to the top. A null
                    // items value also skips the scroll.
                    index.filterNotNull().collect { formIndex ->
                        if (formIndex == FeedbackViewModel.DEFAULT_INDEX) return@collect
                        val components = items.value ?: return@collect
                        recyclerView?.scrollToPosition(
                            components.indexOfFirst { it.content is TextFieldItem.State }.coerceAtLeast(0)
                        )
                    }
                }
            }

            val itemsOwner = viewLifecycleOwner
            itemsOwner.lifecycleScope.launch {
                itemsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // filterNotNull skips the initial null that the view model holds until a page
                    // is loaded.
                    items.filterNotNull().collect { components ->
                        adapter?.bindState(components)
                    }
                }
            }

            val scrollOwner = viewLifecycleOwner
            scrollOwner.lifecycleScope.launch {
                scrollOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // scrollEvents replays its last value, so a collector that restarts after
                    // STOPPED scrolls again to the most recent highlighted position.
                    scrollEvents.collect {
                        recyclerView?.scrollToPosition(it)
                    }
                }
            }

            // The page of the dialog's poll at this container's index fills the list.
            val pageOwner = viewLifecycleOwner
            pageOwner.lifecycleScope.launch {
                PollSelectionCollector(pageOwner, Lifecycle.State.STARTED, index.filterNotNull(), this@FeedbackContainerFragment).collect()
            }

            // start() runs before the collectors reach STARTED. Index and items are state flows
            // and scroll events replay one value, so whatever start() and updateItems produce
            // early is still delivered.
            start()
        }

    }
}
