/*
 * Renders a header row in which bindState stores the state, then shows or hides the brand image
 * group, sets the title and fills a horizontal breadcrumb list through one shared adapter. The
 * stored state is read later when the brand logo is tapped, so taps before the first bind do
 * nothing. A scroll listener toggles the start and end gradients according to which breadcrumbs
 * are fully visible. It is re-registered on each bind and removed on detach.
 */
package ru.melvilor.dmbonus.product.ui.nameandbrandwithbreadcrumbs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.product.databinding.BrandAndNameWithBradcrumbsItemBinding
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.load

internal class NameAndBrandWithBreadcrumbsItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), NameAndBrandWithBreadcrumbsItem.View {

    private var state: NameAndBrandWithBreadcrumbsItem.State? = null
    private val binding = BrandAndNameWithBradcrumbsItemBinding.inflate(getLayoutInflater(), this)

    /**
     * One adapter per view, reused across binds; bindBreadcrumbs attaches it to the recycler every
     * time.
     */
    private val adapter: RecyclerAdapter by lazy { RecyclerAdapter() }
    private val breadcrumbsScrollListener: BreadcrumbsScrollListener by lazy { BreadcrumbsScrollListener() }

    init {
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // Only the logo reacts to taps, and the handler receives the brand id and the title
        // converted to a plain string.
        binding.brandLogo.setClickAction(::onClickBrand)
        setRoundedCornersDp(IMAGE_ROUND, binding.brandLogo)
    }

    private fun onClickBrand(view: View) {
        state?.let { it.onClickBrand(it.brandId, it.title.toString()) }
    }

    override fun bindState(state: NameAndBrandWithBreadcrumbsItem.State) {
        this.state = state
        bindImage(state.imageState)
        bindTitle(state.title)
        bindBreadcrumbs(state.breadCrumbs)
    }

    override fun onDetachedFromWindow() {
        // Pairs with the registration in bindBreadcrumbs, so a detached view leaves no listener on
        // the recycler.
        binding.breadcrumbsRecycler.removeOnScrollListener(breadcrumbsScrollListener)
        super.onDetachedFromWindow()
    }

    private fun bindBreadcrumbs(breadcrumbs: List<RecyclerItem>) {
        with(binding.breadcrumbsRecycler) {
            adapter = this@NameAndBrandWithBreadcrumbsItemView.adapter
            // A new horizontal, non-reversed layout manager is created on every bind.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Removing before adding keeps a single registration when the same view is bound
            // repeatedly.
            removeOnScrollListener(breadcrumbsScrollListener)
            addOnScrollListener(breadcrumbsScrollListener)
        }
        // An empty list hides the whole container and leaves the adapter's previous items in
        // place.
        if (breadcrumbs.isEmpty()) {
            binding.breadcrumbsContainer.visibility = View.GONE
        } else {
            binding.breadcrumbsContainer.visibility = View.VISIBLE
            adapter.bindState(breadcrumbs)
        }
    }

    private fun bindImage(imageState: ImageState?) {
        // A null image state hides the brand group and skips loading, so the logo keeps whatever
        // it last showed.
        binding.groupBrandGroup.visibility = if (imageState != null) View.VISIBLE else View.GONE
        if (imageState != null) {
            binding.brandLogo.load(imageState)
        }
    }

    private fun bindTitle(title: CharSequence?) {
        binding.title.text = title
    }

    // Shows the edge gradients only while the breadcrumbs can still be scrolled in that direction
    private inner class BreadcrumbsScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            rv.layoutManager?.let {
                (it as? LinearLayoutManager)?.let { linearLayoutManager ->
                    val firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    // For example, with 5 items and positions 1 to 3 fully visible, first is 1 and
                    // last is 3, not 4, so both gradients are shown.
                    val isInStartOfList = firstCompletelyVisibleItemPosition == 0
                    val lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                    val isInEndOfList = lastCompletelyVisibleItemPosition == linearLayoutManager.itemCount - 1
                    binding.breadcrumbsStartGradient.visibility = if (isInStartOfList) View.GONE else View.VISIBLE
                    binding.breadcrumbsEndGradient.visibility = if (isInEndOfList) View.GONE else View.VISIBLE
                }
            }
        }
    }

    private companion object {

        /**
         * Corner radius applied to the brand logo in init.
         */
        val IMAGE_ROUND: Dp = 8.dp
    }
}
