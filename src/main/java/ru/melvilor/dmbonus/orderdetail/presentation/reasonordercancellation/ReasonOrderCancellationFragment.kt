/*
 * Shows the order cancellation reasons with a collapsing toolbar, a full-screen progress view and
 * an action button, all driven by flows from ReasonOrderCancellationViewModel. The fragment
 * arguments go to the view model once, in onCreate. onViewCreated sets up the list and insets
 * before it starts the collectors. Each collector runs on the view lifecycle and only while that
 * lifecycle is at least STARTED, so nothing is bound after onDestroyView or while the fragment is
 * stopped. The back handler is registered with ObserverRegistry only between onStart and onStop.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.setInsetsListener
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.orderdetail.databinding.OrderDetailToolbarBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.ObserverRegistry
import ru.melvilor.dmbonus.zoo.R

class ReasonOrderCancellationFragment: CancellationBaseFragment(), ViewMarker {

  override val layoutRes = R.layout.fragment_reason_order_cancellation
  override val screenName = Analytics.ScreenName.ReasonOrderCancellation

  override val defaultBackgroundColor: Int = R.color.base_light4

  /**
   * Scoped to the fragment rather than its view, so the instance started in onCreate is the same
   * one the collectors read after the view is recreated.
   */
  override val viewModel: ReasonOrderCancellationViewModel by viewModels()

  private val bindingLazy = viewBindingLazy(CancellationReasonsBindingFactory())

  val binding: OrderDetailToolbarBinding get() = bindingLazy.value

  internal val adapter: RecyclerAdapter by fragmentLazy { RecyclerAdapter() }

  // Keyboard shown: collapse the app bar; hidden: drop the focus with the keyboard.
  private val backHandler: (Boolean) -> Unit = { isStateExpand ->
    if (!isStateExpand) hideKeyboard() else binding.appBarLayout.setExpanded(false, true)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without arguments, start is never called on the view model.
    arguments?.let { viewModel.start(it) }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    // The top inset replaces only the app bar's top padding, and its other paddings are kept; the
    // bottom inset is handed to the insets listener instead.
    val safeTopInset = view.getSafeTopInset()
    val bottomInset = view.getNavigationBarBottomInset()
    binding.appBarLayout.setPadding(
      binding.appBarLayout.paddingLeft,
      safeTopInset,
      binding.appBarLayout.paddingRight,
      binding.appBarLayout.paddingBottom
    )
    view.setInsetsListener(BottomPaddingInsetsListener(bottomInset))
    initObservables()
  }

  override fun onDestroyView() {
    // Runs before super.onDestroyView, while the view is still in place.
    hideKeyboard()
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    // Paired with the removal in onStop, so the handler reacts only while the fragment is started.
    ObserverRegistry.addObserver(backHandler)
  }

  override fun onStop() {
    super.onStop()
    hideKeyboard()
    ObserverRegistry.removeObserver(backHandler)
  }

  private fun initView() {
    binding.appBarLayout.initOffsetListener(binding.toolbarView, binding.textView)
    (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    binding.recyclerView.adapter = adapter
  }

  private fun initObservables() {
    // The one minimum lifecycle state shared by every collector below.
    val state = Lifecycle.State.STARTED

    val toolbarStateFlow = viewModel.toolbarStateFlow.asStateFlow()
    val toolbarView = binding.toolbarView
    val toolbarOwner = viewLifecycleOwner
    toolbarOwner.lifecycleScope.launch {
      toolbarOwner.repeatOnLifecycle(state) {
        // Null toolbar states are skipped, so the last bound state stays on screen.
        toolbarStateFlow.collect { it?.let(toolbarView::bindState) }
      }
    }

    val requestStateFlow = viewModel.requestStateFlow
    val requestOwner = viewLifecycleOwner
    requestOwner.lifecycleScope.launch {
      requestOwner.repeatOnLifecycle(state) {
        requestStateFlow.collect {
          // Every state other than Progress hides the indicator.
          binding.progressFullView.visibility = if (it is RequestState.Progress) View.VISIBLE else View.GONE
        }
      }
    }

    val reasonsFlow = viewModel.reasonsFlow
    val reasonsOwner = viewLifecycleOwner
    reasonsOwner.lifecycleScope.launch {
      reasonsOwner.repeatOnLifecycle(state) {
        reasonsFlow.collect { adapter.bindState(it) }
      }
    }

    val loadingFlow = viewModel.loadingFlow
    val loadingOwner = viewLifecycleOwner
    loadingOwner.lifecycleScope.launch {
      loadingOwner.repeatOnLifecycle(state) {
        // The list is disabled while loading emits true and enabled again on false.
        loadingFlow.collect { binding.recyclerView.isEnabled = !it }
      }
    }

    val eventsFlow = viewModel.eventsFlow
    val eventsOwner = viewLifecycleOwner
    eventsOwner.lifecycleScope.launch {
      eventsOwner.repeatOnLifecycle(state) {
        // Each event only dismisses the keyboard; its value is not read.
        eventsFlow.collect { hideKeyboard() }
      }
    }

    val selectedReasonFlow = viewModel.selectedReasonFlow
    val button = binding.buttonView
    val buttonOwner = viewLifecycleOwner
    buttonOwner.lifecycleScope.launch {
      // ButtonStateBinder suspends inside this coroutine, so the button collector is cancelled
      // together with the view lifecycle scope.
      ButtonStateBinder(buttonOwner, state, selectedReasonFlow, button)
    }
  }

}
