package ru.melvilor.dmbonus.reviews.presentation.myquestions.container

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R

/**
 * The profile's "questions and answers": the user's questions and the questions they answered, in
 * two tabs (MyQuestionsPagerAdapter, titled by TabConfigurator, counted by TabCountsCollector).
 * Opened with KEY_ARGS true, it shows the answers tab.
 */
class MyQuestionsContainerFragment : HiltContainerBase() {

    override val screenName get() = Analytics.ScreenName.MyQuestionsAndAnswersContainerFragment

    override val defaultBackgroundColor: Int? = R.color.surface_secondary

    override val layoutRes: Int? = R.layout.my_questions_and_answers_container

    override val viewModel: MyQuestionsViewModel by viewModels()

    val binding by viewBindingLazy { MyQuestionsAndAnswersBinder()(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.start(requireArguments(), savedInstanceState)
        binding.appBar.initOffsetListener(binding.toolbar, binding.title)

        binding.pager.adapter = MyQuestionsPagerAdapter(childFragmentManager, lifecycle)
        TabLayoutMediator(binding.tabs, binding.pager, TabConfigurator(this)).attach()

        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            TabCountsCollector(owner, Lifecycle.State.STARTED, viewModel.tabCounts, this@MyQuestionsContainerFragment).collect()
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.toolbarState.collect { state -> state?.let { binding.toolbar.bindState(it) } }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The answers tab asked for by the arguments; set after the pager's pending layout.
                viewModel.requestedTab.collect { tab -> tab?.let { binding.pager.post { binding.pager.currentItem = it } } }
            }
        }
    }
}
