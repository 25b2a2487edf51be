/*
 * Holds the settings of a rating demo and turns them into a new RatingItem.State on each
 * toRecyclerItem call. The four nested property classes give get and set access to size, type,
 * step and readOnly on the RatingDemoItem passed as receiver. When getItems builds the controls,
 * it hands this item to a RatingDemoConfigurator and passes the parent stored by onAction to
 * buildDelegate; that parent is null before the first onAction.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlin.jvm.internal.MutablePropertyReference0Impl
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.rating.RatingItem

@Suppress("LongParameterList")
class RatingDemoItem : DemoDelegate, DemoActionHandler {

    private var parent: DemoStateUpdater? = null

    /**
     * Passed to the state as isIndicator.
     */
    var readOnly: Boolean = false

    /**
     * Starting values: a small, full rating showing 4.5 with a 0.1 step.
     */
    var size = RatingItem.Size.SMALL
    var type = RatingItem.Type.FULL
    var rating: Float = 4.5f
    var step: Float = 0.1f

    /**
     * A new State is built from the current field values on every call, so a change made through a
     * property class shows up the next time this is called.
     */
    override fun toRecyclerItem(): RecyclerItem = RatingItem.State(
        id = "",
        size = size,
        type = type,
        value = rating,
        stepSize = step,
        isIndicator = readOnly,
        onChangeRating = RatingValueListener(this),
        onClick = NoOpRatingListener()
    )

    override fun getType(): ItemType = ItemType.UiKitElementType(RatingItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> = buildDelegate(parent, RatingDemoConfigurator(this)).items

    class RatingSizeProperty(host: RatingDemoItem, owner: Class<RatingDemoItem>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(host, owner, name, signature, flags) {
        override fun get(): Any = (receiver as RatingDemoItem).size
        /**
         * The cast in set throws for null or for any value that is not a RatingItem.Size. Each
         * setter below behaves the same way with its own type.
         */
        override fun set(value: Any?) { (receiver as RatingDemoItem).size = value as RatingItem.Size }
    }

    class RatingTypeProperty(host: RatingDemoItem, owner: Class<RatingDemoItem>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(host, owner, name, signature, flags) {
        override fun get(): Any = (receiver as RatingDemoItem).type
        override fun set(value: Any?) { (receiver as RatingDemoItem).type = value as RatingItem.Type }
    }

    class RatingStepProperty(host: RatingDemoItem, owner: Class<RatingDemoItem>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(host, owner, name, signature, flags) {
        override fun get(): Any = (receiver as RatingDemoItem).step
        /**
         * A boxed Double such as 0.5 fails this cast; the value must already be a Float, such as
         * 0.5f.
         */
        override fun set(value: Any?) { (receiver as RatingDemoItem).step = value as Float }
    }

    class RatingReadOnlyProperty(host: RatingDemoItem, owner: Class<RatingDemoItem>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(host, owner, name, signature, flags) {
        override fun get(): Any = (receiver as RatingDemoItem).readOnly
        override fun set(value: Any?) { (receiver as RatingDemoItem).readOnly = value as Boolean }
    }
}
