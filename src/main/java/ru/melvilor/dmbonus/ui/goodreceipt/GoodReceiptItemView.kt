/*
 * Shows one order entry as a row with title, total price, quantity and thumbnail, and forwards
 * taps to the entry's callback. The constructor inflates the layout and wires the click once.
 * bindState stores the state for that handler and fills every child view. The picture is fetched
 * only while the view's activity is alive; otherwise a placeholder is shown.
 */
package ru.melvilor.dmbonus.ui.goodreceipt

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.melvilor.dmbonus.basket.presentation.deepdiscount.ImageLoader
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.utils.PriceFormatter

class GoodReceiptItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GoodReceiptItem.View {

    private val title : TextView
    private val root : View
    private val price : TextView
    private val count : TextView
    private val image : ImageView
    /**
     * Set only by bindState; the click handler reads it, so bindState must run before the row can
     * be tapped.
     */
    lateinit var state : GoodReceiptItem.State

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Fills the parent's width and wraps the height of the inflated content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Attaches the layout to this view, so the findViewById calls below can resolve its
        // children.
        inflater.inflate(R.layout.good_receipt_view, this, true)
        title = findViewById(R.id.good_receipt_item_title)
        root  = findViewById(R.id.good_receipt_item_root)
        price = findViewById(R.id.good_receipt_item_price)
        count = findViewById(R.id.good_receipt_item_price_count)
        image = findViewById(R.id.good_receipt_item_image)

        // Reads the state at tap time, so a rebound view calls the newest callback without
        // registering again.
        root.onClick {
            state.clicked()
        }
    }

    override fun bindState(state: GoodReceiptItem.State) {
        this.state = state
        title.text = state.orderEntry.product?.title
        price.text = PriceFormatter.formatPrice(state.orderEntry.totalPrice)

        // Quantity is shown only above one; for example, a count of 3 is formatted through
        // multiply_format with 3, while 1 or 0 hides the label.
        if (state.orderEntry.count > 1){
            count.visibility = View.VISIBLE
            count.text = context.getString(ru.melvilor.dmbonus.zoo.R.string.multiply_format, state.orderEntry.count)
        }
        else{
            count.visibility = View.GONE
        }

        // Only the first picture's thumbnail is used; a missing product, picture list, picture or
        // thumbnail all lead to the placeholder.
        val img = state.orderEntry.product?.pictures?.firstOrNull()?.thumbnail
        if (img == null){
            // Cancels any earlier load on this reused view before the placeholder is set.
            image.cancelLoad()
            image.setImageResource(R.drawable.ic_no_foto)
        }
        else{
            // Load only while the hosting activity is still alive
            val imageContext = image.context
            // Null when there is no context; otherwise true unless the context is an activity that
            // is destroyed or finishing.
            val isAlive: Boolean? = if (imageContext != null) {
                !(imageContext is Activity && (imageContext.isDestroyed || imageContext.isFinishing))
            } else {
                null
            }
            // When not alive, nothing is loaded and the view keeps its previous image.
            if (isAlive == true) {
                ImageLoader.load(image, img)
                        .O(object : RequestListener<Any> {
                    // Returning false in both callbacks lets Glide go on with its default handling
                    // of the result.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Any>,
                        isFirstResource: Boolean
                    ) = false

                    override fun onResourceReady(
                        resource: Any,
                        model: Any,
                        target: Target<Any>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ) = false
                })
                    .into(image)
            }
        }
    }
}
