/*
 * Shows the social sign-in entry screen: a toolbar plus a recycler list, both fed by flows from
 * the view model. onViewCreated wires up the recycler and its adapter, then launches the app bar
 * and item collectors tied to the view lifecycle, and only then calls viewModel.start.
 * onDestroyView clears the adapter so the list collector has nothing to bind to.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.flow.Flow

class AuthSocialEntryPointFragment : SocialHiltFragment() {

    private val binding by viewBindingLazy(SocialEntryPointBindingFactory())

    override val viewModel by viewModels<SocialEntryPointViewModel>()

    var adapter: RecyclerAdapter? = null

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.AuthSocialEntryPoint
    override val layoutRes: Int
        get() = R.layout.fragment_auth_social_entry_point_view

    override val defaultBackgroundColor: Int
        get() = R.color.base_light4


    override fun onDestroyView() {
        // Cleared before super, so the list emitter's null check drops any list that arrives after
        // the view is gone.
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            // With no animator, bindState swaps lists without running change animations.
            itemAnimator = null
            adapter = RecyclerAdapter().also {
                // Inside run, a bare adapter means the RecyclerView's own property, so the
                // qualifier is needed to store it in the fragment field.
                this@AuthSocialEntryPointFragment.adapter = it
            }
        }

        val toolbar = binding.appBarItem
        val appBar = viewModel.appBarFlow
        val owner = viewLifecycleOwner
        // Both collectors run only while the view is started and pause when it stops.
        val state = Lifecycle.State.STARTED
        // Null app bar states are filtered out, so the toolbar only receives real states.
        owner.lifecycleScope.launch { AppBarStateCollector(owner, state, appBar.filterNotNull(), toolbar).collect() }

        val flow = viewModel.itemsFlow
        val listOwner = viewLifecycleOwner
        listOwner.lifecycleScope.launch { AdapterListCollector(listOwner, state, flow.filterNotNull(), this@AuthSocialEntryPointFragment).collect() }

        // Called only after both collectors are launched, so every view creation starts the view
        // model once.
        viewModel.start()
    }
}
