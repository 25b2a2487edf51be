/*
 * Dialog with no title that fills the window and hosts its content inside a bottom sheet from a
 * bound layout. Every setContentView variant goes through inflateContent, which builds the sheet
 * and attaches the behaviour along with the outside-tap, accessibility and touch helpers. onStart
 * expands the sheet and starts listening for the hidden state, and onStop stops listening. The
 * cancelable flag is mirrored into the behaviour's hideable setting.
 */
package ru.melvilor.dmbonus.basepresentation.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melvilor.dmbonus.basepresentation.databinding.BaseDmBottomSheetDialogBinding

class DmBottomSheetDialog(
    context: Context,
    themeResId: Int
) : AppCompatDialog(
    context,
    themeResId
) {

    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * This stays null until setContentView runs, so an earlier onStart or setCancelable only
     * updates the flags.
     */
    internal var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    @JvmField internal var cancelable = true
    @JvmField internal var canceledOnTouchOutside = true
    @JvmField internal var touchOutsideChanged = false

    private val bottomSheetCallback: BottomSheetDismissCallback =
        BottomSheetDismissCallback(this)

    @SuppressLint("ClickableViewAccessibility")
    private fun inflateContent(
        layoutResId: Int,
        view: View?,
        params: ViewGroup.LayoutParams?
    ): FrameLayout {
        val binding = BaseDmBottomSheetDialogBinding.inflate(layoutInflater)
        val container = binding.root
        val coordinator = binding.coordinator
        val bottomSheet = binding.dmBottomSheet

        val touchOutside = binding.touchOutside

        var contentView = view

        // A passed view wins over a layout id. The id is inflated only when it is non-zero and no
        // view was given, using the coordinator for layout params without attaching to it.
        if (layoutResId != 0 && contentView == null) {
            contentView = layoutInflater.inflate(layoutResId, coordinator, false)
        }

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

        // Applies the current cancelable flag, because setCancelable may have run before the
        // behaviour existed.
        bottomSheetBehavior?.isHideable = cancelable

        if (params == null) {
            bottomSheet.addView(contentView)
        } else {
            bottomSheet.addView(contentView, params)
        }

        touchOutside.setOnClickListener(DialogCancelClickListener(this))

        ViewCompat.setAccessibilityDelegate(bottomSheet, AccessibilityDismissDelegate(this))

        bottomSheet.setOnTouchListener(DialogTouchConsumer())

        return container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stretches the window to match the parent in both directions, so the bound layout and its
        // outside-tap view can fill it.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onStart() {
        super.onStart()

        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
    }

    override fun onStop() {
        // Removed before super.onStop, so the callback added in each onStart is detached again and
        // repeated starts do not stack duplicates.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)

        super.onStop()
    }

    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)

        if (this.cancelable != cancelable) {
            this.cancelable = cancelable

            bottomSheetBehavior?.isHideable = cancelable
        }
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)

        // Asking for cancel on outside touch makes a non-cancelable dialog cancelable by writing
        // the field directly, without going through setCancelable.
        if (cancel && !cancelable) {
            cancelable = true
        }

        canceledOnTouchOutside = cancel

        touchOutsideChanged = true
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(inflateContent(layoutResID, null, null))
    }

    override fun setContentView(view: View) {
        super.setContentView(inflateContent(0, view, null))
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(inflateContent(0, view, params))
    }
}
