/*
 * Builds a bottom sheet for saving a child by adding a centred description to the base sheet's
 * main container and a row of two equal-width buttons under it. The title and both buttons are
 * then bound to flows from SaveChildViewModel. Arguments reach the view model once in onCreate.
 * Views are built in onCreateView, bound in onViewCreated and released in onDestroyView. The two
 * button fields are the only state these steps share.
 */
package ru.melvilor.dmbonus.children.save

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class SaveChildFragment : BaseChildSaveSheet() {
    /**
     * Non-null only from onCreateView until onDestroyView, so onViewCreated can bind the buttons
     * it finds here.
     */
    private var firstButton: ButtonItemView? = null
    private var secondButton: ButtonItemView? = null
    private val viewModel: SaveChildViewModel by viewModels()
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetSaveChild
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the view model is never started, so its flows keep whatever values the
        // delegate already holds.
        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mainContainer?.let {
            val context = view.context
            val description = DmTextView(context)
            description.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
            description.setMarginRect(DpRectPresets.presetRect033)
            description.setTextAppearance(R.style.Regular_100_BaseDark)
            description.text = context.getString(R.string.cabinet_save_child_description)
            it.addView(description)
        }
        (view as ViewGroup).also { buttonContainer ->
            LinearLayout(buttonContainer.context).also {
                it.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                it.orientation = LinearLayout.HORIZONTAL
                it.setPaddingOrSkip(DpRectPresets.presetRect074)
                firstButton = ButtonItemView(it.context).also { button ->
                    button.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        // Both buttons have weight 1 and wrap_content width, so the row's leftover
                        // width is split equally between them.
                        weight = 1f
                    }
                    button.setMarginRect(DpRectPresets.presetRect103)
                    it.addView(button)
                }
                secondButton = ButtonItemView(it.context).also { button ->
                    button.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        weight = 1f
                    }
                    it.addView(button)
                }
                buttonContainer.addView(it)
            }
        }
        return view
    }

    override fun onDestroyView() {
        // Dropping the references stops the fragment from holding destroyed views while it
        // outlives its view, for example on the back stack.
        firstButton = null
        secondButton = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomContainer?.isGone = true
        val titleFlow = viewModel.titleFlow
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts when it returns
            // to that state, so a hidden screen does no UI work.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                titleFlow.collect { title -> setTitle(title) }
            }
        }
        firstButton?.also {
            val buttonFlow = viewModel.firstButtonFlow
            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null states are skipped, so the button keeps its last bound state until a
                    // non-null one arrives.
                    buttonFlow.collect { state -> state?.let { buttonState -> it.bindState(buttonState) } }
                }
            }
        }
        secondButton?.also {
            val buttonFlow = viewModel.secondButtonFlow
            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonFlow.collect { state -> state?.let { buttonState -> it.bindState(buttonState) } }
                }
            }
        }
    }
}
