/*
 * Lets the user pick a region and, when the region needs one, a city, then save that location;
 * user actions go to the view model and its LiveData streams drive every visible change. After the
 * views are bound, setup waits for the first global layout of the suggestions list. Only then does
 * it create the adapter, start the view model and subscribe to the view, request, save button and
 * suggestion states. Each view state goes through a Situation switch into one of four layouts.
 * City search text reaches the view model through a TextWatcher that is detached on every bind and
 * attached again only in search mode.
 */
package ru.melvilor.dmbonus.presentation.selectlocation

import ru.melvilor.dmbonus.analytics.Analytics
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import extensions.LiveDataExtensions
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.ext.KeyboardUtils
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.presentation.selectlocation.SelectLocation.Situation
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

class SelectLocationFragment :
    Hilt_SelectLocationFragment(),
    SelectLocation.View {

    override val viewModel: SelectLocationViewModel by viewModels()

    override fun getScreenName(): Analytics.ScreenName? = Analytics.ScreenName.SelectLocation

    override fun getLayoutId(): Int? = R.layout.select_location_fragment

    override fun getDefaultWindowBackground() = ru.melvilor.dmbonus.zoo.R.color.colorWhite

    /**
     * Created enabled, so it takes over system back for as long as it is registered; registration
     * below is tied to viewLifecycleOwner, which removes it when the view is destroyed.
     */
    private val backPressCallBack =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.backPressed()
            }
        }

    private lateinit var toolbar: DmToolbarView
    private lateinit var planetImage: ImageView
    private lateinit var selectedRegionText: TextView
    private lateinit var selectedRegionContainer: LinearLayout
    private lateinit var selectedCityText: TextView
    private lateinit var selectedCityContainer: LinearLayout
    private lateinit var citySearchContainer: LinearLayout
    private lateinit var citySearchQueryEdit: EditText
    private lateinit var citySuggestionsList: RecyclerView
    private lateinit var citySuggestionsListAdapter: RecyclerAdapter
    private lateinit var citySuggestionsListProgressError: BigProgressErrorView
    /**
     * Nullable because a watcher exists only after the city search layout has been bound once; the
     * reference is kept so the next bind can detach it.
     */
    private var citySearchQueryWatcher: TextWatcher? = null
    private lateinit var regionAndCityContainer: LinearLayout
    private lateinit var saveLocationButton: BigButtItemView


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        toolbar = view.findViewById(R.id.select_location_toolbar)
        planetImage = view.findViewById(R.id.select_location_planet_image)
        selectedRegionText = view.findViewById(R.id.select_location_selected_region_text)
        selectedRegionContainer = view.findViewById(R.id.select_location_selected_region_container)
        selectedCityText = view.findViewById(R.id.select_location_selected_city_text)
        selectedCityContainer = view.findViewById(R.id.select_location_selected_city_container)
        citySearchContainer = view.findViewById(R.id.select_location_city_search_container)
        citySearchQueryEdit = view.findViewById(R.id.select_location_city_search_query_edit)
        citySuggestionsList = view.findViewById(R.id.select_location_city_suggestions_list)
        citySuggestionsListProgressError =
            view.findViewById(R.id.select_location_city_suggestions_list_progress_error)
        regionAndCityContainer =
            view.findViewById(R.id.select_location_region_and_city_container)
        saveLocationButton = view.findViewById(R.id.select_location_save_location_button)

        // The toolbar's back arrow and the system back button both end in viewModel.backPressed().
        toolbar.bindState(DmToolbar.asJustBack {
            viewModel.backPressed()
        })

        // The keyboard is hidden before the view model reacts, so a keyboard opened for city
        // search does not stay up over the next layout.
        ViewUtils.setClickListener(selectedRegionContainer) {
            KeyboardUtils.hideKeyboard(this)
            viewModel.regionClicked()
        }
        ViewUtils.setClickListener(selectedCityContainer) {
            KeyboardUtils.hideKeyboard(this)
            viewModel.cityClicked()
        }

        citySuggestionsList.layoutManager = LinearLayoutManager(context)

        // The adapter and all subscriptions are created here rather than directly in onCreateView,
        // so no view state can be bound before citySuggestionsListAdapter is assigned;
        // bindCitySuggestionsListState would throw on the uninitialized lateinit otherwise.
        citySuggestionsList
            .viewTreeObserver
            .addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    @SuppressLint("ObsoleteSdkInt")
                    override fun onGlobalLayout() {
                        // If the list is no longer attached when the first layout fires, the view
                        // model is not started and nothing is observed.
                        if (citySuggestionsList.isAttachedToWindow) {
                            citySuggestionsListAdapter = RecyclerAdapter()
                            citySuggestionsList.adapter = citySuggestionsListAdapter

                            val progress = RecyclerPagedProgress(
                                null,
                                citySuggestionsList,
                                citySuggestionsListProgressError
                            )
                            // The view model is started only when arguments exist;
                            // savedInstanceState is the one captured by onCreateView, so a
                            // recreated screen can restore its state.
                            arguments?.let { viewModel.start(it, savedInstanceState) }
                            viewModel.viewState.observe(viewLifecycleOwner) {
                                bindViewState(it)
                            }
                            LiveDataExtensions.observe(this@SelectLocationFragment, viewModel.requestState) {
                                progress.bindState(it)
                            }
                            // Null save button states are skipped, leaving the button as it was
                            // last bound.
                            LiveDataExtensions.observe(this@SelectLocationFragment, viewModel.saveButtonState) {
                                it?.let { saveLocationButton.bindState(it) }
                            }
                            viewModel.citySuggestionListViewState.observe(viewLifecycleOwner) {
                                it?.let { bindCitySuggestionsListState(it) }
                            }
                        }
                        // The listener removes itself after its first call, so this setup runs
                        // once per view; the isAlive check is needed because removing a listener
                        // from a dead ViewTreeObserver throws IllegalStateException.
                        if (citySuggestionsList.viewTreeObserver
                                .isAlive
                        ) {
                            citySuggestionsList
                                .viewTreeObserver
                                .removeOnGlobalLayoutListener(this)
                        }
                    }
                }
            )

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallBack)

        return view
    }

    /**
     * The view model writes its own state into the bundle before the base class saves.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Applies the region and city text and the planet image, then lets the situation decide which
     * containers are visible.
     */
    override fun bindViewState(viewState: SelectLocation.ViewState) {
        selectedRegionText.text = viewState.selectedRegion.region
        selectedCityText.text = viewState.selectedCity.city

        // The old watcher is detached first, so text the situation handlers set into the field is
        // not sent back as a query, and at most one watcher is ever attached; only the city search
        // situation adds a new one.
        citySearchQueryWatcher?.let { citySearchQueryEdit.removeTextChangedListener(it) }

        setPlanetImage(viewState.selectedRegion.isCapital)

        handleSituation(viewState)
    }

    /**
     * Replaces the suggestion rows with the given items; this is only safe after the global layout
     * setup has created the adapter.
     */
    override fun bindCitySuggestionsListState(citySuggestionsListState: List<RecyclerItem>) {
        citySuggestionsListAdapter.bindState(citySuggestionsListState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each handler sets the visibility of the toolbar, planet, save button, city row and search
     * container itself, so nothing carries over from the previous situation.
     */
    private fun handleSituation(viewState: SelectLocation.ViewState) {
        when (viewState.situation) {
            Situation.CITY_REQUIRED -> handleCityRequiredSituation(viewState)
            Situation.CITY_SELECTED -> handleCitySelectedSituation(viewState)
            Situation.CITY_SELECTION -> handleCitySelectionSituation(viewState)
            Situation.SELF_SUFFICIENT_REGION -> handleSelfSufficientRegionSituation(viewState)
        }
    }

    /**
     * A city row is shown but the save button stays hidden, so the location cannot be saved until
     * a city is chosen. INVISIBLE rather than GONE keeps the toolbar's space when the screen is
     * the root.
     */
    private fun handleCityRequiredSituation(viewState: SelectLocation.ViewState) {
        setRegionAndCityContainerGravity(Gravity.CENTER_VERTICAL)
        toolbar.visibility =
            if (viewState.isOpeningAsRoot) View.INVISIBLE
            else View.VISIBLE
        planetImage.visibility = View.VISIBLE
        saveLocationButton.visibility = View.GONE
        selectedCityContainer.visibility = View.VISIBLE
        citySearchContainer.visibility = View.GONE
    }

    /**
     * The keyboard is hidden at once, but the layout switch runs later on the view's queue; if the
     * view is already gone, view is null and nothing is posted.
     */
    private fun handleCitySelectedSituation(viewState: SelectLocation.ViewState) {
        KeyboardUtils.hideKeyboard(this)
        // Switch the layout after a short delay.
        view?.postDelayed({
            setRegionAndCityContainerGravity(Gravity.CENTER_VERTICAL)
            toolbar.visibility =
                if (viewState.isOpeningAsRoot) View.INVISIBLE
                else View.VISIBLE
            planetImage.visibility = View.VISIBLE
            saveLocationButton.visibility = View.VISIBLE
            selectedCityContainer.visibility = View.VISIBLE
            citySearchContainer.visibility = View.GONE
            // The query field is cleared after the watcher was detached in bindViewState, so that
            // watcher does not report this empty text.
            citySearchQueryEdit.setText("")
        }, 100)
    }

    /**
     * Search mode pins the container to the top and hides everything but the search field, leaving
     * room for the keyboard and the suggestion list.
     */
    private fun handleCitySelectionSituation(viewState: SelectLocation.ViewState) {
        setRegionAndCityContainerGravity(Gravity.TOP)
        toolbar.visibility = View.INVISIBLE
        planetImage.visibility = View.GONE
        saveLocationButton.visibility = View.GONE
        selectedCityContainer.visibility = View.GONE
        citySearchContainer.visibility = View.VISIBLE
        // The field is cleared only for an empty query; a non-empty query keeps whatever text the
        // field already holds. This happens before the new watcher is added, so it is not
        // reported.
        if (viewState.citySearchQuery.isEmpty()) {
            citySearchQueryEdit.setText("")
        }
        citySearchQueryEdit.requestFocus()
        // The watcher is attached only after the field is set up, and from then on every edit
        // sends the whole current text to the view model.
        citySearchQueryWatcher =
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    viewModel.citySearchQueryChanged(s.toString())
                }
            }.also {
                citySearchQueryEdit.addTextChangedListener(it)
            }
        KeyboardUtils.showKeyboard(this)
    }

    /**
     * The region needs no city: the city row and search are hidden and saving is available at
     * once.
     */
    private fun handleSelfSufficientRegionSituation(viewState: SelectLocation.ViewState) {
        setRegionAndCityContainerGravity(Gravity.CENTER_VERTICAL)
        toolbar.visibility =
            if (viewState.isOpeningAsRoot) View.INVISIBLE
            else View.VISIBLE
        planetImage.visibility = View.VISIBLE
        saveLocationButton.visibility = View.VISIBLE
        selectedCityContainer.visibility = View.GONE
        citySearchContainer.visibility = View.GONE
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setPlanetImage(isCapital: Boolean) {
        // The subject is the constant "zoo", so the first branch always matches and isCapital does
        // not change which image is shown.
        val imageRes: Int = when ("zoo") {
            "zoo" ->
                ru.melvilor.dmbonus.ui.R.drawable.background_select_region_is_capital_zoo
            else -> when (isCapital) {
                true -> ru.melvilor.dmbonus.ui.R.drawable.background_select_region_is_capital
                false -> ru.melvilor.dmbonus.ui.R.drawable.background_select_region_global
            }
        }
        planetImage.setImageResource(imageRes)
    }

    private fun setRegionAndCityContainerGravity(newGravity: Int) {
        // The cast requires the container's parent to be a FrameLayout, and assigning layoutParams
        // back makes the view request a new layout so the gravity change takes effect.
        val params = regionAndCityContainer.layoutParams as FrameLayout.LayoutParams
        params.gravity = newGravity
        regionAndCityContainer.layoutParams = params
    }

}
