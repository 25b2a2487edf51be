/*
 * Drives the basket's city and delivery screen: a toolbar, a subtitle, a city search field, an
 * optional hint and a list of delivery options. onViewCreated finds the views, subscribes to the
 * view model's LiveData and then starts the view model. Each emission goes to a private extension
 * function in the companion that updates one view. Typing in the field sends the new text to
 * filterLocations, and a new search value from the view model rebuilds the field and reloads
 * deliveries.
 */
package ru.melvilor.dmbonus.presentation.cart.delivery

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerAction
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R
import javax.inject.Inject

@AndroidEntryPoint
class CityAndDeliveryFragment : Hilt_CityAndDeliveryFragment() {

    companion object {

        /**
         * The safe call makes this a no-op while recyclerPagedProgress is still null.
         */
        private fun CityAndDeliveryFragment.bindRequestState(requestState: RequestState) {
            recyclerPagedProgress?.bindState(requestState)
        }

        /**
         * A null toolbar state keeps the previous toolbar; bindSubtitle treats a null subtitle the
         * same way.
         */
        private fun CityAndDeliveryFragment.bindToolbarState(toolbarState: DmToolbar.ToolbarState?) {
            toolbarState?.also(toolbar::bindState)
        }

        private fun CityAndDeliveryFragment.bindSubtitle(subtitle: String?) {
            subtitle?.also {
                this.subtitle.text = it
            }
        }

        /**
         * Runs for each search value from the view model: the field is rebuilt with that text,
         * focus is dropped and deliveries are requested again.
         */
        private fun CityAndDeliveryFragment.onSearchTextChanged(text: String) {
            search.bindState(provideSearchState(text))
            search.removeFocus()
            viewModel.loadDeliveries()
        }

        private fun CityAndDeliveryFragment.bindDeliveryAction(action: RecyclerAction) {
            adapterAdapter.bindAction(action)
        }

        private fun CityAndDeliveryFragment.onKeyboardStateChanged(isOn: Boolean?) {
            isOn?.also {
                KeyboardUtils.hideKeyboard(this)
            }
        }

        private fun CityAndDeliveryFragment.setForInstanceHintVisible(visible: Boolean) {
            forInstanceHint.visibility = if (visible) View.VISIBLE else View.GONE
        }

        private fun CityAndDeliveryFragment.bindSearchText(text: String?) {
            text?.also { search.bindState(provideSearchState(text)) }
        }

        /**
         * Only an explicit false shows the not-found message; true and null show nothing.
         */
        private fun CityAndDeliveryFragment.showCityNotFound(canShow: Boolean?) {
            if (canShow == false) {
                nav.showMessage(getString(ru.melvilor.dmbonus.ui.R.string.city_and_delivery_city_not_found))
            }
        }
    }

    @Inject
    lateinit var nav: Navigator

    override val viewModel: CityAndDeliveryViewModel by viewModels<CityAndDeliveryViewModel>()
    override val layoutId: Int?
        get() = R.layout.fragment_city_and_delivery_type
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.BasketCityAndDelivery

    private lateinit var toolbar: DmToolbarView
    private lateinit var search: InputItemView
    private lateinit var progress: BigProgressErrorView
    /**
     * Nullable because init creates it from the list and progress views after they are found.
     */
    private var recyclerPagedProgress: RecyclerPagedProgress? = null
    private lateinit var subtitle: TextView
    private lateinit var adapterAdapter: RecyclerAdapter
    private lateinit var forInstanceHint: TextView

    /**
     * Builds the whole field state from the given text plus the view model's current loading and
     * isValidCity values. Validation is ERROR only when isValidCity holds false; true or null give
     * IDLE.
     */
    private fun provideSearchState(text: String): InputItem.State {
        return InputItem.State(
            value = text,
            isClearVisible = text.isEmpty(),
            imeOptions = 6,
            inputType = 81920,
            editListener = { _, newText, _ ->
                if (text != newText) {
                    // Fires only when the edited text differs from the text this state was built
                    // with. A state built from "Mos" that is edited to "Mosc" calls
                    // filterLocations("Mosc"); an unchanged "Mos" does nothing.
                    viewModel.filterLocations(newText)
                }
            },
            hideKeyboardListener = {
                if (!it) search.hideKeyboard()
            },
            loading = viewModel.loading,
            showClear = text.isNotEmpty() && viewModel.loading !is RequestState.Progress,
            validation = when (viewModel.isValidCity.value) {
                true -> Validation.IDLE
                false -> Validation.ERROR
                else -> Validation.IDLE
            }
        )
    }

    override fun useView(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * Must run before setupObservers, because the observers write to these lateinit views and to
     * adapterAdapter.
     */
    private fun init(view: View) {
        toolbar = view.findViewById(R.id.city_and_delivery_toolbar)
        search = view.findViewById(R.id.city_and_delivery_search)
        progress = view.findViewById(R.id.city_and_delivery_state)
        subtitle = view.findViewById(R.id.city_and_delivery_subtitle)
        forInstanceHint = view.findViewById(R.id.city_and_delivery_for_instance_hint)
        val list = view.findViewById<RecyclerView>(R.id.city_and_delivery_list).apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@CityAndDeliveryFragment.context)
            // The fragment keeps its own reference for the later bindState and bindAction calls.
            adapterAdapter = RecyclerAdapter()
            adapter = adapterAdapter
        }
        recyclerPagedProgress = RecyclerPagedProgress(
            list = list,
            progress = progress
        )
    }

    /**
     * Inside with(viewModel), the names search, subtitle and forInstanceHint resolve to the view
     * model's LiveData, not to the fragment's views of the same names. The companion helpers reach
     * those views through the fragment receiver.
     */
    private fun setupObservers() = with(viewModel) {
        requestState.observe(viewLifecycleOwner) { bindRequestState(it) }
        basketListToolbar.observe(viewLifecycleOwner) { bindToolbarState(it) }
        actionsState.observe(viewLifecycleOwner) { bindDeliveryAction(it) }
        // A null content value is skipped, so the adapter keeps its last state.
        content.observe(viewLifecycleOwner) { it?.also(adapterAdapter::bindState) }
        keyboardState.observe(viewLifecycleOwner) { onKeyboardStateChanged(it) }
        search.observe(viewLifecycleOwner) { onSearchTextChanged(it) }
        searchLoading.observe(viewLifecycleOwner) { bindSearchText(it) }
        subtitle.observe(viewLifecycleOwner) { bindSubtitle(it) }
        isValidCity.observe(viewLifecycleOwner) { showCityNotFound(it) }
        forInstanceHint.observe(viewLifecycleOwner) { setForInstanceHintVisible(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.basketListToolbar.removeObservers(this)
        viewModel.content.removeObservers(this)
        viewModel.search.removeObservers(this)
        viewModel.searchLoading.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init(view)
        setupObservers()
        // Called last, so every observer is already registered when the view model starts
        // emitting.
        viewModel.start()
    }

    override fun getDefaultWindowBackground(): Int = R.color.colorWhite
}
