/*
 * Renders the delivery map pin as an image that switches between frame animations and static
 * drawables according to the bound state. bindState first stores isAnimated and then dispatches on
 * the state's type to one private setter, which reads that flag. Most setters stop the animations
 * they are not about to show before changing the image. The three AnimationDrawable instances are
 * loaded once at construction and reused on every bind, so start and stop always act on the same
 * objects that get displayed.
 */
package ru.melvilor.dmbonus.uikit.pin.delivery

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import ru.melvilor.dmbonus.ext.getDrawableCompat
import ru.melvilor.dmbonus.uikit.R

class PinDeliveryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), PinDeliveryItem.View {

    /**
     * Written at the top of every bindState call, before the type setter runs, because the setters
     * read it to choose between animated and static images.
     */
    private var isAnimated: Boolean = false

    /**
     * The cast throws ClassCastException at construction if the resource is not an
     * AnimationDrawable.
     */
    private val draggingAnimationDrawable = getDrawableCompat(R.drawable.uikit_pin_delivery_animation_drag, this) as AnimationDrawable
    private val loadingAnimationDrawable = getDrawableCompat(R.drawable.uikit_pin_delivery_animation_loading, this) as AnimationDrawable
    private val errorAnimationDrawable = getDrawableCompat(R.drawable.uikit_pin_delivery_animation_error, this) as AnimationDrawable

    @DrawableRes
    private val draggingStaticResId = R.drawable.uikit_pin_delivery_static_drag

    @DrawableRes
    private val errorStaticResId = R.drawable.uikit_pin_delivery_static_error

    /**
     * Wrap-content params let the view size itself to its drawable when it is added without params
     * of its own.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setDraggingType() {
        // Animated: the other two animations are stopped, then this drawable is shown and started,
        // so the running animation is the one on screen. Static: all three are stopped, this one
        // included, before the static resource replaces it.
        if (isAnimated) {
            loadingAnimationDrawable.stop()
            errorAnimationDrawable.stop()
            setImageDrawable(draggingAnimationDrawable)
            draggingAnimationDrawable.start()
        } else {
            loadingAnimationDrawable.stop()
            errorAnimationDrawable.stop()
            draggingAnimationDrawable.stop()
            setImageResource(draggingStaticResId)
        }
    }

    private fun setLoadingType() {
        if (isAnimated) {
            draggingAnimationDrawable.stop()
            errorAnimationDrawable.stop()
            setImageDrawable(loadingAnimationDrawable)
            loadingAnimationDrawable.start()
        } else {
            draggingAnimationDrawable.stop()
            errorAnimationDrawable.stop()
            loadingAnimationDrawable.stop()
            setImageResource(draggingStaticResId)
        }
    }

    private fun setErrorType() {
        if (isAnimated) {
            draggingAnimationDrawable.stop()
            loadingAnimationDrawable.stop()
            setImageDrawable(errorAnimationDrawable)
            errorAnimationDrawable.start()
        } else {
            draggingAnimationDrawable.stop()
            loadingAnimationDrawable.stop()
            errorAnimationDrawable.stop()
            setImageResource(errorStaticResId)
        }
    }

    /**
     * Only the loading animation is stopped here, whereas setSettledType stops all three.
     */
    private fun setInitType(@DrawableRes iconRes: Int) {
        loadingAnimationDrawable.stop()
        setImageResource(iconRes)
    }

    /**
     * Stops every animation whatever isAnimated is, then shows a static icon; LocationSettled and
     * Disabled both use it with different icons.
     */
    private fun setSettledType(@DrawableRes iconRes: Int) {
        draggingAnimationDrawable.stop()
        errorAnimationDrawable.stop()
        loadingAnimationDrawable.stop()
        setImageResource(iconRes)
    }

    override fun bindState(state: PinDeliveryItem.State) {
        isAnimated = state.isAnimated

        // Init and LocationSettled share one icon but go through different setters. Example:
        // State(isAnimated = true, type = Loading) stops the dragging and error animations, then
        // shows and starts the loading one.
        when (val type = state.type) {
            is PinDeliveryItem.Type.Init -> {
                setInitType(R.drawable.uikit_pin_delivery_location_settled)
            }
            is PinDeliveryItem.Type.LocationSettled -> {
                setSettledType(R.drawable.uikit_pin_delivery_location_settled)
            }
            is PinDeliveryItem.Type.Loading -> {
                setLoadingType()
            }
            is PinDeliveryItem.Type.Dragging -> {
                setDraggingType()
            }
            is PinDeliveryItem.Type.Error -> {
                setErrorType()
            }
            is PinDeliveryItem.Type.Disabled -> {
                setSettledType(R.drawable.uikit_pin_delivery_location_settled_unavailable)
            }
        }
    }
}
