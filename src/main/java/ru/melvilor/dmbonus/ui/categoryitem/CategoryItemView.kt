/*
 * A plain category row that shows a title and the first picture and reports clicks through the
 * callback in its bound state. bindState must run before any click, because state is lateinit.
 */
package ru.melvilor.dmbonus.ui.categoryitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import ru.melvilor.dmbonus.utils.images.PicassoHolder.picasso

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.ui.R

class CategoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), CategoryItem.View {

    lateinit var state: CategoryItem.State

    private val categoryImage: ImageView
    private val categoryName: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.category_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        categoryImage = findViewById(R.id.category_item_view_category_image)
        categoryName = findViewById(R.id.category_item_view_category_name)

        setOnClickListener {
            state.categoryClicked.invoke(state.category)
        }
    }

    override fun bindState(state: CategoryItem.State) {
        this.state = state

        categoryName.text = state.category.title

        // The image is always cleared first, so a rebind with the same URL briefly shows an empty
        // image.
        categoryImage.setImageDrawable(null)
        // Cancelling stops a load started for an earlier category from landing in this reused
        // view.
        picasso.cancelRequest(categoryImage)
        // Only the web URL of the first picture is used. A null or empty picture list leaves the
        // image empty.
        val new = state.category.pictures?.firstOrNull()?.web

        if (new == null) {
            categoryImage.setImageDrawable(null)
        } else {
            val request = picasso.load(new)
            request.noFade()
            request.into(categoryImage, null)
        }
    }
}
