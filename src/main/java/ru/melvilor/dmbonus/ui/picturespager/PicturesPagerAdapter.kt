package ru.melvilor.dmbonus.ui.picturespager

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ru.melvilor.dmbonus.uikit.load

/**
 * The pictures of a goods card, one page each. With more than one picture the list repeats
 * without end (position modulo the count), so the pager scrolls round in both directions.
 */
class PicturesPagerAdapter : ListAdapter<String, PicturesPagerAdapter.PictureHolder>(PictureDiff) {

    private var newListingEnable = false
    private var pictureRoundRadius = 0

    fun setNewListingEnable(enable: Boolean) {
        newListingEnable = enable
    }

    /** The radius in pixels; the new listing draws its pictures with these rounded corners. */
    fun setPictureRoundRadius(radiusPx: Int) {
        pictureRoundRadius = radiusPx
    }

    override fun getItemCount(): Int = if (currentList.size > 1) Int.MAX_VALUE else currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureHolder {
        val image = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        return PictureHolder(image)
    }

    override fun onBindViewHolder(holder: PictureHolder, position: Int) {
        val url = getItem(position % currentList.size)
        val radius = pictureRoundRadius
        if (newListingEnable && radius > 0) {
            holder.image.load(url, transformations = { it.transform(CenterCrop(), RoundedCorners(radius)) })
        } else {
            holder.image.load(url)
        }
    }

    class PictureHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    private object PictureDiff : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
