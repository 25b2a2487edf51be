/*
 * Builds a screen that shows a fixed description inside the inherited main container and appends a
 * horizontal row of two buttons to the root view, then keeps the title and both buttons in sync
 * with the view model. Arguments go to the view model in onCreate, before any view exists, so the
 * flows can already hold values when collection starts. onCreateView stores the two button views
 * in nullable fields, onViewCreated starts one collector per flow against the view lifecycle, and
 * onDestroyView clears the fields again.
 */
package ru.melvilor.dmbonus.cabinet.presentation.children.save

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ext.applyMargins
import ru.melvilor.dmbonus.ext.applyPaddings
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.zoo.R

class CabinetSaveChildFragment: BaseContainerFragment() {

    /**
     * Created lazily by the fragment viewModels delegate and scoped to this fragment; the base
     * class reaches it only through getViewModel.
     */
    private val viewModel: CabinetSaveChildViewModel by viewModels()
    override fun getViewModel(): BaseViewModel = viewModel

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.CabinetSaveChild

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments start is skipped, so nothing from a child model reaches the delegate
        // and the flows keep the values they already have.
        arguments?.let {
            viewModel.start(it)
        }
    }

    /**
     * Set in onCreateView and reset in onDestroyView; onViewCreated binds a button only if its
     * field is non-null at that moment.
     */
    private var primaryButton: ButtonItemView? = null
    private var secondaryButton: ButtonItemView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root: View = super.onCreateView(inflater, container, savedInstanceState)

        val mainContainer = mainContainer
        val context = root.context
        val description = DmTextView(context).apply {
            setLayoutParams(FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { gravity = Gravity.CENTER })
            applyMargins(Dimens2.textMargins)
            TextViewCompat.setTextAppearance(this, R.style.Regular_100_Black)
            text = context.getString(R.string.cabinet_save_child_description)
        }
        // The description text is fixed; only the title changes with view model state.
        mainContainer.addView(description)

        // The cast throws ClassCastException if the base class's root view is not a ViewGroup.
        val bottomContainer = root as ViewGroup
        with(bottomContainer) {
            addView(LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                orientation = LinearLayout.HORIZONTAL
                applyPaddings(Dimens2.buttonsPaddings)
                addView(ButtonItemView(context).apply {
                    // Both buttons use wrap width with weight 1, so the LinearLayout splits the
                    // leftover horizontal space evenly between them; only the primary button gets
                    // margins, which gives the gap between the two.
                    layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        weight = 1f
                    }
                    applyMargins(Dimens2.buttonMargins)
                    primaryButton = this
                })
                addView(ButtonItemView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        weight = 1f
                    }
                    secondaryButton = this
                })
            })
        }

        return root
    }

    /**
     * Dropping the references lets the destroyed view hierarchy be released; the next onCreateView
     * creates a fresh pair.
     */
    override fun onDestroyView() {
        primaryButton = null
        secondaryButton = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomContainer.visibility = View.GONE

        val titleFlow = viewModel.titleFlow.filterNotNull()
        val titleView = title
        val titleOwner = viewLifecycleOwner
        // Tied to viewLifecycleOwner, so the coroutine ends with the view rather than the
        // fragment; repeatOnLifecycle cancels collection when the view stops and restarts it on
        // start, and because the source is a StateFlow the latest title is delivered again on each
        // restart.
        titleOwner.lifecycleScope.launch {
            titleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                titleFlow.collect { titleView.text = it }
            }
        }
        // Through let, the collector writes to the button that existed when this ran, even after
        // the field is cleared; filterNotNull keeps the button unbound until a non-null state
        // arrives.
        primaryButton?.let { button ->
            val buttonFlow = viewModel.primaryButtonFlow.filterNotNull()
            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonFlow.collect { button.bindState(it) }
                }
            }
        }
        // The view model's start does not set this flow itself, so any state shown here comes from
        // the delegate.
        secondaryButton?.let { button ->
            val buttonFlow = viewModel.secondaryButtonFlow.filterNotNull()
            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonFlow.collect { button.bindState(it) }
                }
            }
        }
    }
}
