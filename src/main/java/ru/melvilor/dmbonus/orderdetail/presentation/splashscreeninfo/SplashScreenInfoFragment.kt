/*
 * Renders a full-screen info splash from the view model's state. The view model is started with
 * the arguments first; the views are then looked up and cached, and are cleared again in
 * onDestroyView. A null state hides the content group. Any other state shows the group and sets
 * the background, image and its horizontal placement, title text and style, close button and
 * confirm button. State is collected only while the view lifecycle is at least STARTED.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.splashscreeninfo

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

internal class SplashScreenInfoFragment : HiltInjectedFragment() {

    /**
     * Lazy delegate scoped to this fragment, so the view model survives view recreation.
     */
    private val viewModelLazy = viewModels<SplashScreenInfoViewModel>()

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.SplashScreenInfoFragment
    override val viewModel: SplashScreenInfoViewModel
        get() = viewModelLazy.value
    override val defaultBackgroundColor: Int?
        get() = R.color.base_light4
    override val layoutRes: Int
        get() = R.layout.fragment_splash_screen_info

    /**
     * Nullable and set to null in onDestroyView, so the fragment holds no views after its view is
     * destroyed; each use goes through ?. for that reason.
     */
    private var rootLayout: ConstraintLayout? = null
    private var group: Group? = null
    private var imageView: ImageView? = null
    private var titleView: TextView? = null
    private var closeButton: ImageView? = null
    private var confirmButton: ButtonItemView? = null

    override fun onDestroyView() {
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

        // Runs before collection starts, so the view model has its arguments when its state is
        // first read.
        viewModel.start(requireArguments(), savedInstanceState)

        rootLayout = view.findViewById(R.id.fragment_splash_screen_info_root)
        group = view.findViewById(R.id.fragment_splash_screen_info_group)
        imageView = view.findViewById(R.id.fragment_splash_screen_info_image)
        titleView = view.findViewById(R.id.fragment_splash_screen_info_title)
        closeButton = view.findViewById(R.id.fragment_splash_screen_info_close_button)
        confirmButton = view.findViewById(R.id.fragment_splash_screen_info_confirm_button)

        val uiStateFlow = viewModel.state
        // Uses the view's lifecycle rather than the fragment's, so collection stops when the view
        // is destroyed even if the fragment lives on.
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on return, and a StateFlow then
            // re-emits its current value, so the views are rebound.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiStateFlow.collect { uiState ->
                    if (uiState == null) {
                        // Only the group is hidden; the background, listeners and other view
                        // settings keep whatever the last non-null state gave them.
                        group?.visibility = View.GONE
                        return@collect
                    }

                    val splashScreenInfoState = uiState.state
                    val isShowCloseButton = splashScreenInfoState.needCloseButton

                    group?.visibility = View.VISIBLE

                    // backgroundColor is a colour resource id, resolved to a colour value through
                    // ContextCompat.
                    rootLayout?.setBackgroundColor(ContextCompat.getColor(requireContext(), splashScreenInfoState.backgroundColor))

                    imageView?.run {
                        val imageRes = splashScreenInfoState.image
                        // A null image hides the view instead of clearing it, so the last drawable
                        // stays set but is not shown.
                        if (imageRes == null) {
                            visibility = View.GONE
                        } else {
                            visibility = View.VISIBLE

                            setImageResource(imageRes)

                            // Horizontal position of the image follows the configured gravity.
                            (layoutParams as ConstraintLayout.LayoutParams).run {
                                // LEFT and START map to 0, RIGHT and END map to 1, and any other
                                // value centres the image, e.g. Gravity.CENTER gives 0.5.
                                horizontalBias = when (splashScreenInfoState.imageGravity) {
                                    Gravity.LEFT -> {
                                        0F
                                    }

                                    Gravity.START -> {
                                        0F
                                    }

                                    Gravity.RIGHT -> {
                                        1F
                                    }

                                    Gravity.END -> {
                                        1F
                                    }

                                    else -> {
                                        0.5F
                                    }
                                }
                                // Assigning the params back requests a layout pass, so the new
                                // bias takes effect.
                                layoutParams = this
                            }
                        }
                    }

                    titleView?.run {
                       text = splashScreenInfoState.titleText

                        val res = splashScreenInfoState.titleTextAppearence

                        // Only a positive resource id is applied; 0 keeps the text appearance the
                        // view already has.
                        if (res > 0) {
                            setTextAppearance(res)
                        }

                        gravity = splashScreenInfoState.titleGravity
                    }

                    closeButton?.run {
                        // When hidden, no listener is set or removed; the button is only made
                        // gone.
                        visibility = if (isShowCloseButton) View.VISIBLE else View.GONE
                        if (isShowCloseButton) {
                            // The listener calls onCloseButtonClick from this emission's state and
                            // replaces any listener set by an earlier emission.
                            setOnClickListener { uiState.onCloseButtonClick.invoke() }
                        }
                    }

                    // Rebinds the confirm button on every non-null emission.
                    confirmButton?.bindState(uiState.confirmButtonState)
                }
            }
        }
    }
}
