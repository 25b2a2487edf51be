/*
 * Shows one popular-category tile: its views are inflated and found once at construction, then
 * bindState fills them from a PopularCategoryItem.State. Each bind sets the padding, starts or
 * cancels the image load, breaks the title into lines through prepareTitle and wires the
 * background click to the state's action, overwriting whatever the previous state left.
 */
package ru.melvilor.dmbonus.ui.popularcategories.item

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.math.min
import ru.melvilor.dmbonus.basket.presentation.deepdiscount.ImageLoader
import ru.melvilor.dmbonus.ext.prepareAndLoadOrRemove
import ru.melvilor.dmbonus.ext.updatePadding
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.cancelLoad

class PopularCategoryItemView : FrameLayout, PopularCategoryItem.View {

    private val imageView: ImageView
    private val titleView: TextView
    private val backgroundView: View

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // With attachToRoot true the layout is added under this FrameLayout, so the lookups below
        // search its own children.
        val view = LayoutInflater.from(context).inflate(R.layout.popular_category_item_view, this, true)
        layoutParams = StaggeredGridLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        imageView = view.findViewById(R.id.popular_category_image)
        titleView = view.findViewById(R.id.popular_category_title)
        backgroundView = view.findViewById(R.id.popular_category_background)
    }

    // Пробел заменяется переносом строки, если в следующих 10 символах ровно один пробел,
    // либо если переносов ещё нет и до конца строки осталось не больше 10 символов
    private fun prepareTitle(title: String): String = title.toCharArray().run {
        val lastIndex = size - 1
        var splitIndices = mutableListOf<Int>()

        forEachIndexed { index, char ->
            val currentIndex = index + 1

            when {
                char == ' ' -> when {
                    // The counted range starts after the current space, so a space at the last
                    // index never passes this branch. E.g. "Home and garden" (lastIndex 14): at 4
                    // the range 5..14 holds one space (8), so 4 splits; at 8 no space follows and
                    // a split exists, giving "Home\nand garden".
                    currentIndex <= min(index + 10, lastIndex) && (currentIndex..min(index + 10, lastIndex)).count { this[it] == ' ' } == 1 -> true
                    splitIndices.isEmpty() && min(index + 10, lastIndex) == lastIndex -> true
                    else -> false
                }.run { if (this) splitIndices.add(index) }
                else -> {}
            }
        }

        // Each replacement swaps one char for one, so indices taken from the original title stay
        // valid through the fold.
        splitIndices.fold(title) { acc, value -> acc.replaceRange(value, value + 1, "\n").toString() }
    }

    override fun bindState(state: PopularCategoryItem.State) {
        updatePadding(state.dmPadding)

        with(state.imageUrl) {
            if (this != null) {
                // The old drawable is cleared and any pending load cancelled first, so an earlier
                // state's image cannot show on this tile.
                imageView.setImageDrawable(null)
                imageView.cancelLoad()

                // A null context, or an Activity that is destroyed or finishing, skips the load
                // and leaves the image empty.
                if (imageView.context?.run { if (this is Activity) !this.isDestroyed && !this.isFinishing else true } == true)
                    ImageLoader.buildCompatBuilderWith(imageView, this)
                        .O(object : RequestListener<Any> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>, isFirstResource: Boolean): Boolean { return false }
                            override fun onResourceReady(resource: Any, model: Any, target: Target<Any>?, dataSource: DataSource, isFirstResource: Boolean): Boolean { return false }
                        })
                        .into(imageView)
            } else {
                imageView.cancelLoad()
                imageView.setImageResource(R.drawable.ic_no_foto)
            }
        }

        titleView.prepareAndLoadOrRemove(prepareTitle(state.title ?: ""))

        // Each bind replaces the listener, so clicks go to the latest state's action.
        backgroundView.setOnClickListener { state.action() }
    }

}
