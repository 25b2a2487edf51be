/*
 * A FrameLayout that also implements TrackableStateHolder, so it can carry a nullable ViewState of
 * its own, which starts as null.
 */
package ru.melvilor.dmbonus.ui.visibilitylistener

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class VisibilityListenerTargetFrameLayout(
    ctx: Context,
    attrs: AttributeSet?
) : FrameLayout(ctx, attrs), TrackableStateHolder {

    override var trackableState: ViewState? = null
}
