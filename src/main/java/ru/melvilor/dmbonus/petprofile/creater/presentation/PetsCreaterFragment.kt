/*
 * Shows the pet creation screen: a list bound to a RecyclerAdapter and fed by four flows of the
 * view model's delegate, plus a back-press handler that routes through the delegate's navigator.
 * onViewCreated sets up the list, launches one collector per flow in the view lifecycle scope and
 * registers the back callback. onDestroyView removes the callback and drops the adapter. The
 * binding is resolved lazily by BindingInflater, which finds each required view by ID and throws
 * with the resource name of the first missing one.
 */
package ru.melvilor.dmbonus.petprofile.creater.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBindings
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.petprofile.create.model.PetsCreaterType
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.petprofile.creater.databinding.PetsCreaterBinding
import ru.melvilor.dmbonus.petprofile.creater.presentation.decoration.PetsCreaterItemDecoration
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class PetsCreaterFragment : BaseCreaterFragment() {

    /**
     * Built with BindingInflater, which turns the fragment view into PetsCreaterBinding; binding
     * below reads through this delegate.
     */
    private val bindingLazy = viewBinding(BindingInflater)
    private val binding by bindingLazy

    override val viewModel: PetsCreaterViewModel by viewModels()

    /**
     * Created enabled and reused across view recreations. In the boarding flow with openMainRoot
     * set, back returns to the navigator's root; in every other case it pops one screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            with(viewModel.delegate) {
                if (createrType == PetsCreaterType.BOARDING && openMainRoot) navigator.popToRoot()
                else navigator.pop()
            }
        }
    }

    private var adapter: RecyclerAdapter? = null

    override val layoutId = R.layout.fragment_pets_creater
    override val defaultWindowBackground = R.color.baselight5

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.PetsCreaterFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh adapter is made for each view, because onDestroyView clears the field.
        adapter = RecyclerAdapter()

        binding.recycler.adapter = adapter
        // The decoration gets the view model's raw createrType, which is null when the argument is
        // absent. The delegate's value instead falls back to CREATE.
        binding.recycler.addItemDecoration(PetsCreaterItemDecoration(viewModel.createrType))
        // With no item animator, list updates apply without change animations.
        binding.recycler.itemAnimator = null

        subscribeModels()
        subscribeBackPressed()
    }

    override fun onDestroyView() {
        // Removed explicitly so the reused callback object is detached before the next view
        // registers it again.
        backPressedCallback.remove()
        adapter = null
        super.onDestroyView()
    }

    /**
     * Each collector gets the view lifecycle owner, its flow and this fragment, and runs as a
     * coroutine in that owner's scope, so all four are cancelled when the view is destroyed.
     */
    private fun subscribeModels() = with(viewModel.delegate) {
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch(block = PetsCreaterFirstFlowCollector(owner, firstFlow, this@PetsCreaterFragment))
        }
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch(block = PetsCreaterSecondFlowCollector(owner, secondFlow, this@PetsCreaterFragment))
        }
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch(block = PetsCreaterThirdFlowCollector(owner, thirdFlow, this@PetsCreaterFragment))
        }
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch(block = PetsCreaterFourthFlowCollector(owner, fourthFlow, this@PetsCreaterFragment))
        }
    }

    private fun subscribeBackPressed() {
        // Tied to viewLifecycleOwner, so the dispatcher only calls the callback while the view is
        // at least started.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    // Resolves the views of fragment_pets_creater, failing on the first missing one
    private object BindingInflater : (View) -> PetsCreaterBinding {
        /**
         * id always holds the ID currently being looked up. When a lookup returns null, the nested
         * checks fall through and the error names that view. The root is cast to CoordinatorLayout
         * only after the collapsing toolbar is found.
         */
        override fun invoke(view: View): PetsCreaterBinding {
            var id = R.id.boarding_pet_ctl
            if (ViewBindings.findChildViewById(view, R.id.boarding_pet_ctl) as CollapsingToolbarLayout? != null) {
                val root = view as CoordinatorLayout
                id = R.id.pets_creater_abl
                val appBarLayout = ViewBindings.findChildViewById(view, R.id.pets_creater_abl) as AppBarLayout?
                if (appBarLayout != null) {
                    id = R.id.pets_creater_request
                    val requestView = ViewBindings.findChildViewById(view, R.id.pets_creater_request) as BigProgressErrorView?
                    if (requestView != null) {
                        id = R.id.pets_creater_rv
                        val recycler = ViewBindings.findChildViewById(view, R.id.pets_creater_rv) as RecyclerView?
                        if (recycler != null) {
                            id = R.id.pets_creater_save
                            val saveButton = ViewBindings.findChildViewById(view, R.id.pets_creater_save) as ButtonItemView?
                            if (saveButton != null) {
                                id = R.id.pets_creater_tb
                                val toolbar = ViewBindings.findChildViewById(view, R.id.pets_creater_tb) as AppBarItemView?
                                if (toolbar != null) {
                                    id = R.id.pets_creater_title
                                    val title = ViewBindings.findChildViewById(view, R.id.pets_creater_title) as DmTextView?
                                    if (title != null) {
                                        return PetsCreaterBinding(
                                            root,
                                            appBarLayout,
                                            requestView,
                                            recycler,
                                            saveButton,
                                            toolbar,
                                            title,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
