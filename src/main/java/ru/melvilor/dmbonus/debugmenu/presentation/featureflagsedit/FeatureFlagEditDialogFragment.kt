/*
 * Shows the feature-flag edit screen as a Compose view inside a bottom sheet, backed by a
 * Hilt-provided view model. The view renders FeatureFlagEditScreen and collects savedState,
 * dismissing the dialog once it turns true. On Android R and later, insets changes drive an
 * animator that pads the root view by the keyboard height.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit

import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.ext.setInsetsListener
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
internal class FeatureFlagEditDialogFragment : Hilt_FeatureFlagEditDialogFragment() {

    private val viewModel by viewModels<FeatureFlagEditViewModel>()

    private var composeView: ComposeView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is started only when arguments exist; a fragment created without them
        // leaves it unstarted.
        arguments?.let(viewModel::start)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.base_light4)
            window?.decorView?.apply {
                // ORs the light-bar flags into the existing visibility bits, so flags already set
                // are kept.
                systemUiVisibility = systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).also { composeView = it }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view is not held past the view lifecycle.
        composeView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        composeView?.setContent {
            FeatureFlagEditScreen(viewModel)
        }

        val dismissSignal = viewModel.savedState.asStateFlow()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED and collects again on return, so a
            // true value set meanwhile still dismisses.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dismissSignal.collect {
                    if (it) dialog?.dismiss()
                }
            }
        }

        // Keeps the content above the keyboard by padding it with the IME height.
        val animator = ValueAnimator.ofInt()
        animator.addUpdateListener(PaddingAnimatorUpdateListener(view))

        // The insets listener is installed only on R and later, so on older versions the animator
        // never runs and the padding is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().window.decorView.setInsetsListener(InsetsAnimationListener(animator))
        }
    }
}
