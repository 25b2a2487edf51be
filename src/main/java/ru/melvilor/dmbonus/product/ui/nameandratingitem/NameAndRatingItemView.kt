/*
 * Inflates a layout holding a brand view and a title text view, and implements
 * NameAndRatingItem.View. bindState stores the state, then applies max lines, padding, text style
 * and the HTML-parsed title. updateBrandState then either binds a CategoryItem.State built from
 * the brand title and image, or hides the brand view. A click on the brand view reads whatever
 * state is stored at that moment and passes its brand id and title to brandClicked.
 */
package ru.melvilor.dmbonus.product.ui.nameandratingitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ext.setDmPadding
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.product.domain.model.BrandLinkTypeModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_40_40
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.utils.fromHtml

internal class NameAndRatingItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), NameAndRatingItem.View {

    override var state: NameAndRatingItem.State? = null

    private val brandView : CategoryItemView
    private val title : TextView

    private var brandState: CategoryItem.State? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.header_item_view, this)
        // Width fills the parent and height wraps content; the params use the Flexbox layout
        // manager's type and are set once, at construction.
        layoutParams = FlexboxLayoutManager.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        brandView = findViewById(R.id.header_item_brand)
        title = findViewById(R.id.header_item_title)

        // Before the first bindState the state is null, so a click does nothing; the url passed is
        // always null and the type always BRAND.
        brandView.setOnClick {
            state?.let { state ->
                state.brandClicked(state.brandId, state.brandTitle, null, BrandLinkTypeModel.BRAND)
            }
        }
    }

    override fun bindState(state: NameAndRatingItem.State) {
        // Stored first so that later clicks use this state's callback and brand fields.
        this.state = state
        title.maxLines = state.maxLines
        setDmPadding(state.dmPadding)
        title.setTextStyle(state.titleStyle)
        title.text = state.title.fromHtml()

        updateBrandState(state)
    }

    private fun updateBrandState(state: NameAndRatingItem.State) {
        // A null or empty brandTitle hides the brand row.
        if (!state.brandTitle.isNullOrEmpty()) {
            // The brand state is rebuilt on every bind from the current brand title and image
            val nonUpdatedState = brandState
            // Its own onClick stays null, because brand clicks go through the listener set in
            // init. bottomMargin is 12dp when an image exists and 0dp when it does not.
            val currentState = CategoryItem.State(
                id = "name_and_rating_brand_item",
                title = TextValueState(
                    value = state.brandTitle,
                    style = TextStyleValue.Res(ru.melvilor.dmbonus.zoo.R.style.Regular_100_Secondary)
                ),
                image = state.brandImage?.let { image ->
                    ImageState(
                        value = image,
                        resizableState = RE_40_40,
                        round = ImageRound.Radius(DEFAULT_CORNER_RADIUS)
                    )
                },
                isSelected = false,
                onClick = null,
                bottomMargin = if (state.brandImage != null) Dimens.dp12 else Dimens.dp0
            )
            brandView.bindState(currentState)
            // The latest non-empty brand is stored.
            if (nonUpdatedState != currentState) {
                brandState = currentState
            }
            // Visibility is set in both branches because bindState can run again on the same view
            // with a state that has a different brand.
            brandView.visibility = View.VISIBLE
        } else {
            brandView.visibility = View.GONE
        }
    }

    private companion object {
        /**
         * Corner radius for the brand image, as a Dp value of 4.
         */
        val DEFAULT_CORNER_RADIUS = 4.dp
    }
}
