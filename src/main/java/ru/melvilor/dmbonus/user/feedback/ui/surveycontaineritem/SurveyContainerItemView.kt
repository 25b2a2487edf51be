/*
 * Renders a survey block as a vertical LinearLayout holding a title, a description, a rounded
 * image and a nested recycler container, in that order. The init block builds the children and
 * keeps references to them, and bindState then pushes each State field into them. The picture is
 * loaded through Glide into customTarget, which sets the image view's height from the drawable's
 * aspect ratio and then loads the drawable into the view. The nested item is wrapped in a copy of
 * baseContainerState, and the list is hidden when there is no content.
 */
package ru.melvilor.dmbonus.user.feedback.ui.surveycontaineritem

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melvilor.recycli.adapters.RecyclerItem
import com.google.android.material.imageview.ShapeableImageView
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView
import ru.melvilor.dmbonus.uikit.getLoadListener
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.px
import ru.melvilor.dmbonus.utils.withNonNull2
import ru.melvilor.dmbonus.zoo.R

class SurveyContainerItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), SurveyContainerItem.View {
    /**
     * Template for the nested list: vertical, not animated, no snapping. Only the id and
     * recyclerState are replaced per bind.
     */
    private val baseContainerState = RecyclerContainerItem.State(
        "survey_internal_container_view",
        animateItems = false,
        allowSnap = false,
        scrollToPosition = null,
        layoutType = RecyclerContainerItem.LayoutType.Linear(VERTICAL),
        dmMargin = DpRectPresets.presetRect001
    )
    /**
     * These fields are declared before init, so their null initializers run first and the
     * references that init assigns are kept.
     */
    private var state: SurveyContainerItem.State? = null
    private var titleTextView: DmTextView? = null
    private var descriptionTextView: DmTextView? = null
    private var contentListView: RecyclerContainerItemView? = null
    private var imageView: ShapeableImageView? = null
    private var requestManager: RequestManager? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        addView(createTitleTextView())
        addView(createDescriptionTextView())
        addView(createImageView())
        addView(createContainerListView())
    }

    /**
     * Runs after construction, because it relies on the child references set in init and on
     * customTarget.
     */
    override fun bindState(state: SurveyContainerItem.State) {
        this.state = state
        setMarginsOrSkip(state.margins)
        titleTextView?.setTextOrHide(state.title)
        descriptionTextView?.setTextOrHide(state.description)
        // The lambda gets the picture and the image view as non-null parameters. It starts a Glide
        // load whose listener logs failure messages and passes state.onImageLoadComplete on.
        withNonNull2({ safePicture: String, safeImageView: ShapeableImageView ->
            val listener: RequestListener<Drawable>? = getLoadListener(
                { e: Exception? -> e?.message?.let { Log.d("SurveyContainerItemView_ImageLoad", it) } },
                state.onImageLoadComplete
            )
            val requestManager: RequestManager = Glide.with(safeImageView.context)
            // Kept so that onLoadCleared can clear the view through this manager rather than
            // calling Glide.with again.
            this.requestManager = requestManager
            requestManager
                .load(safePicture)
                .listener(listener).also { requestBuilder ->
                    requestBuilder.into(customTarget)
                }
            safeImageView.setMarginsOrSkip(DpRectPresets.presetRect031)
            safeImageView
        }, state.picture, imageView)
        // Visibility is set from the picture alone: a null or empty picture hides the image view.
        imageView?.visibility = if (state.picture.isNullOrEmpty()) GONE else VISIBLE
        populateContainerListView(state.content)
    }

    // Resizes the image view to the loaded drawable's aspect ratio before showing it
    private val customTarget = object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // Example: an 800×400 drawable gives a ratio of 2.0. A view 1080 px wide then gets a
            // height of 540. If the view has no width yet, the height becomes 0.
            val resolution = resource.intrinsicWidth.toFloat() / resource.intrinsicHeight.toFloat()
            val viewWidth: Int = imageView?.width.orZeroInt()
            val viewHeight = (viewWidth / resolution).toInt()
            imageView?.let { view ->
                val params = view.layoutParams
                params.height = viewHeight
                view.layoutParams = params
                // The drawable is already decoded, so the second load skips the disk cache and
                // only fits it into the resized view.
                context.let { context ->
                    Glide.with(context)
                        .load(resource).also { requestBuilder ->
                            requestBuilder
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .fitCenter()
                                .into(view)
                        }
                }
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // The level value is not used below.
            val level = AppLogger.Level.v
            imageView?.let { view ->
                // Glide.with would throw here when the activity is already destroyed.
                requestManager?.clear(view)
                view.setImageDrawable(placeholder)
            }
        }
    }

    private fun populateContainerListView(content: RecyclerItem?) {
        // Example: content with id "q1" gives a container with id "q1_internal_container_view" and
        // a one-item list. Null content gives a null state.
        val containerState = content?.let {
            baseContainerState.copy(
                id = content.provideId() + "_internal_container_view",
                recyclerState = listOf(content)
            )
        }
        contentListView?.let {
            // The list is bound and shown only when a container state exists. Otherwise it is
            // hidden and keeps its previous binding.
            it.isVisible = containerState?.also(it::bindState) != null
        }
    }

    /**
     * Each create function sets full width with wrap-content height, applies the preset padding,
     * and stores the view in its field before init adds it.
     */
    private fun createContainerListView(): RecyclerContainerItemView {
        return RecyclerContainerItemView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPaddingOrSkip(DpRectPresets.presetRect031)
            contentListView = this
        }
    }

    private fun createDescriptionTextView(): DmTextView {
        return DmTextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextAppearance(R.style.Regular_100_BaseDark)
            setPaddingOrSkip(DpRectPresets.presetRect031)
            descriptionTextView = this
        }
    }

    private fun createImageView(): ShapeableImageView {
        return ShapeableImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The stroke and corner radius come from the dp constants below, converted to pixels.
            strokeWidth = IMAGE_STROKE_WIDTH_PX.toFloat()
            strokeColor = resources.getColorStateList(R.color.base_light2, null)
            shapeAppearanceModel = shapeAppearanceModel.withCornerSize(IMAGE_ROUNDED_CORNERS_PX.toFloat())
            setPaddingOrSkip(DpRectPresets.presetRect105)
            imageView = this
        }
    }

    private fun createTitleTextView(): DmTextView {
        return DmTextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextAppearance(R.style.Bold_150B_BaseDark)
            setPaddingOrSkip(DpRectPresets.presetRect031)
            titleTextView = this
        }
    }

    private companion object {
        /**
         * These values are computed once, when the companion is initialized, using px.
         */
        val IMAGE_ROUNDED_CORNERS_PX = 24.dp.px
        val IMAGE_STROKE_WIDTH_PX = 2.dp.px
        val IMAGE_TOTAL_PADDING_IN_DIMENSION = 4.dp.px
    }
}
