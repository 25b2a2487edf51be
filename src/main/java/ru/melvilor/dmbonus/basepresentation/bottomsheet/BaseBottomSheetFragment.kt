/*
 * A base dialog fragment that builds a bottom sheet from one shared layout (dragger, title bar
 * with icon and close button, main container, bottom buttons) and puts the subclass's layoutId
 * content into the main container. When the dialog is shown, its show listener finds the sheet
 * view, stores its behaviour, applies the peek height or expansion, installs a
 * ForwardingBottomSheetCallback, attaches provideBottomView into the floating area and then calls
 * the registered show listener. makeExpanded, makeHidden, animatePeekHeight and disableDragFor all
 * act through that stored behaviour, so before the dialog is shown they do nothing. onCreate gives
 * the instance an id that it keeps in the arguments and passes to the view model. onCreateView
 * reports the screen to analytics and marks the navigator as showing a bottom sheet, and onDismiss
 * clears that mark.
 */
package ru.melvilor.dmbonus.basepresentation.bottomsheet

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import ru.melvilor.dmbonus.utils.DimensionUtils
import java.util.UUID
import javax.inject.Inject
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter as ScreenViewReporter
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.dialog.DmBottomSheetDialog
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour
import ru.melvilor.dmbonus.zoo.R

@Deprecated(message = "use BaseDmBottomSheetDialog")
abstract class BaseBottomSheetFragment : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Length in milliseconds of the peek height animation in animatePeekHeight.
         */
        private const val PEEK_HEIGHT_ANIMATION_DURATION = 250L
    }

    /**
     * Null until the dialog's show listener runs.
     */
    private var bottomSheet: FrameLayout? = null
    /**
     * Assigned only in the show listener; ForwardingBottomSheetCallback fades it in onSlide, so it
     * must not be touched before the dialog is shown.
     */
    lateinit var bottomFloating: ViewGroup
    lateinit var mainContainer: FrameLayout

    lateinit var baseTop: LinearLayout

    lateinit var dragger: View
    lateinit var icon: ImageView
    lateinit var title: TextView
    lateinit var descriptionBase: TextView
    lateinit var close: ImageView

    lateinit var titleBar: View

    lateinit var bottomButton: ButtonItemView
    lateinit var additionalButton: ButtonItemView
    lateinit var bottomContainer: ViewGroup

    /**
     * Null until the show listener finds the sheet, so every control method below is a no-op
     * before that.
     */
    private var bottomSheetBehavior: DMBottomSheetBehaviour<FrameLayout>? = null
    /**
     * Optional hook for subclasses; ForwardingBottomSheetCallback forwards each state change and
     * slide to it after its own handling.
     */
    var bottomSheetCallback: DMBottomSheetBehaviour.BottomSheetCallback? = null

    /**
     * Read and written by ForwardingBottomSheetCallback so that each fade of bottomFloating starts
     * once per crossing of its slide threshold.
     */
    var animatingButtonHide: Boolean = false
    var animatingButtonShow: Boolean = false

    /**
     * Empty until onCreate assigns it.
     */
    private var uniqueUuid: String = ""
    @Inject
    internal lateinit var nav: Navigator

    /**
     * Called at the end of the dialog show listener, after the sheet is configured; cleared in
     * onDestroyView.
     */
    private var onShowListener: DialogInterface.OnShowListener? = null

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var screenViewAnalytics: ScreenViewReporter

    abstract val screenName: Analytics.ScreenName

    open val viewModel: BaseViewModel = BaseViewModel.DUMMY

    @Inject
    lateinit var trackerType: TrackerType

    open val isFullHeight: Boolean
        get() = false

    open val isExpanded: Boolean
        get() = false

    open val isOnlyContainer: Boolean
        get() = false

    @LayoutRes
    open val layoutId: Int?
        get() = null

    open fun provideBottomView(): View? = null

    // -1 means automatic peek height
    open val initPeekHeight: Int
        get() = -1

    /**
     * Animates the peek from initPeekHeight, not from the current peek, to newPeekHeight: with 300
     * and 600 the peek grows over 250 ms, one value per frame, and a second call starts again from
     * 300. The end of the run is handled by PeekHeightAnimatorListener, which gets the draggable
     * flag from before the run and isMakeExpanded.
     */
    fun animatePeekHeight(newPeekHeight: Int, isMakeExpanded: Boolean = false) {
        if (isExpanded) throw IllegalStateException("Можно вызывать только, если bottom sheet не раскрыт по умолчанию")
        if (initPeekHeight == -1) throw IllegalStateException("Можно вызывать только, если bottom sheet имеет заданную начальную высоту (не автовысоту по умолчанию)")
        // Local copy so that the listeners keep working on one behaviour; if the dialog is not
        // shown yet, the call does nothing.
        val savedBehaviour = bottomSheetBehavior
        if (savedBehaviour != null) {
            val wasDraggable = savedBehaviour.draggable
            val anim = ValueAnimator.ofInt(initPeekHeight, newPeekHeight)
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.duration = PEEK_HEIGHT_ANIMATION_DURATION
            anim.addUpdateListener {
                savedBehaviour.peekHeight = it.animatedValue as Int
            }
            anim.addListener(PeekHeightAnimatorListener(savedBehaviour, wasDraggable, isMakeExpanded, this, savedBehaviour))
            anim.start()
        }
    }

    /**
     * While a finger is down or moving on the view, the sheet becomes non-hideable, and on up or
     * cancel it becomes hideable again, even if it was not hideable before. The listener always
     * returns false, so the view still handles the touch itself.
     */
    fun disableDragFor(view: View) {
        view.setOnTouchListener { _, event ->
            when(event.action) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL ->  {
                    if (bottomSheetBehavior != null && bottomSheetBehavior?.hideable != true) {
                        bottomSheetBehavior?.setHideable(true)
                    }
                    return@setOnTouchListener false
                }
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> {
                    if (bottomSheetBehavior != null && bottomSheetBehavior?.hideable == true) {
                        bottomSheetBehavior?.setHideable(false)
                    }
                    return@setOnTouchListener false
                }
                else -> return@setOnTouchListener false
            }
        }
    }

    override fun getTheme(): Int{
        return ru.melvilor.dmbonus.ui.R.style.BottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reusing the id from the arguments keeps the same id when the fragment is recreated.
        uniqueUuid = arguments?.getString("UNIQUE_UUID") ?: generateAndPutUniqueId()
        viewModel.setUuid(uniqueUuid)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast requires the superclass dialog to be a DmBottomSheetDialog and throws
        // otherwise.
        return (super.onCreateDialog(savedInstanceState) as DmBottomSheetDialog).apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setOnShowListener { dialogInterface ->
                if (dialogInterface is DmBottomSheetDialog) {
                    this@BaseBottomSheetFragment.bottomFloating = dialogInterface.bottomFloating
                    (dialogInterface.findViewById<ViewGroup>(R.id.dm_bottom_sheet) as? FrameLayout)?.let {
                        bottomSheet = it
                        it.setBackgroundResource(android.R.color.transparent)
                        bottomSheetBehavior = DMBottomSheetBehaviour.from(it)?.apply {
                            // Passed through unchanged, including -1.
                            peekHeight = initPeekHeight
                        }
                        if (isExpanded) {
                            makeExpanded()
                            // 1000 dp in pixels, for example 3000 px at density 3.
                            bottomSheetBehavior?.peekHeight = DimensionUtils.dpToPx(1000f)
                        }
                        bottomSheetBehavior?.let { behaviour ->
                            val callback = ForwardingBottomSheetCallback(
                                this@BaseBottomSheetFragment,
                                dialogInterface
                            )
                            // Replaces all existing callbacks with this one
                            Log.w(
                                "BottomSheetBehavior",
                                "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks."
                            )
                            // Clearing first leaves the forwarding callback as the only one, so
                            // subclasses react to the sheet through bottomSheetCallback instead.
                            behaviour.callbacks.clear()
                            behaviour.callbacks.add(callback)
                        }
                        val v = provideBottomView()
                        if (v != null) {
                            dialogInterface.bottomFloating.addView(v)
                        }
                        onShowListener?.onShow(dialogInterface)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Repeated in onResume, so the screen is set again when the fragment comes back.
        analytics.setCurrentScreen(requireActivity(), screenName.value)
        nav.setBottomSheetShowing(true)
        // Snowplow gets the fragment itself with empty names; other trackers get no fragment and
        // the screen name twice.
        when (trackerType) {
            TrackerType.SNOW_PLOW -> screenViewAnalytics.reportScreenView(this, "", "")
            else -> screenViewAnalytics.reportScreenView(null, screenName.value, screenName.value)
        }

        val view = layoutInflater.inflate(R.layout.base_bottom_sheet_fragment, container, false)

        baseTop = view.findViewById(R.id.base_bottom_sheet_top)
        bottomButton = view.findViewById(R.id.base_bottom_sheet_bottom_button)
        additionalButton = view.findViewById(R.id.base_bottom_sheet_bottom_additional_button)
        close = view.findViewById(R.id.base_bottom_sheet_close)
        title = view.findViewById(R.id.base_bottom_sheet_title)
        descriptionBase = view.findViewById(R.id.base_bottom_sheet_description)
        bottomContainer = view.findViewById(R.id.base_bottom_sheet_bottom_container)
        titleBar = view.findViewById(R.id.base_bottom_sheet_title_bar)
        icon = view.findViewById(R.id.base_bottom_sheet_icon)
        dragger = view.findViewById(R.id.base_bottom_sheet_dragger)
        mainContainer = view.findViewById(R.id.base_bottom_sheet_main_container)
        // Must come after mainContainer is assigned above.
        if (isFullHeight) {
            mainContainerToFullHeight()
        }
        layoutId?.let {
            val addView = layoutInflater.inflate(it, container, false)
            mainContainer.addView(addView)
        }

        // Once hidden, the forwarding callback sees the hidden state and dismisses the dialog.
        close.setClickListener { makeHidden() }

        // Leaves only the main container, without buttons, title bar or top background.
        if (isOnlyContainer) {
            bottomContainer.setVisibility(View.GONE)
            titleBar.setVisibility(View.GONE)
            baseTop.setBackground(null)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onShowListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        nav.setBottomSheetShowing(false)
    }

    /**
     * If the arguments are null, the id is not stored, and a recreated fragment gets a new one.
     */
    private fun generateAndPutUniqueId(): String {
        val uniqueId: String = UUID.randomUUID().toString()
        arguments?.putString("UNIQUE_UUID", uniqueId)
        return uniqueId
    }

    private fun mainContainerToFullHeight() {
        // Assumes the container sits in a LinearLayout; the params are assigned back so that the
        // margin change is applied.
        with((mainContainer.layoutParams as LinearLayout.LayoutParams)) {
            bottomMargin = 0
            mainContainer.layoutParams = this
        }
    }

    fun makeExpanded() {
        bottomSheetBehavior?.apply {
            // 3 is the expanded state
            state = 3
            // With skipCollapsed, hiding from the expanded state goes straight to hidden instead
            // of stopping at collapsed.
            skipCollapsed = true
            setHideable(true)
        }
    }

    fun makeHidden() {
        bottomSheetBehavior?.apply {
            // Does nothing while the sheet is not hideable, for example during a touch held on a
            // view passed to disableDragFor.
            if (hideable) {
                // 5 is the hidden state
                state = 5
            }
        }
    }

    fun setShowListener(showListener: DialogInterface.OnShowListener) {
        onShowListener = showListener
    }

    override fun onResume() {
        super.onResume()
        analytics.setCurrentScreen(requireActivity(), screenName.value)
    }

    /**
     * Input for updateButtonState; only these three values vary, and the rest of the button is
     * fixed.
     */
    data class ButtonState(
        val text: String,
        val isEnabled: Boolean,
        val onClick : (ButtonItem.State) -> Unit
    )

    fun updateButtonState(state: ButtonState) {
        /**
         * Before onCreateView assigns the button, the call is silently ignored.
         */
        if (::bottomButton.isInitialized) {
            bottomButton.bindState(
                ButtonItem.State(
                    id = "button",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = state.text,
                    onClick = state.onClick,
                    buttonWidth = ViewDimension.MatchParent,
                    isEnabled = state.isEnabled
                )
            )
        }
    }
}
