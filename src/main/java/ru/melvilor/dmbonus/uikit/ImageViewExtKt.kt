/*
 * Extension functions for ImageView that turn image descriptions into Glide requests or direct
 * resource assignments, and that apply colour filters. load(ImageState) sets size, scale type and
 * corner rounding, then hands the ImageValue to load(ImageValue), and finally applies the state's
 * colour filter. load(ImageValue) sends URLs to the Glide builder overload load(Any?). For
 * resources it cancels pending Glide work before setting the drawable directly. The builder chains
 * placeholder, error, fallback, optional transformations and a listener from getLoadListener.
 * loadIntoTarget and loadAsBitmap fetch bitmaps without an ImageView: the first through a
 * CustomTarget from getLoadTarget, the second by blocking the caller.
 */
package ru.melvilor.dmbonus.uikit

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.util.concurrent.ExecutionException
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.base.ImageColorFilter
import ru.melvilor.dmbonus.uikit.base.ImageColorFilterState
import ru.melvilor.dmbonus.uikit.base.ImageState

@PublishedApi
internal fun ImageView.cancelLoad() {
    // runCatching swallows anything Glide.with or clear throws, so cancelling turns into a no-op
    // instead of a crash.
    runCatching {
        Glide.with(this).clear(this)
    }
}

