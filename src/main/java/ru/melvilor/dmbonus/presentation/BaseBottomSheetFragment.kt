/*
 * Subclasses give screenName and may override layoutId, isExpanded and isFullHeight.
 * onCreateDialog applies the expand flags to the dialog's behavior. onCreateView then reports the
 * screen to analytics, binds the frame's views to the lateinit fields, and inflates layoutId into
 * the main container. These views exist only from onCreateView on; reading them earlier throws.
 */
package ru.melvilor.dmbonus.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * The older screens' bottom sheet (the sheet counterpart of [BaseFragment]): the sheet's frame (base_bottom_sheet_fragment:
 * dragger, title bar with icon, title and close, the bottom buttons) around the screen's own [layoutId]; opened expanded
 * when [isExpanded], and filling the screen's height when [isFullHeight]. The close button dismisses it.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Must be injected before onCreateView, because trackScreen runs there.
     */
    @Inject
    lateinit var analytics: Analytics

    abstract val screenName: Analytics.ScreenName

    open val viewModel: BaseViewModel = BaseViewModel.DUMMY

    /**
     * Null leaves the main container empty, so the sheet shows only its frame.
     */
    open val layoutId: Int? get() = null

    open val isExpanded: Boolean get() = false

    open val isFullHeight: Boolean get() = false

    lateinit var dragger: View
    lateinit var icon: ImageView
    lateinit var title: TextView
    lateinit var close: ImageView
    lateinit var titleBar: View
    lateinit var bottomContainer: ViewGroup
    lateinit var bottomButton: ButtonItemView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            if (isExpanded) {
                // Opens fully expanded. skipCollapsed makes a drag down dismiss the sheet instead
                // of stopping at the collapsed height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        analytics.trackScreen(requireActivity(), screenName.value)
        val view = inflater.inflate(R.layout.base_bottom_sheet_fragment, container, false)
        dragger = view.findViewById(R.id.base_bottom_sheet_dragger)
        icon = view.findViewById(R.id.base_bottom_sheet_icon)
        title = view.findViewById(R.id.base_bottom_sheet_title)
        close = view.findViewById(R.id.base_bottom_sheet_close)
        titleBar = view.findViewById(R.id.base_bottom_sheet_title_bar)
        bottomContainer = view.findViewById(R.id.base_bottom_sheet_bottom_container)
        bottomButton = view.findViewById(R.id.base_bottom_sheet_bottom_button)
        val mainContainer = view.findViewById<ViewGroup>(R.id.base_bottom_sheet_main_container)
        // The minimum height is set to the display's height in pixels, so the content area fills
        // the screen's height.
        if (isFullHeight) mainContainer.minimumHeight = resources.displayMetrics.heightPixels
        // Inflated with attachToRoot true, so the screen's layout is added inside the main
        // container.
        layoutId?.let { inflater.inflate(it, mainContainer, true) }
        close.setOnClickListener { dismiss() }
        return view
    }
}
