/*
 * Shows the order problems survey screen and renders OrderProblemsViewModel's LiveData as a
 * toolbar, progress bar, answer list, optional free-text field and submit button. onCreate hands
 * the fragment arguments to the view model. onViewCreated finds the views, binds the view model's
 * LiveData through observers tied to viewLifecycleOwner and applies window insets. Keyboard
 * visibility arrives through ObserverRegistry between onStart and onStop. The view references held
 * in fields are valid only from onViewCreated to onDestroyView.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.makeVisible
import ru.melvilor.dmbonus.ext.setInsetsListener
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.utils.ObserverRegistry
import ru.melvilor.dmbonus.zoo.R

class OrderProblemsFragment : ProblemsBaseFragment(), ViewMarker {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation.
     */
    override val viewModel: OrderProblemsViewModel by viewModels()
    private var appBarLayout: AppBarLayout? = null
    private var inputField: TextFieldItemView? = null
    private var scrollView: NestedScrollView? = null
    /**
     * Held in a field so that onStop removes the same function instance that onStart added.
     */
    private val insetsListener: (Boolean) -> Unit = { isKeyboardOpen ->
        // A closed keyboard drops the input's focus; an open one collapses the app bar.
        if (!isKeyboardOpen) inputField?.clearFocus() else appBarLayout?.setExpanded(false)
    }

    override val screenName get() = Analytics.ScreenName.ReasonOrderCancellation

    override val layoutRes get() = R.layout.fragment_order_problems

    override val defaultBackgroundColor get() = R.color.base_light4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not once per view; with no arguments the view model is
        // never started.
        arguments?.let { viewModel.start(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the references lets the destroyed view be collected while the fragment itself
        // lives on, for example on the back stack.
        appBarLayout = null
        inputField = null
        scrollView = null
    }

    override fun onStart() {
        super.onStart()
        // Keyboard events are observed only while started, so a stopped screen never reacts to
        // them.
        ObserverRegistry.addObserver(insetsListener)
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
        ObserverRegistry.removeObserver(insetsListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<DmToolbarView>(R.id.order_problems_toolbar)
        val histogram = view.findViewById<TextView>(R.id.order_problems_title)
        val rv = view.findViewById<RecyclerView>(R.id.order_problems_list)
        val progressBar = view.findViewById<View>(R.id.order_problems_progress)
        val button = view.findViewById<ButtonItemView>(R.id.order_problems_btn)
        scrollView = view.findViewById(R.id.order_problems_scroll_view)
        inputField = view.findViewById(R.id.order_problems_input)
        appBarLayout = view.findViewById(R.id.order_problems_appbar_layout)

        appBarLayout?.let {
            it.initOffsetListener(toolbar, histogram)
        }

        val toolbarBinder = ProblemsToolbarBinder(toolbar, histogram)
        viewModel.toolbarLiveData.observe(viewLifecycleOwner) { toolbarBinder.invoke(it) }

        applyWindowInsets(view)

        viewModel.requestStateLiveData.observe(viewLifecycleOwner) {
            // Only Progress shows the bar; Idle and every other state hide it.
            progressBar.visibility = if (it is RequestState.Progress) View.VISIBLE else View.GONE
        }

        rv.layoutManager = LinearLayoutManager(rv.context)
        (rv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        val adapter = RecyclerAdapter()
        rv.adapter = adapter
        // A null list leaves the adapter's current items in place.
        viewModel.answersLiveData.observe(viewLifecycleOwner) { items -> items?.let(adapter::bindState) }
        // A null state means the text field is not needed, so the keyboard is closed and the field
        // hidden; any non-null state binds and shows it.
        viewModel.textFieldLiveData.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                inputField?.let { field ->
                    field.bindState(state)
                    field.makeVisible()
                }
            } else {
                hideKeyboard()
                inputField?.makeGone()
            }
        }
        // Each new text scrolls to the bottom 200 ms later, after the view has laid out again.
        viewModel.textValueLiveData.observe(viewLifecycleOwner) {
            scrollView?.let { it.postDelayed(ScrollToBottomRunnable(it), 200L) }
        }
        // Only gaining focus scrolls.
        viewModel.booleanLiveData.observe(viewLifecycleOwner) { focused ->
            if (focused) scrollView?.let { it.postDelayed(ScrollToBottomRunnable(it), 200L) }
        }
        val buttonBinder = ButtonStateBinder(button, this, view)
        viewModel.buttonLiveData.observe(viewLifecycleOwner) { buttonBinder.invoke(it) }
    }

    /**
     * Top padding takes the safe top inset once; the bottom is left to
     * BottomPaddingInsetsListener, which is given the navigation bar inset read here.
     */
    fun applyWindowInsets(view: View) {
        val safeTop = view.getSafeTopInset()
        val navigationBottom = view.getNavigationBarBottomInset()
        view.setPadding(view.paddingLeft, safeTop, view.paddingRight, view.paddingBottom)
        view.setInsetsListener(BottomPaddingInsetsListener(navigationBottom, view))
    }

}
