/*
 * Shows an info screen whose whole content comes from a view model state flow. On view creation it
 * starts the view model with the fragment arguments and saved state, finds the child views and
 * stores them in nullable fields. It then collects the state while the view lifecycle is at least
 * STARTED and binds each emission onto those views. A null state hides the content group.
 * Otherwise it sets the background, an optional image placed by horizontal bias, the title, the
 * close button and the confirm button.
 */
package ru.melvilor.dmbonus.legacy.presentation.splashscreeninfo

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.zoo.R

class SplashScreenInfoFragment : BaseScreenFragment() {
    private val viewModel by viewModels<SplashScreenInfoViewModel>()
    override fun getViewModel(): BaseViewModel = viewModel
    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.SplashScreenInfoFragment
    override val defaultWindowBackground: Int get() = R.color.baselight5
    override val layoutId: Int = R.layout.fragment_splash_screen_info

    /**
     * These view references exist only between onViewCreated and onDestroyView, so they are
     * nullable and accessed with safe calls.
     */
    private var rootLayout: ConstraintLayout? = null
    private var group: Group? = null
    private var imageView: ImageView? = null
    private var titleView: TextView? = null
    private var closeButton: ImageView? = null
    private var confirmButton: BigButtItemView? = null

    override fun onDestroyView() {
        // Clearing the fields after the view is destroyed keeps this fragment from holding views
        // of a hierarchy that is gone.
        super.onDestroyView()
        rootLayout = null
        group = null
        imageView = null
        titleView = null
        closeButton = null
        confirmButton = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is started before collection begins. requireArguments throws if the
        // fragment was created without an arguments bundle.
        viewModel.start(requireArguments(), savedInstanceState)
        rootLayout = view.findViewById(R.id.fragment_splash_screen_info_root)
        group = view.findViewById(R.id.fragment_splash_screen_info_group)
        imageView = view.findViewById(R.id.fragment_splash_screen_info_image)
        titleView = view.findViewById(R.id.fragment_splash_screen_info_title)
        closeButton = view.findViewById(R.id.fragment_splash_screen_info_close_button)
        confirmButton = view.findViewById(R.id.fragment_splash_screen_info_confirm_button)
        val stateFlow = viewModel.state
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted when it
            // returns, so the current state is bound again each time the screen becomes visible.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.collect { uiState ->
                    if (uiState == null) {
                        group?.visibility = View.GONE
                    } else {
                        group?.visibility = View.VISIBLE
                        uiState.state.also { state ->
                            rootLayout?.setBackgroundColor(ContextCompat.getColor(requireContext(), state.backgroundColor))
                            imageView?.also { image ->
                                val imageRes = state.image
                                if (imageRes == null) {
                                    image.visibility = View.GONE
                                } else {
                                    image.visibility = View.VISIBLE
                                    image.setImageResource(imageRes)
                                    // The cast assumes the image sits directly in a
                                    // ConstraintLayout. A bias of 0 keeps it at the start
                                    // constraint and 1 at the end. Any other gravity, such as
                                    // Gravity.CENTER, gives 0.5 and centres it.
                                    val params = image.layoutParams as ConstraintLayout.LayoutParams
                                    params.horizontalBias = when (state.imageGravity) {
                                        Gravity.START, Gravity.LEFT -> 0F
                                        Gravity.END, Gravity.RIGHT -> 1F
                                        else -> 0.5F
                                    }
                                    // Assigning the params back requests a layout pass so the new
                                    // bias takes effect.
                                    image.layoutParams = params
                                }
                            }
                            titleView?.text = state.titleText
                            // An appearance id of zero or less is treated as none, and the style
                            // from the layout is kept.
                            if (state.titleTextAppearence > 0) {
                                TextViewCompat.setTextAppearance(titleView!!, state.titleTextAppearence)
                            }
                            titleView?.gravity = state.titleGravity
                            closeButton?.visibility = if (state.needCloseButton) View.VISIBLE else View.GONE
                            if (state.needCloseButton) {
                                closeButton?.setOnClickListener {
                                    uiState.onCloseButtonClick()
                                }
                            }
                            // Rendering of the confirm button is handed to the button itself,
                            // using the state carried by this emission.
                            confirmButton?.bindState(uiState.confirmButtonState)
                        }
                    }
                }
            }
        }
    }
}