@PublishedApi
internal fun <T> getLoadListener(
    onLoadFail: ((Exception?) -> Unit)?,
    onLoadComplete: (() -> Unit)?
) : RequestListener<T> {
    return object: RequestListener<T> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
            onLoadFail?.invoke(e)
            // Returning false tells Glide the failure was not consumed, so it still shows the
            // error or fallback drawable on the target.
            return false
        }

        override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            onLoadComplete?.invoke()
            // Returning false lets Glide go on and deliver the resource to the target, so the
            // callback only observes.
            return false
        }
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun getLoadTarget(
    noinline onPrepareLoad: () -> Unit = {},
    noinline onBitmapLoaded: (Bitmap) -> Unit = {},
    noinline onBitmapFailed: () -> Unit = {}
) : Target<Bitmap> {
    // Clearing this target fires no callback, so callers learn only about start, success and
    // failure.
    return object : CustomTarget<Bitmap>() {

        override fun onLoadStarted(placeholder: Drawable?) {
            onPrepareLoad()
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            onBitmapLoaded(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            onBitmapFailed()
        }
    }
}

fun ImageView.load(
    imageState: ImageState
) {
    // A width or height is applied only when present, so a missing one leaves the view's current
    // size in place.
    imageState.resizableState?.width?.let { setWidth(it.value,this) }
    imageState.resizableState?.height?.let { setHeight(it.value,this) }

    // A null scale type resets to FIT_CENTER instead of keeping the previous one, so a reused view
    // does not carry an old setting.
    scaleType = imageState.scaleType ?: ImageView.ScaleType.FIT_CENTER

    imageState.round?.let { imageRound ->
        when(imageRound){
            is ImageRound.Radius -> {
                setRoundedCornersDp(imageRound.value, this)
            }
            is ImageRound.Corners -> {
                imageRound.handleImageRound(this)
            }
        }
    } ?: setRoundedCornersDp(0.dp, this)

    load(imageState.value)

    // This runs after load, so for a resource image the filter set from image.filter is replaced
    // by imageState.colorFilter.
    setColorFilter(imageState.colorFilter)
}

@PublishedApi
@Throws(InterruptedException::class, ExecutionException::class)
internal fun loadAsBitmap(context: Context, url: String) : Bitmap {
    // submit().get() blocks until decoding ends, so it must run off the main thread; load errors
    // surface as ExecutionException.
    return Glide.with(context)
        .asBitmap()
        .load(url)
        .submit()
        .get()
}

@PublishedApi
internal fun loadIntoTarget(
    context: Context, //#todo возможно стоит брать из поля ImageView.getContext()
    imageUrl: String?,
    onPrepareLoad: () -> Unit = {},
    onBitmapLoaded: (Bitmap) -> Unit = {},
    onBitmapFailed: () -> Unit = {}
) : Target<Bitmap> {
    val bitmapTarget = getLoadTarget(
        onPrepareLoad = onPrepareLoad,
        onBitmapLoaded = onBitmapLoaded,
        onBitmapFailed = onBitmapFailed
    )
    // A null imageUrl makes Glide fail the request, which ends in onBitmapFailed.
    Glide.with(context)
        .asBitmap()
        .load(imageUrl)
        .into(bitmapTarget)
    // The target is returned so the caller can cancel or release the request later through
    // Glide.clear.
    return bitmapTarget
}

fun ImageView.setColorFilter(filter: ImageColorFilter?) {
    // Anything that is not an ImageColorFilterState, null included, clears the filter.
    when(filter) {
        is ImageColorFilterState -> setColorFilter(filter)
        else -> clearColorFilter()
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun ImageView.setImageResourceVisible(resId: Int?) {
    // A null id hides the view and leaves its current drawable unchanged.
    visibility = if (resId != null) View.VISIBLE else View.GONE
    resId?.let { setImageResource(it) }
}

/**
 * Each branch replaces the previous filter. The view alpha set by Transparent is not reset by the
 * other branches, so it stays until changed elsewhere.
 */
fun ImageView.setColorFilter(colorFilterState: ImageColorFilterState) {
    when(colorFilterState) {
        is ImageColorFilterState.Matrix -> {
            val matrix = colorFilterState.matrix
            setColorFilter(
                ColorMatrixColorFilter(
                    matrix
                )
            )
        }

        is ImageColorFilterState.Disabled -> {
            val desaturate = ColorMatrix()
            // Saturation 0 turns the image grey before the alpha step.
            desaturate.setSaturation(0f)


            val alpha = colorFilterState.alpha

            val colorMatrix = ColorMatrix(
                floatArrayOf(
                    1f, 0f, 0f, 0f, 0f,
                    0f, 1f, 0f, 0f, 0f,
                    0f, 0f, 1f, 0f, 0f,
                    0f, 0f, 0f, alpha, 0f
                )
            )
            // postConcat applies the alpha matrix after desaturation; with alpha 0.5 an opaque
            // pixel ends at alpha about 127.
            desaturate.postConcat(colorMatrix)
            setColorFilter(
                ColorMatrixColorFilter(
                    desaturate
                )
            )
        }
        is ImageColorFilterState.TintMatrix -> {
            // An enabled tint keeps full opacity; a disabled one scales pixel alpha by
            // disabledAlpha.
            val alpha = if (colorFilterState.isEnabled) {
                1f
            } else {
                colorFilterState.disabledAlpha
            }
            val desaturate = ColorMatrix()
            desaturate.setSaturation(if (colorFilterState.isEnabled){
                1f
            } else {
                0f
            })

            // The resolved colour's own alpha channel is dropped; only its RGB components become
            // matrix offsets.
            val (r, g, b) = colorFilterState.tintColor.getColor(context).let {
                Triple(
                    Color.red(it).toFloat(),
                    Color.green(it).toFloat(),
                    Color.blue(it).toFloat()
                )
            }

            // RGB rows have zero coefficients and offsets r, g and b in 0–255 units, so every
            // pixel becomes the tint colour and only its scaled alpha survives. For example, red
            // with disabledAlpha 0.4 turns an opaque pixel into red at alpha 102.
            val colorMatrix = ColorMatrix(
                floatArrayOf(
                    0f, 0f, 0f, 0f, r,
                    0f, 0f, 0f, 0f, g,
                    0f, 0f, 0f, 0f, b,
                    0f, 0f, 0f, alpha, 0f
                )
            )
            desaturate.postConcat(colorMatrix)
            setColorFilter(
                ColorMatrixColorFilter(
                    desaturate
                )
            )
        }

        is ImageColorFilterState.Transparent -> {
            // This fades the whole view through View.alpha instead of a colour matrix.
            clearColorFilter()
            this.alpha = colorFilterState.alpha
        }

        else -> clearColorFilter()
    }
}

fun ImageView.load(
    image: ImageValue,
    placeholder: Drawable? = null,
    @DrawableRes placeholderResId: Int? = null,
    errorDrawable: Drawable? = null,
    @DrawableRes errorResId: Int? = null,
    fallbackDrawable: Drawable? = null,
    @DrawableRes fallbackResId: Int? = null,
    transformations: ((RequestBuilder<Drawable>) -> RequestBuilder<Drawable>)? = null,
    onLoadComplete: (() -> Unit)? = null,
    onLoadFail: ((Exception?) -> Unit)? = null
) {
    when(image) {
        is ImageValue.Url -> {
            // The image's own drawables override the parameters only within their own kind. If
            // image.placeholder is Res(5) and a placeholder drawable is passed, both reach the
            // builder, and the drawable wins there.
            load(
                imageUrl = image.value,
                placeholder = (image.placeholder as? DrawableValue.Drawable)?.value ?: placeholder,
                placeholderResId = (image.placeholder as? DrawableValue.Res)?.value ?: placeholderResId,
                errorDrawable = (image.error as? DrawableValue.Drawable)?.value ?: errorDrawable,
                errorResId = (image.error as? DrawableValue.Res)?.value ?: errorResId,
                fallbackDrawable = (image.fallback as? DrawableValue.Drawable)?.value ?: fallbackDrawable,
                fallbackResId = (image.fallback as? DrawableValue.Res)?.value ?: fallbackResId,
                transformations = transformations,
                onLoadComplete = onLoadComplete,
                onLoadFail = onLoadFail
            )
        }
        is ImageValue.Res -> {
            // Cancelling first stops a pending URL request from later replacing the resource set
            // here.
            cancelLoad()
            setImageResource(image.value)
            setColorFilter(image.filter)
            // Completion is reported synchronously, and onLoadFail is never called on this path.
            onLoadComplete?.invoke()
        }
    }
}

fun ImageView.load(
    imageUrl: Any?,
    placeholder: Drawable? = null,
    @DrawableRes placeholderResId: Int? = null,
    errorDrawable: Drawable? = null,
    @DrawableRes errorResId: Int? = null,
    fallbackDrawable: Drawable? = null,
    @DrawableRes fallbackResId: Int? = null,
    transformations: ((RequestBuilder<Drawable>) -> RequestBuilder<Drawable>)? = null,
    onLoadComplete: (() -> Unit)? = null,
    onLoadFail: ((Exception?) -> Unit)? = null
) {

    // Skip loading when the hosting activity is already destroyed or finishing
    if (context?.let { it !is Activity || (!it.isDestroyed && !it.isFinishing) } == true) {
        // When the check fails, nothing is loaded and no callback fires, so the view keeps its
        // previous image.
        Glide.with(this)
            .load(
                imageUrl
            )
            .let { imageRequest ->
                if (placeholder != null) {
                    imageRequest.placeholder(
                        placeholder
                    )
                } else if (placeholderResId != null) {
                    imageRequest.placeholder(
                        placeholderResId
                    )
                } else {
                    imageRequest
                }
            }
            .let { imageRequest ->
                if (errorDrawable != null) {
                    imageRequest.error(
                        errorDrawable
                    )
                } else if (errorResId != null) {
                    imageRequest.error(
                        errorResId
                    )
                } else {
                    imageRequest
                }
            }
            .let { imageRequest ->
                if (fallbackDrawable != null) {
                    // Glide shows the fallback when the model is null, and the error when a
                    // non-null model fails to load.
                    imageRequest.fallback(
                        fallbackDrawable
                    )
                } else if (fallbackResId != null) {
                    imageRequest.fallback(
                        fallbackResId
                    )
                } else {
                    imageRequest
                }
            }
            .let { imageRequest ->
                if (transformations != null) {
                    // Transformations run after the drawables are set and may return a different
                    // builder.
                    imageRequest.let(transformations)
                } else {
                    (imageRequest)
                }
            }
            .let { imageRequest: RequestBuilder<Drawable> ->
                if (onLoadComplete != null || onLoadFail != null){
                    // A listener is attached only when at least one callback exists, and either
                    // missing callback is simply skipped.
                    imageRequest.listener(
                        getLoadListener(
                            onLoadFail = onLoadFail,
                            onLoadComplete = onLoadComplete
                        )
                    )
                } else {
                    imageRequest
                }
            }
            .into(this)
    }
}
