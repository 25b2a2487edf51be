/*
 * A vertical layout made of a header text and a row of external login buttons built from a list of
 * OAuthService values. setOAuthServices maps each service to an item, dropping those fromService
 * rejects, keeps the result in oAuthServices and rebuilds the row from it. It then runs the same
 * visibility rule that setVisibility runs later: with no items the whole view is hidden, otherwise
 * the header follows the view's own visibility. setEnabled passes the flag on to the row and every
 * button, and the click listener is read only at click time, so it may be set before or after the
 * services.
 */
package com.vk.auth.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.use
import androidx.core.view.children
import com.vk.auth.oauth.OAuthService
import com.vk.core.extensions.ViewExtensions
import com.vk.core.extensions.asHtml
import com.vk.core.extensions.themedColor
import com.vk.core.extensions.tint
import com.vk.core.util.DensityUtils
import com.vk.superapp.utils.ContextUtils
import kotlin.math.min
import ru.melvilor.dmbonus.zoo.R

internal class VkOAuthContainerView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null
) : LinearLayout(ContextUtils.wrap(ctx), attrs) {

    private val header: TextView
    private val container: LinearLayout
    private val containerParams: MarginLayoutParams

    /**
     * Last mapped list, or null. setVisibility reads it, and the overflow button reads it when it
     * collects the services that did not fit in the row.
     */
    private var oAuthServices: ArrayList<OAuthServiceItem>? = null
    private var oAuthServiceClickListener: ((OAuthService) -> Unit)? = null

    init {
        orientation = VERTICAL

        View.inflate(context, R.layout.vk_auth_oauth_container_layout, this)
        header = findViewById(R.id.oauth_container_layout_header)
        container = findViewById(R.id.oauth_container_layout_container)
        containerParams = container.layoutParams as MarginLayoutParams

        // The header text comes from attribute index 0, with a string resource as the fallback,
        // and is rendered through asHtml; use recycles the TypedArray afterwards.
        val typed = context.obtainStyledAttributes(attrs, com.vk.auth.common.R.styleable.VkOAuthContainerView, 0, 0)
        typed.use {
            val text = it.getString(0) ?: context.getString(R.string.vk_connect_exteranl_login_header)
            header.text = text.asHtml()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        container.isEnabled = enabled
        container.children.forEach { it.isEnabled = enabled }
    }

    fun setOAuthServiceClickListener(listener: ((OAuthService) -> Unit)?) {
        oAuthServiceClickListener = listener
    }

    fun setOAuthServices(services: List<OAuthService>?) {
        // mapNotNullTo skips any service that fromService turns into null, so serviceItems can be
        // shorter than services or empty.
        val serviceItems = services?.mapNotNullTo(arrayListOf(), OAuthServiceItem.Companion::fromService)
        oAuthServices = serviceItems

        // With a null or empty list the row is not rebuilt, so the old buttons stay in the
        // container while the view itself is hidden below.
        if (!serviceItems.isNullOrEmpty()) {
            container.removeAllViews()
            containerParams.topMargin = 0

            // With two or more items the buttons show only icons; a single item shows its icon
            // together with its login text.
            val isOnlyButtons = serviceItems.size > 1
            // At most four slots are used. With 6 items, slots 0 to 2 get regular buttons and slot
            // 3 becomes a "more" button for the last three. With exactly 4 items all four slots
            // get regular buttons.
            val isMoreButton = serviceItems.size > 4
            val allowedButtonCount = min(serviceItems.size, 4)

            for (position in 0 until allowedButtonCount) {
                val item = serviceItems[position]
                // If an item has an available custom view, that view is added and the loop stops.
                // Buttons already added for earlier slots stay, and no later slots are built.
                val view: View? = item.customViewProvider?.value?.takeIf { it.isAvailable }?.createView()?.apply {
                    setOnClickListener {
                        oAuthServiceClickListener?.invoke(item.service)
                    }
                }
                if (view != null) {
                    container.addView(view)
                    break
                }

                val isLast = position == allowedButtonCount - 1
                // Each outer edge gets no margin and each inner edge gets itemSpacing, so
                // neighbours end up 12dp apart. With 3 buttons the margins are 0/6, 6/6 and 6/0
                // dp, and weight 1 shares the row width among them.
                val leftMargin = if (position == 0) 0 else itemSpacing
                val rightMargin = if (isLast) 0 else itemSpacing

                val params = LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                    1f
                ).apply {
                    this.leftMargin = leftMargin
                    this.rightMargin = rightMargin
                }

                val button = if (isLast && isMoreButton) {
                    val icon = AppCompatResources.getDrawable(context, R.drawable.vk_icon_more_horizontal_28)?.apply {
                        tint(color = context.themedColor(R.attr.vk_text_primary))
                    }
                    VkExternalServiceLoginButton(context).apply {
                        this.icon = icon
                        onlyImage = true

                        // Services that did not fit into the row
                        val restServices = oAuthServices?.drop(3)
                        setOnClickListener {
                            restServices?.let { list ->
                                val actionSheet = SuperappUiRouterBridge()
                                    .oAuthServicesActionSheet(this, list) { service ->
                                        oAuthServiceClickListener?.invoke(service)
                                    }
                                setViewStateListener(
                                    ActionSheetViewStateListener(
                                        actionSheet
                                    )
                                )
                            }
                        }
                    }
                } else {
                    VkExternalServiceLoginButton(context).apply {
                        icon = item.getIcon28(context)
                        text  = item.getLoginText(context)
                        onlyImage = isOnlyButtons
                        iconGravity = item.iconGravity
                        setOnClickListener {
                            oAuthServiceClickListener?.invoke(item.service)
                        }
                    }
                }
                // New buttons copy the view's current enabled state, so a rebuild while disabled
                // does not re-enable the row.
                button.isEnabled = isEnabled

                container.addView(button, params)
            }
        }

        if (serviceItems.isNullOrEmpty() || visibility == GONE) {
            if (visibility != GONE) {
                ViewExtensions.setGone(this@VkOAuthContainerView)
            }
        } else {
            val isContainerEmpty = serviceItems.isNotEmpty()
            if (isContainerEmpty) {
                header.visibility = visibility
            } else {
                ViewExtensions.setGone(header)
            }
        }
    }

    /**
     * super runs first so this.visibility already holds the new value. A request to show the view
     * while no services are stored ends with the view hidden again.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        val serviceItems = oAuthServices
        if (serviceItems.isNullOrEmpty() || this.visibility == GONE) {
            if (this.visibility != GONE) {
                ViewExtensions.setGone(this@VkOAuthContainerView)
            }
        } else {
            val isContainerEmpty = oAuthServices?.isNotEmpty() == true
            if (isContainerEmpty) {
                header.visibility = this.visibility
            } else {
                ViewExtensions.setGone(header)
            }
        }
    }

    private companion object {
        /**
         * 6dp is turned into pixels once, when the companion is first used.
         */
        val itemSpacing: Int = DensityUtils.dp(6)
    }
}
