/*
 * Shows a swipeable full-screen gallery of images passed in the launching intent, starting at a
 * requested position, with a button that closes the screen. onCreate reads the "images" list and
 * "startIndex" extras, wraps the list in ImagesAdapter and hands it to a ViewPager2. Each page is
 * a DefaultImageController view made by the adapter, and onBindViewHolder loads the largest
 * variant of that page's image into it, using the activity's shared imageOptions.
 */
package com.vk.superapp.browser.ui

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.vk.core.ui.image.ImageController
import com.vk.core.ui.image.params.ImageParams
import com.vk.core.ui.image.params.ScaleType
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.bridges.SuperappBridges
import com.vk.superapp.bridges.image.DefaultImageController
import ru.melvilor.dmbonus.zoo.R
import kotlin.math.max

class VkImagesPreviewActivity : AppCompatActivity() {

    /**
     * Shared by every page, so all images are scaled with CENTER_INSIDE.
     */
    val imageOptions = ImageParams(scaleType = ScaleType.CENTER_INSIDE)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView so that the inflated
        // layout picks it up.
        val theme = SuperappBridges.getThemeResolver().resolve(SuperappBridges.getCurrentTheme())
        setTheme(theme)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.vk_images_preview_activity)

        val images: ArrayList<WebImage>? = intent.extras?.getParcelableArrayList("images")
        // DEFAULT_INDEX is used only when there are no extras at all; when extras exist but lack
        // "startIndex", getInt already returns 0.
        val startIndex = intent.extras?.getInt("startIndex") ?: DEFAULT_INDEX

        // Without an "images" extra the adapter is null and the pager shows nothing.
        val adapter = images?.let { ImagesAdapter(it) }

        val pager: ViewPager2 = findViewById(R.id.viewpager)
        pager.adapter = adapter
        // false jumps straight to the page instead of animating through the earlier ones.
        pager.setCurrentItem(startIndex, false)

        findViewById<ImageButton>(R.id.cancel_action).setOnClickListener {
            finish()
        }
    }

    inner class ImagesAdapter(val items: ArrayList<WebImage>) : RecyclerView.Adapter<ImageViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            // The image bridge is fetched, but the controller is created directly
            SuperappBridges.getImageBridge()
            val context = parent.context
            val imageController = DefaultImageController(context)
            // Each page fills the whole pager.
            imageController.getView().layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return ImageViewHolder(imageController)
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            // Picks the variant whose longer side is largest, so 100x400 beats 300x300 because 400
            // > 300; an empty variant list gives a null url.
            val url = items[position].images.maxByOrNull { max(it.height, it.width) }?.url
            holder.imageView.load(url, imageOptions)
        }
    }

    inner class ImageViewHolder(private val imageController: DefaultImageController) :
        RecyclerView.ViewHolder(imageController.getView()) {
        val imageView: ImageController
            get() = imageController
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
