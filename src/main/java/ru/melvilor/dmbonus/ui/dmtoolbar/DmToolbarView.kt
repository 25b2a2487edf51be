/*
 * Draws a toolbar from a DmToolbar.ToolbarState by inflating its own layout, looking up its child
 * views, and then setting each child from the state in bindState. The bound state is kept in a
 * field. The click listeners are set once at construction and read their callbacks from whatever
 * state is current when the tap happens, so taps before the first bind do nothing. bindState sets
 * visibility for nearly every slot on each call, and a null slot hides its view. The inflate block
 * has to sit above the findViewById property initializers, because Kotlin runs initializers and
 * init blocks in declaration order.
 */
package ru.melvilor.dmbonus.ui.dmtoolbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.melvilor.dmbonus.ext.setGravity as setGravityExt
import ru.melvilor.dmbonus.ext.setMarginEndCompat
import ru.melvilor.dmbonus.ext.setMarginStart
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.setTintColor
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.uikit.R as ImR

@Deprecated(
    message = "Не соответствует дизайну, необходимо использовать новый компонент",
    replaceWith = ReplaceWith("AppbarV2ItemView")
)
class DmToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr), DmToolbar.View {

    /**
     * Stays null until bindState runs. Every click handler reads it through a safe call, so a
     * missing state or a missing callback turns a tap into a no-op.
     */
    var state: DmToolbar.ToolbarState? = null

