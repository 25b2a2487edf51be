/*
 * Shows a simple category row: bindState keeps the given CategoryItem.State, sizes the inner
 * LinearLayout from the state's dimension resource, sets the title and starts loading the first
 * picture. Clicks read the stored state, so they are ignored until the first bind.
 */
package ru.melvilor.dmbonus.catalog.ui.categoryitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.zoo.R

class CategoryItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CategoryItem.View {

    private val llRoot: LinearLayout
    private val categoryImage: ImageView
    private val categoryName: AppCompatTextView

    private var state: CategoryItem.State? = null

    init {
        // Attaches the layout to this frame so the lookups below find its views; each child is
        // looked up once and kept.
        LayoutInflater.from(context).inflate(R.layout.category_item_view, this)
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        llRoot = findViewById(R.id.category_item_view_ll_root)
        categoryImage = findViewById(R.id.category_item_view_category_image)
        categoryName = findViewById(R.id.category_item_view_category_name)

        setOnClickListener {
            state?.let { nnState ->
                nnState.categoryClicked.invoke(nnState.category)
            }
        }
    }

    override fun bindState(state: CategoryItem.State) {
        this.state = state
        // heightInDp holds a dimension resource id, so getDimension returns pixels, which are
        // truncated to Int.
        llRoot.setHeight(resources.getDimension(state.heightInDp).toInt())

        categoryName.text = state.category.title
        // Clears the previous image and cancels any load still running for it, so a view that is
        // bound again does not show the previous category's picture.
        categoryImage.setImageDrawable(null)
        categoryImage.cancelLoad()

        val imageUrl = state.category.pictures?.firstOrNull()?.web
        if (imageUrl != null) {
            categoryImage.load(imageUrl)
        } else {
            categoryImage.setImageDrawable(null)
        }
    }

}
