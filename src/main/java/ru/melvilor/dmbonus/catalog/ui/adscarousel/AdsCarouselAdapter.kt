/*
 * Supplies banners to a RecyclerView through ListAdapter, which compares each submitted list with
 * BannerDiff so only added, moved or changed banners are rebound. onCreateViewHolder reads
 * itemLayout and itemWidthHeight, so both have to be set before holders are created to affect
 * them. onBindViewHolder loads the picture with Glide, shows or hides the ad mark from
 * builderListener, and reports the banner through actionListener.
 */
package ru.melvilor.dmbonus.catalog.ui.adscarousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.zoo.R

/**
 * The banners of [AdsCarouselView], one [itemLayout] each: the banner's picture and the ad mark
 * that [builderListener] builds for it, hidden when it builds none. Binding a banner reports it viewed, a tap
 * reports it clicked, each with its position.
 */
class AdsCarouselAdapter(
    private val actionListener: OnActionListener,
    private val builderListener: BuilderListener,
) : ListAdapter<Banner, AdsCarouselAdapter.BannerViewHolder>(BannerDiff) {

    /**
     * Read only in onCreateViewHolder, so a later change reaches only holders inflated after it.
     */
    @LayoutRes
    var itemLayout: Int = R.layout.ads_carousel_item

    /** Width and height of each item in pixels (or ViewGroup.LayoutParams constants); null keeps the layout's. */
    var itemWidthHeight: Pair<Int, Int>? = null

    class OnActionListener(
        val bannerClicked: (banner: Banner, position: Int) -> Unit,
        val bannerViewed: (banner: Banner, position: Int) -> Unit,
    )

    fun interface BuilderListener {
        fun build(banner: Banner): AdsLabelItem.State?
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ads_carousel_item_image)
        val adMark: View = view.findViewById(R.id.ads_carousel_item_ad_mark)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // Inflating with the parent but without attaching gives the view layout params of the
        // parent's type, which the size override below edits.
        val view = LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)
        // The pair overrides the inflated width and height in place; for example (300,
        // WRAP_CONTENT) makes each item 300 px wide and as tall as its content. Assigning
        // layoutParams back makes the view apply the change.
        itemWidthHeight?.let { (width, height) ->
            view.layoutParams = view.layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
        return BannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val banner = getItem(position)
        Glide.with(holder.image).load(banner.imageUrl).into(holder.image)
        val adMarkState = builderListener.build(banner)
        // Set on every bind because a recycled holder still carries the previous banner's
        // visibility.
        holder.adMark.isVisible = adMarkState != null
        // The cast passes only when the ad mark view in itemLayout is an AdsLabelItem.View.
        adMarkState?.let { (holder.adMark as AdsLabelItem.View).bindState(it) }
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, since the banner can move after binding;
            // NO_POSITION means the holder is leaving the list, and the tap is dropped.
            val clicked = holder.bindingAdapterPosition
            if (clicked != RecyclerView.NO_POSITION) actionListener.bannerClicked(getItem(clicked), clicked)
        }
        // Runs on each bind, so a banner scrolled away and back, or rebound after a content
        // change, is reported viewed again.
        actionListener.bannerViewed(banner, position)
    }

    private object BannerDiff : DiffUtil.ItemCallback<Banner>() {
        /**
         * Banners with the same id count as one item; a changed image or link then only rebinds
         * it.
         */
        override fun areItemsTheSame(oldItem: Banner, newItem: Banner) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Banner, newItem: Banner) =
            oldItem.id == newItem.id && oldItem.imageUrl == newItem.imageUrl && oldItem.url == newItem.url
    }
}
