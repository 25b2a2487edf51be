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
import ru.melvilor.dmbonus.cabinet.presentation.main.CabinetMainActionHandler
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.setBottomPaddingListener
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.orderdetail.databinding.OrderDetailToolbarBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.utils.ObserverRegistry
import ru.melvilor.dmbonus.zoo.R

class ReasonOrderCancellationFragment: CancellationBaseFragment(), ViewMarker {

  override val layoutRes = R.layout.fragment_reason_order_cancellation
  override val screenName = Analytics.ScreenName.ReasonOrderCancellation

  override val defaultBackgroundColor: Int = R.color.base_light4

  override val viewModel: ReasonOrderCancellationViewModel by viewModels()

  private val bindingLazy = viewBindingLazy(CancellationReasonsBindingFactory())

  fun getBinding(): OrderDetailToolbarBinding = bindingLazy.value

  internal val adapter: RecyclerAdapter by fragmentLazy(CancellationAdapterFactory())

  private val backHandler = CabinetMainActionHandler(this, 1)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The view model is started only when arguments exist. Without them start is never called.
    arguments?.let { viewModel.start(it) }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    val safeTopInset = view.getSafeTopInset()
    val bottomInset = view.getNavigationBarBottomInset()
    // Only the top padding changes, so the app bar sits below the status bar while its other
    // paddings stay.
    getBinding().cancellationReasonsAppbarLayout.setPadding(
      getBinding().cancellationReasonsAppbarLayout.paddingLeft,
      safeTopInset,
      getBinding().cancellationReasonsAppbarLayout.paddingRight,
      getBinding().cancellationReasonsAppbarLayout.paddingBottom
    )
    view.setBottomPaddingListener(BottomPaddingInsetsListener(bottomInset))
    initObservables()
  }

  override fun onDestroyView() {
    // Runs before super while the view still exists.
    hideKeyboard()
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    // The back handler is registered only between onStart and onStop, so a stopped screen does not
    // react to back.
    ObserverRegistry.addObserver(backHandler)
  }

  override fun onStop() {
    super.onStop()
    hideKeyboard()
    ObserverRegistry.removeObserver(backHandler)
  }

  private fun initView() {
    getBinding().cancellationReasonsAppbarLayout.initOffsetListener(getBinding().toolbarView, getBinding().textView)
    (getBinding().recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    getBinding().recyclerView.adapter = adapter
  }

  private fun initObservables() {
    // Every collector below runs only while the view lifecycle is at least STARTED.
    val state = Lifecycle.State.STARTED

    val toolbarStateFlow = viewModel.toolbarStateFlow.asStateFlow()
    val toolbarView = getBinding().toolbarView
    // The view lifecycle is used so collection ends with the view, whose bindings become unusable
    // after onDestroyView.
    val toolbarOwner = viewLifecycleOwner
    toolbarOwner.lifecycleScope.launch {
      toolbarOwner.repeatOnLifecycle(state) {
        toolbarStateFlow.collect { toolbarView.bindState(it) }
      }
    }

    val requestStateFlow = viewModel.requestStateFlow
    val requestOwner = viewLifecycleOwner
    requestOwner.lifecycleScope.launch {
      requestOwner.repeatOnLifecycle(state) {
        requestStateFlow.collect { getBinding().progressErrorView.bindState(it) }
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
        // The list is disabled while loadingFlow emits true.
        loadingFlow.collect { getBinding().recyclerView.isEnabled = !it }
      }
    }

    val eventsFlow = viewModel.eventsFlow
    val eventsOwner = viewLifecycleOwner
    eventsOwner.lifecycleScope.launch {
      eventsOwner.repeatOnLifecycle(state) {
        // The event value is ignored, and any event only hides the keyboard.
        eventsFlow.collect { hideKeyboard() }
      }
    }

    val selectedReasonFlow = viewModel.selectedReasonFlow
    val button = getBinding().cancellationReasonsBtn
    val buttonOwner = viewLifecycleOwner
    buttonOwner.lifecycleScope.launch {
      // This call suspends for the whole view lifetime, so it needs its own coroutine.
      ButtonStateBinder(buttonOwner, state, selectedReasonFlow, button)
    }
  }

}
