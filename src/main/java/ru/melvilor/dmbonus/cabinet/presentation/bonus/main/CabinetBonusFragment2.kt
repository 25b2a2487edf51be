/*
 * Drives the bonus cabinet screen. onViewCreated finds the views and stores them in nullable
 * fields, hides the QR image in its pre-animation state and wires the retry and refresh clicks to
 * the view model. It then subscribes to the view model's LiveData streams and calls start(). Each
 * stream feeds either a method here or a helper object built with this fragment, so those helpers
 * reach the views through these public fields. The fields are set only between onViewCreated and
 * onDestroyView, which nulls them, so every view access uses a safe call.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import javax.inject.Inject
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItemView
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.setBottomMargin
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ui.DMSafeLinearLayoutManager
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import android.graphics.Bitmap
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.proportionimage.ProportionImageView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.BrightnessController
import ru.melvilor.dmbonus.utils.delegate.unsafeLazy
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class CabinetBonusFragment2 : BonusHiltFragmentBase(), ViewMarker {

    companion object {
        /**
         * The QR image starts this many pixels (16.dp through toPx) below its place, and
         * updateQrCode animates it back to 0.
         */
        @JvmField val TranslationOffset = 16.dp.toPx()
    }

    override val screenName get() = Analytics.ScreenName.CabinetBonus
    override val defaultBackgroundColor get() = R.color.primary

    override val layoutRes get() = R.layout.fragment_cabinet_bonus

    /**
     * Only restoreBrightness is called in this class, from onPause.
     */
    @Inject lateinit var maxBrightnessSettings: BrightnessController
    @Inject lateinit var profileAnalytics: ProfileReporter

    override val viewModel: BonusMainViewModel by viewModels()

    /**
     * Public so the listener and consumer classes given `this` can read and change these views;
     * they are null before onViewCreated and after onDestroyView.
     */
    var appBar: AppBarLayout? = null
    var toolbar: DmToolbarView? = null
    @JvmField var recycler: RecyclerView? = null
    @JvmField var swipeRefresh: SwipeRefreshLayout? = null
    var loyaltyView: CabinetLoyaltyItemView? = null
    var joinButton: ButtonItemView? = null
    @JvmField var errorButton: Button? = null
    @JvmField var progressCircle: ProgressBar? = null
    var sheetDragger: ViewGroup? = null
    var qrImage: ProportionImageView? = null
    var qrImageProgress: ProgressBar? = null
    var qrImageError: AppCompatButton? = null
    var collapsingFade: View? = null
    /** The collapsing header (card, join button) that fades in with the list once loaded. */
    @JvmField var headerView: View? = null
    /** Whether the loaded list and header slide into place rather than snap. */
    @JvmField var animateAppearance = false

    @JvmField var loaded = false

    /**
     * Created on first access in onViewCreated and held by the fragment, so the same adapter and
     * its loaded items survive view recreation; paging callbacks come from the view model.
     */
    internal val adapter: RecyclerAdapter by unsafeLazy {
        RecyclerAdapter().also {
            it.setInfinityCallbacks(viewModel.infinityCallbacks)
            it.setBottomLoading(SimpleBottomLoading())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reported once per fragment instance, not again when only the view is recreated.
        profileAnalytics.onProfileRefreshed()
    }

    override fun onDestroyView() {
        // Drops the layout listener before the field is cleared, so a later layout pass cannot
        // call back into this fragment through it.
        qrImage?.setLayoutListener(null)
        appBar = null
        toolbar = null
        // The lazy adapter outlives the view, so it is detached here; otherwise it would keep
        // referencing the destroyed RecyclerView.
        recycler?.adapter = null
        recycler = null
        swipeRefresh = null
        loyaltyView = null
        joinButton = null
        errorButton = null
        progressCircle = null
        sheetDragger = null
        qrImage = null
        qrImageProgress = null
        qrImageError = null
        collapsingFade = null
        headerView = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Runs whenever the screen leaves the foreground, not only when it is destroyed.
        maxBrightnessSettings.restoreBrightness(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        qrImage = view.findViewById(R.id.cabinet_bonus_qr_image)
        qrImageProgress = view.findViewById(R.id.cabinet_bonus_qr_image_progress)
        qrImageError = view.findViewById(R.id.cabinet_bonus_qr_image_error)

        // Start state for the fade-in in updateQrCode: fully transparent and shifted down by
        // TranslationOffset.
        qrImage?.setAlpha(0f)
        qrImage?.setTranslationY(TranslationOffset.toFloat())

        // Both stay hidden until updateQrRequestState shows the one that matches the state.
        qrImageProgress?.setVisibility(View.GONE)
        qrImageError?.setVisibility(View.GONE)
        // Retries only the QR load, while errorButton below refreshes the whole screen.
        qrImageError?.setOnDebouncedClickListener { viewModel.loadQr() }

        appBar = view.findViewById<AppBarLayout>(R.id.cabinet_bonus_appbar).also {
            it?.addOnOffsetChangedListener(AppBarOffsetListener(this))
            // Posted rather than run at once, so it executes later from the view's message queue,
            // after this setup finishes.
            it?.post(DragCallbackSetter(this))
        }
        view.findViewById<CoordinatorLayout>(R.id.cabinet_bonus_coordinator)
        view.findViewById<CollapsingToolbarLayout>(R.id.cabinet_bonus_appbar_coollapsing)
        headerView = view.findViewById<LinearLayout>(R.id.cabinet_bonus_appbar_coollapsing_container)
        collapsingFade = view.findViewById<View>(R.id.cabinet_bonus_collapsing_fade)
        loyaltyView = view.findViewById<CabinetLoyaltyItemView>(R.id.cabinet_bonus_loyalty)
        joinButton = view.findViewById<ButtonItemView>(R.id.cabinet_bonus_join)
        sheetDragger = view.findViewById<ViewGroup>(R.id.cabinet_bonus_sheetdragger)
        progressCircle = view.findViewById<ProgressBar>(R.id.cabinet_bonus_progress_circle)
        errorButton = view.findViewById<Button>(R.id.cabinet_bonus_error_butt)
        errorButton?.setOnDebouncedClickListener { viewModel.refresh() }
        swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.cabinet_bonus_swipe).also {
            it?.setOnRefreshListener { viewModel.refresh() }
        }
        toolbar = view.findViewById<DmToolbarView>(R.id.cabinet_bonus_toolbar)?.let {
            // Title and background start fully transparent (0f and 0 of 255); code outside this
            // method must raise them to make them visible.
            it.titleHolder.setAlpha(0f)
            it.background.setAlpha(0)
            it
        }

        recycler = view.findViewById<RecyclerView>(R.id.cabinet_bonus_recycler).also { recycler ->
            recycler.layoutManager = DMSafeLinearLayoutManager(requireContext())
            recycler.adapter = adapter
        }

        // The top safe inset becomes the app bar's top padding, so its content clears the status
        // bar; the navigation bar inset becomes the root's bottom margin.
        val top: Int = view.getSafeTopInset()
        val bottom: Int = view.getNavigationBarBottomInset()
        appBar?.let { it.setPadding(it.paddingLeft, top, it.paddingRight, it.paddingBottom) }
        view.setBottomMargin(bottom)

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again when it is recreated; all are registered before start().
        viewModel.qrLiveData.observe(viewLifecycleOwner, ::updateQrCode)
        viewModel.operationsLiveData.observe(viewLifecycleOwner, InfinityStateConsumer(this))
        viewModel.toolbarLiveData.observe(viewLifecycleOwner, ToolbarStateConsumer(this))
        viewModel.cardRequestStateLiveData.observe(viewLifecycleOwner, ::updateQrRequestState)
        viewModel.cardLiveData.observe(viewLifecycleOwner, LoyaltyItemStateConsumer(this))
        viewModel.buttonLiveData.observe(viewLifecycleOwner, ::updateJoinButton)
        // A single handler instance is created, and its invoke is used as the observer.
        viewModel.requestStateLiveData.observe(viewLifecycleOwner, BonusRequestStateHandler(this)::invoke)

        viewModel.start()
    }

    /** The QR code: drawn once the image is laid out, then slid and faded in. */
    fun updateQrCode(bitmap: Bitmap?) {
        // A null bitmap changes nothing, so the image stays transparent and offset.
        if (bitmap == null) return
        ProportionBitmapBinder(this).invoke(bitmap)
        // Fades alpha from 0 to 1 and slides translationY from TranslationOffset to 0, using the
        // default animation duration.
        qrImage?.animate()?.alpha(1f)?.translationY(0f)?.start()
    }

    /** The QR request: progress while loading, the retry button after a failure. */
    fun updateQrRequestState(state: RequestState) {
        // Each view is decided on its own: a state that is neither Progress nor Error hides both.
        qrImageProgress?.visibility = if (state is RequestState.Progress) View.VISIBLE else View.GONE
        qrImageError?.visibility = if (state is RequestState.Error) View.VISIBLE else View.GONE
    }

    /** The join button shows only while the user has several cards to join. */
    fun updateJoinButton(state: ButtonItem.State?) {
        // A null state hides the button without binding; a non-null state shows it and binds that
        // state.
        joinButton?.visibility = if (state != null) View.VISIBLE else View.GONE
        state?.let { joinButton?.bindState(it) }
    }
}
