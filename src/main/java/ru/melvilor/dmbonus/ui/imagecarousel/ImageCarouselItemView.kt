/*
 * Shows a goods entry's pictures and videos in a horizontal strip, or a "no media" placeholder
 * when it has none. bindState turns the bound State into a list of media entries and replaces the
 * inner Adapter each time. That Adapter sizes and rounds each cell, loads images with Picasso, and
 * sends taps to the callbacks in the stored state. The state field must be set by bindState before
 * any cell exists, and it is, because the adapter is only created there.
 */
package ru.melvilor.dmbonus.ui.imagecarousel

import android.content.Context
import android.graphics.Outline
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.ImageLoadCallback
import compat.ContextResources
import ru.melvilor.dmbonus.utils.images.PicassoHolder
import ru.melvilor.dmbonus.model.product.MediaWrap
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ext.show

class ImageCarouselItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ImageCarouselItem.View {

    private val noMedia: FrameLayout

    private val previewWidth = resources.getDimension(R.dimen.product_media_preview_width).toInt()

    private val recycler: RecyclerView
    private var adapter: Adapter? = null

    /**
     * Click listeners read this field when the tap happens, so they use the most recently bound
     * state.
     */
    internal lateinit var state: ImageCarouselItem.State

    /**
     * This single manager is reassigned to the recycler on every bind instead of creating a new
     * one.
     */
    private var layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.image_carousel_item_view, this, true)

        recycler = findViewById(R.id.image_carousel_recycler)
        noMedia = findViewById(R.id.image_carousel_no_media)
    }

    override fun bindState(state: ImageCarouselItem.State) {
        this.state = state
        val goods = state.goods
        noMedia.visibility = View.GONE
        recycler.visibility = View.VISIBLE
        // Pictures are added before videos, so in the strip every picture comes before every
        // video; a null pictures or videos list adds nothing.
        val list: MutableList<MediaWrap> = ArrayList()
        goods.pictures?.let {
            it.forEach {
                list.add(MediaWrap(null, it, goods.goodsName))
            }
        }
        goods.videos?.let {
            it.forEach {
                list.add(MediaWrap(it, null, goods.goodsName))
            }
        }
        recycler.layoutManager = layoutManager
        // A fresh adapter per bind means cell sizes are recomputed for the new item count.
        adapter = Adapter(list)
        recycler.adapter = adapter
        // With no pictures and no videos the empty recycler is hidden and the placeholder is shown
        // in its place.
        if (list.size == 0) {
            recycler.visibility = View.GONE
            noMedia.visibility = View.VISIBLE
        } else {
            recycler.visibility = View.VISIBLE
            noMedia.visibility = View.GONE
        }
    }


    inner class Adapter(val items: List<MediaWrap>)
        : RecyclerView.Adapter<Adapter.ViewHolder>()
    {
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val iv: ImageView = itemView.findViewById(R.id.image)
            val play: ImageView = itemView.findViewById(R.id.video_play)
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.product_image_carousel_item, parent, false)
            val viewholder = ViewHolder(view)
            // A single item takes the full width, otherwise items are square
            val width = if (items.size == 1) parent.width else parent.height
            viewholder.itemView.layoutParams = RecyclerView.LayoutParams(width, parent.height).apply {
                bottomMargin = 0
                topMargin = 0
                leftMargin = 0
                rightMargin = 0
            }
            viewholder.iv.run {
                scaleType = ImageView.ScaleType.FIT_CENTER
                isClickable = true
                // Together with the outline provider below, this clips the image to corners
                // rounded by 8dp.
                clipToOutline = true
                val outValue = TypedValue()
                parent.context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
                // The ripple foreground is only set on API 23 and above, where ImageView supports
                // a foreground drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    foreground = ContextResources.Drawables.contextDrawable(parent.context, R.drawable.ripple_rounded_8dp)
                }
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View?, outline: Outline?) {
                        outline?.setRoundRect(0, 0, view!!.width, view.height, dpToPx(8).toFloat())
                    }
                }
            }
            return viewholder
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val iv = holder.iv
            // This is reset on every bind because holders are recycled between pictures and
            // videos.
            iv.scaleType = ImageView.ScaleType.FIT_CENTER
            holder.apply {
                val goodsMedia = items[position]
                goodsMedia.pic?.let {
                    // Older Android versions get the lighter thumbnail
                    val url = when {
                        // Below API 24 the thumbnail URL is loaded; on newer versions the web URL
                        // is. If the chosen URL is null, nothing is loaded.
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.N -> goodsMedia.pic?.thumbnail
                        else -> goodsMedia.pic?.web
                    }
                    url?.let {
                        PicassoHolder.picasso.load(it).into(iv, null)
                    }
                    iv.setOnClick {
                        goodsMedia.pic?.let {
                            state.pictureClicked(state.goods, it)
                        }
                    }
                    // Hiding the play icon here clears it from a recycled holder that last showed
                    // a video.
                    play.hide()
                }
                goodsMedia.video?.let {
                    // The icon is hidden before loading so that a failed or pending preview never
                    // shows it.
                    play.hide()
                    // The play icon appears only once the video preview has loaded
                    PicassoHolder.picasso.load(context.getString(R.string.youtube_preview_source, it.id)).into(iv, object : ImageLoadCallback {
                        override fun onSuccess() {
                            play.show()
                        }

                        // On failure the play icon simply stays hidden.
                        override fun onError(ex: Exception?) {}
                    })
                    iv.setOnClick {
                        goodsMedia.video?.let {
                            state.videoClicked(state.goods, it)
                        }
                    }
                }
            }
        }
    }
}
