package ru.tinkoff.dolyame.sdk.ui.notsmartfields.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import kotlin.jvm.internal.Ref
import kotlin.math.PI
import kotlin.math.sin

/** The field's focus changes: the row refreshes its helpers and tells its focus listener. */
internal class LayoutStateListener(private val layout: DolyameSmartInputLayout) : (StateEditText) -> Unit {
    override fun invoke(editText: StateEditText) {
        layout.updateHelperVisibility()
        layout.focusChangeListener?.invoke(editText)
    }
}

/** Text changes: the row's listener gets the text; the label layout moves its hint. */
internal class LayoutTextChangeWatcher private constructor(
    private val row: DolyameSmartInputLayout?,
    private val label: DolyameXTextInputLayout?,
) : TextWatcher {
    constructor(row: DolyameSmartInputLayout) : this(row, null)
    constructor(label: DolyameXTextInputLayout) : this(null, label)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        row?.textChangedListener?.invoke(s)
        label?.animateHint(true)
    }
}

/** Focus of the label layout's field: the hint moves and the layout's listeners are told. */
internal class FocusChangeListener(private val label: DolyameXTextInputLayout) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        label.animateHint(true)
        label.listeners.forEach { it(v as StateEditText) }
    }
}

/** The keyboard's next/done action goes to the row's next listener when it has one. */
internal class EditorActionListener(private val layout: DolyameSmartInputLayout) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val listener = layout.nextPressedListener ?: return false
        if (actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_DONE) return false
        listener()
        return true
    }
}

/** A tap on the row's overlay goes to the given listener with the row. */
internal class ViewClickListener(
    private val listener: (DolyameSmartInputLayout) -> Unit,
    private val layout: DolyameSmartInputLayout,
) : View.OnClickListener {
    override fun onClick(v: View?) = listener(layout)
}

/** The error shake: the row swings sideways by up to [delta], dying out as the animation ends. */
internal class ErrorShakeUpdateListener(
    private val delta: Float,
    private val layout: DolyameSmartInputLayout,
    private val offset: Ref.FloatRef,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        val newOffset = (sin(fraction * 4 * PI) * delta * (1 - fraction)).toFloat()
        layout.translationX += newOffset - offset.element
        offset.element = newOffset
    }
}

/** Draws the shake on a hardware layer, then puts the row back and restores its layer type. */
internal class ErrorShakeAnimatorListener(
    private val layout: DolyameSmartInputLayout,
    private val offset: Ref.FloatRef,
    private val layerType: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        layout.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun onAnimationEnd(animation: Animator) {
        layout.translationX -= offset.element
        offset.element = 0f
        layout.setLayerType(layerType, null)
    }
}
