/*
 * Base fragment that gets its typed view model from the hosting RedirectActivity's factory,
 * inflates a view binding and reports lifecycle steps to the view model. Dependencies are set up
 * before attach, the view model in onCreate, the binding in onCreateView and insets handling in
 * onViewCreated. Subclass hooks run in this order: onViewInflated, then onViewBound, then
 * onAfterViewCreated. If the activity has no factory, a registered merchant callback gets an error
 * result and the activity is finished.
 */
package spay.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import spay.sdk.RedirectActivity
import spay.sdk.api.MerchantError
import spay.sdk.api.PaymentResult

/**
 * Базовый Фрагмент с типизированной VM
 */
internal abstract class BaseViewModelFragment<VM : BaseViewModel, B : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView from createBinding and stays null until then.
     */
    var binding: B? = null
    lateinit var userIdManager: UserIdManager
    lateinit var viewModel: VM

    abstract fun initDependencies()

    open fun createBinding(): B? = null

    /**
     * initDependencies runs before super.onAttach, so subclass dependencies such as userIdManager
     * are in place before onCreate uses them.
     */
    final override fun onAttach(context: Context) {
        initDependencies()
        super.onAttach(context)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the factory is null, viewModel is never assigned and the else branch reports an error
        // and closes the activity.
        if ((requireActivity() as RedirectActivity).viewModelFactory != null) {
            viewModel = ViewModelProvider(
                this,
                (requireActivity() as RedirectActivity).viewModelFactory
                    ?: throw UninitializedPropertyAccessException("lateinit property viewModelFactory has not been initialized"),
            )[viewModelClass]
            viewModel.handleLifecycleEvent(ScreenCreated)
        } else {
            // The callback runs only if AppGlobals.sharedConfig holds one, and userIdManager must
            // already be initialized for this call.
            AppGlobals.sharedConfig?.let {
                it(PaymentResult.Error(userIdManager.getUserId(), "000000000000", MerchantError.UnexpectedError("Ошибка внутренних компонентов SPaySdk")))
            }
            (requireActivity() as RedirectActivity).finish()
        }
    }

    /**
     * Subclasses must override createBinding to return a non-null binding, because the default
     * null makes this throw BindingErrors.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding()
        val view = binding?.root ?: throw BindingErrors
        // Runs after binding is assigned, so subclasses can start collecting state here.
        onViewInflated()

        return view
    }

    open fun onViewInflated() = Unit

    final override fun onDestroy() {
        super.onDestroy()
        // viewModel is unset only after the no-factory branch of onCreate, and in that case the
        // activity is finished again.
        if (::viewModel.isInitialized) {
            viewModel.handleLifecycleEvent(ScreenDestroyed)
        } else {
            requireActivity().finish()
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.handleLifecycleEvent(ScreenPaused)
    }

    override fun onResume() {
        super.onResume()
        viewModel.handleLifecycleEvent(ScreenResumed)
    }

    override fun onStart() {
        super.onStart()
        viewModel.handleLifecycleEvent(ScreenStarted)
    }

    override fun onStop() {
        super.onStop()
        viewModel.handleLifecycleEvent(ScreenStopped)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Insets handling is attached to the binding root before the subclass hooks run.
        ViewCompat.setOnApplyWindowInsetsListener(binding?.root ?: throw BindingErrors,InsetsListener())
        onViewBound()
        onAfterViewCreated()
    }

    open fun onViewBound() = Unit

    open fun onAfterViewCreated() = Unit

    /**
     * Passed to ViewModelProvider to choose which view model class the factory builds.
     */
    abstract val viewModelClass: Class<VM>
}
