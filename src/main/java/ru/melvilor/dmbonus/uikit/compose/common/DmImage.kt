/*
 * Renders an ImageValue in one of two ways: a local resource goes through painterResource, and a
 * URL goes through Coil's AsyncImage with a crossfade and optional placeholder, error and fallback
 * drawables. The first overload does the drawing. The second turns an enabled flag and a tint into
 * a color filter and an alpha modifier, then calls the first. For URLs, a remembered error flag
 * lets callers that pass reload = false stop showing the image after a load fails.
 */
package ru.melvilor.dmbonus.uikit.compose.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition
import ru.melvilor.dmbonus.uikit.DrawableValue
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.utils.disabledColorFilter
import ru.melvilor.dmbonus.uikit.compose.utils.dmAlpha
import ru.melvilor.dmbonus.uikit.compose.utils.getColorFilter

@Composable
fun DmImage(
    image: ImageValue,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    filter: ColorFilter? = null,
    alignment: Alignment = Alignment.Center,
    scale: ContentScale = ContentScale.Fit,
    reload: Boolean = true,
) {
    when (image) {
        is ImageValue.Res -> {
            Image(
                painter = painterResource(image.value),
                contentDescription = contentDescription,
                modifier = modifier,
                alignment = alignment,
                contentScale = scale,
                colorFilter = filter,
            )
        }
        is ImageValue.Url -> {
            // The flag is remembered across recompositions, so a failure seen in onError persists
            // until onLoading sets it back to false.
            var isError by remember { mutableStateOf(false) }
            // The crossfade lasts 100 ms. Each optional drawable below is added only when set,
            // either as a resource id or as a Drawable.
            val builder = ImageRequest.Builder(LocalContext.current)
                .data(image.value)
                .transitionFactory(CrossfadeTransition.Factory(100))
            val placeholder = image.placeholder
            if (placeholder != null) {
                when (placeholder) {
                    is DrawableValue.Res -> builder.placeholder(placeholder.value)
                    is DrawableValue.Drawable -> builder.placeholder(placeholder.value)
                }
            }
            val error = image.error
            if (error != null) {
                when (error) {
                    is DrawableValue.Res -> builder.error(error.value)
                    is DrawableValue.Drawable -> builder.error(error.value)
                }
            }
            val fallback = image.fallback
            if (fallback != null) {
                when (fallback) {
                    is DrawableValue.Res -> builder.fallback(fallback.value)
                    is DrawableValue.Drawable -> builder.fallback(fallback.value)
                }
            }
            // After a failed load the image is dropped unless reloading is allowed
            if (reload || !isError) {
                // Suppose reload is false and a load fails. isError becomes true, and the next
                // recomposition removes AsyncImage. After that onLoading can never fire again, so
                // the image stays gone.
                val request = builder.build()
                // The callbacks are remembered so AsyncImage receives the same instances on every
                // recomposition.
                val onLoading = remember<(AsyncImagePainter.State.Loading) -> Unit> { { isError = false } }
                val onError = remember<(AsyncImagePainter.State.Error) -> Unit> { { isError = true } }
                AsyncImage(
                    model = request,
                    contentDescription = contentDescription,
                    modifier = modifier,
                    onLoading = onLoading,
                    onError = onError,
                    alignment = alignment,
                    contentScale = scale,
                    colorFilter = filter,
                )
            }
        }
    }
}

/**
 * A resource image takes its filter from its own ImageColorFilter, given enabled and tint. A URL
 * image ignores tint and gets the disabled filter only when enabled is false. The filter is
 * recomputed only when enabled, tint or value changes.
 */
@Composable
fun DmImage(
    modifier: Modifier,
    enabled: Boolean = true,
    tint: Color? = null,
    value: ImageValue,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    scale: ContentScale = ContentScale.Fit,
) {
    val filter = remember(enabled, tint, value) {
        if (value is ImageValue.Res) {
            value.filter.getColorFilter(enabled, tint)
        } else if (!enabled) {
            disabledColorFilter
        } else {
            null
        }
    }
    // reload is not passed, so it keeps its default of true.
    DmImage(
        image = value,
        modifier = modifier.dmAlpha(enabled),
        contentDescription = contentDescription,
        filter = filter,
        alignment = alignment,
        scale = scale,
    )
}