    // The layout has to be inflated before the views below are looked up.
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // This is only the starting color, because bindState replaces it with
        // state.backgroundColor or with transparent.
        setBackgroundColor(Color.WHITE)
        // With attachToRoot set to true, the layout's children are added straight into this
        // Toolbar, which is what lets the findViewById calls below find them.
        inflater.inflate(UiR.layout.dm_toolbar_view, this, true)
    }

    val titleHolder: LinearLayout = findViewById(UiR.id.dm_toolbar_title_holder)
    val left: ImageView = findViewById(UiR.id.dm_toolbar_left)
    val right: ImageView = findViewById(UiR.id.dm_toolbar_right)
    private val badge: ButtonIconItemView = findViewById(UiR.id.dm_toolbar_badge_holder)
    private val right2: ImageView = findViewById(UiR.id.dm_toolbar_right2)
    private val right3: ImageView = findViewById(UiR.id.dm_toolbar_right3)
    val img: ImageView = findViewById(UiR.id.dm_toolbar_img)
    private val titleDm: TextView = findViewById(UiR.id.dm_toolbar_title)
    /**
     * Captured once, before any bind can switch the title to the bold font, so bindState can put
     * the layout's own typeface back on every call.
     */
    private val defaultTitleTypeface = titleDm.typeface
    private val subtitleDm: TextView = findViewById(UiR.id.dm_toolbar_subtitle)
    private val rightTextButton: TextView = findViewById(UiR.id.dm_toolbar_right_text_button)
    private val search: TextFieldItemView = findViewById(UiR.id.dm_toolbar_search)
    private val textButton: TextView = findViewById(UiR.id.dm_toolbar_text_button)
    private val rightButtonIcon: ButtonIconItemView = findViewById(UiR.id.dm_toolbar_right_button_icon)

    private fun onBadgeClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        state?.badgeClicked?.invoke()
    }

    fun onLeftClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        state?.leftClicked?.invoke()
    }

    fun onRightTextClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        state?.rightTextClicked?.invoke()
    }

    /**
     * This one and onRightClick both forward to rightClicked, so the right image and the right
     * button icon share a single callback and receive the tapped view.
     */
    fun onRightIconClicked(view: View) {
        state?.rightClicked?.invoke(view)
    }

    fun onRightClicked2(view: View) {
        state?.rightClicked2?.invoke(view)
    }

    fun onRightClicked3(view: View) {
        state?.rightClicked3?.invoke(view)
    }

    private fun onRightClick(view: View) {
        state?.rightClicked?.invoke(view)
    }

    /**
     * Runs after all the view properties are set. Each lambda looks up state at tap time, so a
     * later bindState changes the callbacks without registering the listeners again.
     */
    init {
        setOnDebouncedClickListener(badge) { v: View -> onBadgeClicked(v) }
        setOnDebouncedClickListener(left) { v: View -> onLeftClicked(v) }
        setOnDebouncedClickListener(textButton) { state?.textButtonClick?.invoke() }
        setOnDebouncedClickListener(right) { v: View -> onRightClick(v) }
        setOnDebouncedClickListener(right2) { v: View -> onRightClicked2(v) }
        setOnDebouncedClickListener(right3) { v: View -> onRightClicked3(v) }
        setOnDebouncedClickListener(rightTextButton) { v: View -> onRightTextClicked(v) }
        setOnDebouncedClickListener(rightButtonIcon) { v: View -> onRightIconClicked(v) }

    }

    /**
     * Rebuilds the whole toolbar from the given state. Fields that are only set under a condition
     * (title text, titleHolder visibility, start margin, title size and gravity under NO_LINES)
     * keep their values from the previous bind.
     */
    override fun bindState(state: DmToolbar.ToolbarState) {
        this.state = state
        // backgroundColor is a color resource id that is resolved here. isTransparent further down
        // can still override it.
        this.setBackgroundColor(ContextCompat.getColor(context, state.backgroundColor))
        this.visibility = if (state.isVisible) View.VISIBLE else View.GONE
        if (state.badge != null) {
            badge.visibility = View.VISIBLE
            badge.bindState(state.badge)
        } else {
            badge.visibility = View.GONE
        }

        if (state.rightIcon != null) {
            right.visibility = View.VISIBLE
            right.setImageDrawable(ContextCompat.getDrawable(context, state.rightIcon))
            // rightIconTint takes priority over iconsColor. right2 and right3 are not tinted here.
            right.setTintColor(state.rightIconTint ?: state.iconsColor)

        } else {
            right.visibility = View.GONE
        }

        if (state.rightIcon2 != null) {
            right2.visibility = View.VISIBLE
            right2.setImageDrawable(ContextCompat.getDrawable(context, state.rightIcon2))
        } else {
            right2.visibility = View.GONE
        }

        if (state.rightIcon3 != null) {
            right3.visibility = View.VISIBLE
            right3.setImageDrawable(ContextCompat.getDrawable(context, state.rightIcon3))
        } else {
            right3.visibility = View.GONE
        }

        if (state.rightButtonIcon != null) {
            rightButtonIcon.visibility = View.VISIBLE
            rightButtonIcon.bindState(state.rightButtonIcon)
        } else {
            rightButtonIcon.visibility = View.GONE
        }

        // A back button without an icon of its own shows the back arrow.
        val leftIcon = state.leftIcon ?: ImR.drawable.ic_24_arrow_long_left.takeIf { state.needBackButton }
        if (leftIcon != null) {
            left.visibility = View.VISIBLE
            left.setImageDrawable(ContextCompat.getDrawable(context, leftIcon))
            // The left tint follows the same fallback as the right icon: for example, a null
            // leftIconTint means iconsColor is used.
            left.setTintColor(state.leftIconTint ?: state.iconsColor)
        } else {
            left.visibility = View.GONE
        }

        // The typeface is reset before the when because only ONE_LINE_LEFT_BIG sets bold. Without
        // the reset, bold would carry over when a later bind uses a different type.
        titleDm.typeface = defaultTitleTypeface
        // TextView.textSize takes sp values. NO_LINES only hides both lines and leaves the size
        // and gravity from the previous bind.
        when(state.type) {
            DmToolbar.Type.NO_LINES -> {
                titleDm.visibility = View.GONE
                subtitleDm.visibility = View.GONE
            }
            DmToolbar.Type.ONE_LINE_CENTER -> {
                titleDm.textSize = 18f
                titleDm.visibility = View.VISIBLE
                subtitleDm.visibility = View.GONE
                titleDm.setGravityExt(Gravity.CENTER)
                subtitleDm.setGravityExt(Gravity.CENTER)
            }
            DmToolbar.Type.TWO_LINES_CENTER -> {
                titleDm.textSize = 14f
                titleDm.visibility = View.VISIBLE
                subtitleDm.visibility = View.VISIBLE
                titleDm.setGravityExt(Gravity.CENTER)
                subtitleDm.setGravityExt(Gravity.CENTER)
            }
            DmToolbar.Type.ONE_LINE_LEFT -> {
                titleDm.textSize = 18f
                titleDm.visibility = View.VISIBLE
                subtitleDm.visibility = View.GONE
                titleDm.setGravityExt(Gravity.START or Gravity.CENTER_VERTICAL)
                subtitleDm.setGravityExt(Gravity.START or Gravity.CENTER_VERTICAL)
            }
            DmToolbar.Type.ONE_LINE_LEFT_BIG -> {
                titleDm.textSize = 28f
                titleDm.visibility = View.VISIBLE
                subtitleDm.visibility = View.GONE
                titleDm.typeface = ResourcesCompat.getFont(context, R.font.bold)
                titleDm.setGravityExt(Gravity.START or Gravity.CENTER_VERTICAL)
                subtitleDm.setGravityExt(Gravity.START or Gravity.CENTER_VERTICAL)
            }
            DmToolbar.Type.TWO_LINES_LEFT -> {
                titleDm.textSize = 14f
                titleDm.visibility = View.VISIBLE
                subtitleDm.visibility = View.VISIBLE
                titleDm.setGravityExt(Gravity.START or Gravity.CENTER_VERTICAL)
                subtitleDm.setGravityExt(Gravity.START or Gravity.CENTER_VERTICAL)
            }
            // This matches ONE_LINE_CENTER except that the title is set to 14sp instead of 18sp.
            DmToolbar.Type.CART_CENTER -> {
                titleDm.textSize = 14f
                titleDm.visibility = View.VISIBLE
                subtitleDm.visibility = View.GONE
                titleDm.setGravityExt(Gravity.CENTER)
                subtitleDm.setGravityExt(Gravity.CENTER)
            }
        }

        // A null value leaves titleHolder's visibility as it was. Only true or false changes it.
        state.forceTitleVisible?.let {
            titleHolder.visibility = if(it) View.VISIBLE else View.GONE
        }

        search.visibility = if(state.search) View.VISIBLE else View.GONE
        if(state.search) {
            // The field cannot take focus, so a tap calls searchClicked with the current title, or
            // with an empty string when there is no title. The title is shown as the field's value
            // only when hasSearchQuery is set.
            search.bindState(
                TextFieldItem.State(
                    id = "toolbar_search_item_view",
                    value = if(state.hasSearchQuery) state.title else null,
                    isFocusable = false,
                    editTextClicked = { state.searchClicked?.invoke(state.title.orEmpty()) },
                    fill = state.searchFill,
                    size = state.searchSize,
                    label = context.getString(R.string.search_hint),
                    inputType = 0,
                    isTextGrey = state.isSearchLabelTextGrey
                )
            )
        }

        // imageResource wins over imageUrl. The tag is cleared so that a later bind with a URL
        // loads it again.
        if (state.imageResource != null) {
            img.visibility = View.VISIBLE
            img.tag = null
            img.setImageResource(state.imageResource)
        } else if (state.imageUrl != null) {
            img.visibility = View.VISIBLE
            // The tag holds the last loaded URL. Binding URL A loads it and sets the tag to A, and
            // binding A again skips the reload. If a resource is bound in between, the next bind
            // of A loads it again.
            if (img.tag != state.imageUrl) {
                img.tag = state.imageUrl
                img.load(state.imageUrl)
            }
        } else {
            img.visibility = View.GONE
        }

        if (state.rightTextTitle != null) {
            rightTextButton.visibility = View.VISIBLE
            rightTextButton.text = state.rightTextTitle
            rightTextButton.isEnabled = state.rightTextEnabled
            // rightTextColorRes is resolved as a color state list, so the color can change with
            // the isEnabled value set just above.
            rightTextButton.setTextColor(ContextCompat.getColorStateList(context, state.rightTextColorRes))
            state.rightTextStyle?.let { style -> rightTextButton.setTextAppearance(style) }
        } else {
            rightTextButton.visibility = View.GONE
        }

        if (state.textButtonTitle != null) {
            textButton.visibility = View.VISIBLE
            textButton.text = state.textButtonTitle
            // Unlike rightTextButton, this button is always enabled and always uses the toolbar's
            // own action color selector.
            textButton.isEnabled = true
            textButton.setTextColor(
                ContextCompat.getColorStateList(textButton.context, UiR.color.dm_toolbar_action_selector)
            )
            state.textButtonStyle?.let { style -> textButton.setTextAppearance(style) }
        } else {
            textButton.visibility = View.GONE
        }

        // The check looks at state.leftIcon rather than the computed leftIcon, so a default back
        // arrow from needBackButton still gets the 24dp start margin.
        if(state.leftIcon == null && state.imageResource == null && state.imageUrl == null) {
            titleHolder.setMarginStart(24.dp.toPx())
        }
        // Applied after backgroundColor so that transparency takes priority over it.
        if(state.isTransparent) { setBackgroundColor(Color.TRANSPARENT) }
        // The 24dp end margin applies only when rightIcon, rightIcon2, rightTextTitle and badge
        // are all null. In every other case the margin is set back to 0, so it never stays from an
        // earlier bind.
        if (state.rightIcon == null && state.rightIcon2 == null && state.rightTextTitle == null && state.badge == null) {
            titleDm.setMarginEndCompat(24.dp.toPx())
            subtitleDm.setMarginEndCompat(24.dp.toPx())
        } else {
            titleDm.setMarginEndCompat(0)
            subtitleDm.setMarginEndCompat(0)
        }

        // When both title and titleSpannable are set, the spannable wins because it is assigned
        // second. When neither is set, the old text stays.
        if(state.title != null) titleDm.text = state.title
        if(state.titleSpannable != null) titleDm.text = state.titleSpannable
        // subTitleChar takes priority, then subTitle, and otherwise the subtitle is cleared to an
        // empty string.
        subtitleDm.text = state.subTitleChar ?: state.subTitle.orEmpty()

        // The three right icons get exactly viewsSize. img adds its horizontal padding, so
        // viewsSize 40 with 8px padding on each side gives img a width of 56.
        state.viewsSize?.let {
            right.setWidth(it)
            right2.setWidth(it)
            right3.setWidth(it)
            img.setWidth(it + img.paddingStart + img.paddingEnd)
        }
        // Applied last so that it overrides the size chosen by the type branch above.
        state.titleTextSize?.let {
            titleDm.textSize = it
        }
    }
}
