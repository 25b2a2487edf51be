/*
 * Shows a full-screen error whose message comes from the "ARG_MESSAGE" argument that
 * FullscreenErrorNavigator sets. The view model is started with the arguments in onCreate.
 * onViewCreated looks up the views, restyles them for alternative builds, wires the close button
 * and system back to the same cart-or-pop decision, and binds the view model's button state to
 * backButton. View references live only between onViewCreated and onDestroyView, and back handling
 * is active only while the fragment is resumed.
 */
package ru.melvilor.dmbonus.fullscreenerror.presentation

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import javax.inject.Inject
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.isAlternativeBuild
import ru.melvilor.dmbonus.zoo.R

class FullscreenErrorFragment : FullScreenErrorFragment() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.FullscreenError

    override val viewModel by viewModels<FullscreenErrorViewModel>()

    /**
     * Injected field; it must be set before onViewCreated reads it, or the lateinit access throws.
     */
    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider

    @get:ColorRes
    override val defaultBackgroundColor: Int
        get() = R.color.fullscreen_error

    override val layoutRes: Int
        get() = R.layout.fragment_fullscreen_error

    private var closeButton: ImageView? = null
    private var backButton: ButtonItemView? = null
    private var messageView: TextView? = null
    private var iconView: ImageView? = null

    /**
     * Created enabled, but onResume and onPause toggle it, so a paused fragment leaves back
     * presses to other callbacks.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val viewModel = viewModel
            when (viewModel.isProductFinished) {
                true -> viewModel.cartRouter.openCart()
                false -> viewModel.router.pop()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, including recreation, while viewModels keeps the same view model
        // instance; missing arguments become an empty bundle.
        viewModel.start(arguments ?: Bundle())
    }

    /**
     * Drops the view references so the fragment, which can outlive its view, does not hold on to
     * the old hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        closeButton = null
        backButton = null
        messageView = null
        iconView = null
    }

    override fun onPause() {
        super.onPause()
        backPressedCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        backPressedCallback.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeButton = view.findViewById(R.id.fullscreen_error_close_button)
        backButton = view.findViewById(R.id.fullscreen_error_back_button)
        messageView = view.findViewById(R.id.fullscreen_error_message)
        iconView = view.findViewById(R.id.fullscreen_error_icon)

        // Without the argument the layout's own text stays.
        arguments?.getString("ARG_MESSAGE")?.let { messageView?.text = it }

        if (buildConfigProvider.isAlternativeBuild()) {
            messageView?.setTextColor(ContextCompat.getColor(view.context, R.color.base_dark))

            iconView?.setImageResource(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention)

            closeButton?.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(view.context, R.color.icon_primary),
            )
        }

        hideKeyboard()
        closeButton?.setOnDebouncedClickListener(BackButtonClickListener(this))
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again with the next view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        viewModel.buttonState.observe(viewLifecycleOwner) { state -> onButtonStateChanged(state) }
    }

    private fun onButtonStateChanged(state: ButtonItem.State) {
        backButton?.bindState(state)
    }
}
