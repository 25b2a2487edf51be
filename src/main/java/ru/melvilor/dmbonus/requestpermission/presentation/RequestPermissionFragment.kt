/*
 * Shows a full-screen permission prompt, one step at a time, driven by the view model's
 * permissionState. While the view is at least STARTED, each step sets the background color and
 * image. If the step differs from the one last launched, the fragment opens the system request for
 * all of that step's permissions at once.
 */
package ru.melvilor.dmbonus.requestpermission.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment.Companion.applyBarsAppearance
import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment.Companion.setEdgeToEdge
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.requestpermission.databinding.RequestPermissionBinding
import ru.melvilor.dmbonus.zoo.R

class RequestPermissionFragment : RequestPermissionBaseFragment(), ViewMarker {

    override val viewModel by viewModels<RequestPermissionViewModel>()

    private val binding by viewBinding(RequestPermissionBinding::bind)

    /**
     * The launcher is registered as a property initializer because it must exist before the
     * fragment reaches STARTED; its outcome goes to PermissionResultCallback.
     */
    private val permissionLauncher = registerForActivityResult(RequestMultiplePermissions(), PermissionResultCallback(this))

    /** The permission step whose request has already been launched. */
    private var launchedState: Any? = null

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.RequestPermission

    override val defaultBackgroundColor: Int = R.color.base_light4

    override val layoutRes: Int = R.layout.fragment_request_permission

    override fun onStart() {
        super.onStart()
        // onStop undoes these bar settings with the opposite values, so they hold only while this
        // screen is visible.
        applyBarsAppearance(false, false)
        applyNavigationBarColor(android.R.color.transparent, true)
        setEdgeToEdge(false)
    }

    override fun onStop() {
        super.onStop()
        applyBarsAppearance(true, true)
        applyNavigationBarColor(null, false)
        setEdgeToEdge(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.start(requireArguments(), savedInstanceState)
        val permissionState = viewModel.permissionState
        // After recreation, the restored step's request was already launched, so marking it here
        // keeps the collector from launching it again.
        if (savedInstanceState != null) launchedState = permissionState.value
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                permissionState.collect { state ->
                    state?.let { data ->
                        binding.rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), data.backgroundColor))
                        with(binding.imageView) {
                            // A step with no image clears the drawable left by the previous step.
                            data.backgroundImage?.let { setImageResource(it) } ?: setImageDrawable(null)
                        }
                        // repeatOnLifecycle restarts collection each time the view returns to
                        // STARTED, and the StateFlow replays its current value; this equality
                        // check stops that replay, or an equal next step, from relaunching the
                        // request.
                        if (data != launchedState) {
                            launchedState = data
                            permissionLauncher.launch(data.permissions.toTypedArray())
                        }
                    }
                }
            }
        }
    }
}
