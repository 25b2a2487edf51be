/*
 * Shows one photo cell: bindState stores the state, makes the image a square from the size's
 * width, rounds its corners, then loads imageUrl through Glide or falls back to the empty-photo
 * drawable. The stored state is read by the click listener set in init, so clicks before the first
 * bind do nothing.
 */
package ru.melvilor.dmbonus.ui.horizontalphotorecycler

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.c_2
import ru.melvilor.dmbonus.ext.applyCornerRadius
import ru.melvilor.dmbonus.utils.ResourcesProvider
import ru.melvilor.dmbonus.zoo.R

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), PhotoItem.View {

    private val imageView: ImageView
    private var state: PhotoItem.State? = null

    init {
        inflate(context, ru.melvilor.dmbonus.ui.R.layout.photo_item_view, this)
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        imageView = findViewById(ru.melvilor.dmbonus.ui.R.id.photo_image_view)
        // A null onClick makes the click a no-op, and the callback receives the whole bound state.
        imageView.setOnClickListener { state?.let { it.onClick?.invoke(it) } }
    }

    override fun bindState(state: PhotoItem.State) {
        this.state = state
        state.size?.let {
            // Only width is used, so a size of 120 by 80 gives a 120 by 120 image.
            imageView.layoutParams = LayoutParams(it.width, it.width)
        }
        state.imageRoundedValue?.let {
            // toInt truncates, so a value of 8.7 gives a radius of 8.
            applyCornerRadius(it.toInt(), imageView)
        }
        if (state.imageUrl.isNotEmpty()){
            val shimmer = c_2()
            shimmer.b(ResourcesProvider(context).getColor(R.color.baselight2))
            val imageContext = imageView.context
            // A non-Activity context counts as alive, while a null context yields null and fails
            // the == true check below.
            val isContextAlive = imageContext?.let {
                if (it is Activity) {
                    !it.isDestroyed && !it.isFinishing
                } else {
                    true
                }
            }
            // Skip loading when the hosting activity is already destroyed or finishing
            if (isContextAlive == true) {
                // On load failure the photos_empty drawable is shown, and the loaded image is
                // center-cropped.
                Glide.with(imageView)
                    .load(state.imageUrl)
                    .z(shimmer)
                    .error(ru.melvilor.dmbonus.ui.R.drawable.photos_empty)
                    .centerCrop()
                    .listener(object : RequestListener<Drawable> {
                        // Returning false lets Glide go on with its default handling of the
                        // result.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            return false
                        }

                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            return false
                        }
                    })
                    .into(imageView)
            }
        } else {
            // An empty URL shows the empty-photo drawable directly without starting a request.
            imageView.setImageResource(ru.melvilor.dmbonus.ui.R.drawable.photos_empty)
        }
    }
}
