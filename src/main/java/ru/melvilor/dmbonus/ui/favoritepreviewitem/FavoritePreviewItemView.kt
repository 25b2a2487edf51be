/*
 * Renders any favorites preview state in one tile. init inflates the layout, sets wrap-content
 * width and full height, caches the five child views and adds a rounded ripple. bindState first
 * hides all children, then shows only those needed by the state's subclass. It fills in that
 * subclass's text and sets the whole tile's click to its action, so a recycled tile keeps nothing
 * from its previous state.
 */
package ru.melvilor.dmbonus.ui.favoritepreviewitem

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ext.gone
import ru.melvilor.dmbonus.ext.visible

class FavoritePreviewItemView : ConstraintLayout, FavoritePreviewItem.View {

    private val image: ImageView
    private val counter: TextView
    private val text: TextView
    private val favoritesAction: TextView
    private val moreAction: TextView

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun bindState(state: FavoritePreviewItem.State) {
        // Hiding everything first resets a view that was last bound to a different subclass.
        image.gone()
        counter.gone()
        text.gone()
        favoritesAction.gone()
        moreAction.gone()

        if (state is FavoritePreviewItem.State.Preview) {
            image.visible()
            counter.visible()
            text.visible()

            // For example, a count of 3 is shown as the text "3".
            counter.text = state.count.toString()

            // Each branch replaces the tile's single click listener, so only the latest state's
            // action fires.
            setOnClickListener { state.action.invoke() }
        } else if (state is FavoritePreviewItem.State.ToFavorite) {
            favoritesAction.visible()

            setOnClickListener { state.action.invoke() }
        } else if (state is FavoritePreviewItem.State.More) {
            moreAction.text = state.text
            moreAction.visible()

            setOnClickListener { state.action.invoke() }
        }
    }

    init {
        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.favorite_preview_item_view, this, true)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        image = view.findViewById(R.id.favorites_preview_image)
        counter = view.findViewById(R.id.favorites_preview_counter)
        text = view.findViewById(R.id.favorites_preview_text)
        favoritesAction = view.findViewById(R.id.favorites_preview_fav_action)
        moreAction = view.findViewById(R.id.favorites_preview_more)

        // foreground on a plain View needs API 23 (M). Older releases get the ripple as the
        // background instead, which replaces any background set by the layout root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = context.getDrawable(R.drawable.ripple_rounded_16dp)
        } else {
            setBackgroundResource(R.drawable.ripple_rounded_16dp)
        }
    }
}
