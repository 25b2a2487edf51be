/*
 * Builds one demo radio box from mutable flags and provides the switches that flip them.
 * toRecyclerItem reads the flags on each call. Its click handler toggles checked and then calls
 * the stored parent, so the box and its switch share checked as one piece of state. onAction must
 * run first, or both the handler and the switches get a null parent.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem
import ru.melvilor.dmbonus.zoo.R

class RadioBoxDelegate : DemoDelegate, DemoActionHandler {

    var parent: DemoStateUpdater? = null

    var hasCaption = false
    var hasLongText = false
    var hasSubtitle = false

    /**
     * Flipped by its switch and also by the item's own click handler.
     */
    var checked = false
    var enabled = false
    var active = false
    var boldTitle = false
    var boldSubtitle = false
    var hasDivider = false

    var clickable = true
    var hasAvatar = true
    var hasPinIcon = true

    override fun toRecyclerItem(): RecyclerItem {
        val titleText = if (hasLongText) "Акционер Globaltrans продаст одну из крупнейших компаний"
                        else "Value"
        // With hasCaption off, the caption is null whatever hasSubtitle says. hasCaption on alone
        // gives "Caption", and both on give the long sentence.
        val subtitle = when {
            hasCaption.not() -> null
            hasSubtitle.not() -> "Caption"
            else -> "Акционер Globaltrans продаст одну из крупнейших компаний"
        }
        val rect = DpRectPresets.presetRect050

        val avatar = if (hasAvatar) ImageValue.Url("https://avatars.mds.yandex.net/i?id=83ddeb6234d2b404e6b906e166c53ba6139e7977-9106994-images-thumbs&n=13")
        else null

        val radioIcon = if (hasPinIcon) ImageValue.Res(R.drawable.ic_pin_store)
        else null

        val state = RadioBoxItem.State(
            id = "",
            title = titleText,
            caption = subtitle,
            icon = radioIcon,
            isSelected = checked,
            isEnabled = enabled,
            image = avatar,
            margin = rect,
            // Not clickable: no click handler. (The kit's radio box has no active or divider state.)
            onClick = if (!clickable) null else { _ ->
                checked = !checked
                // checked is flipped before the notification, so anything the screen rebuilds
                // reads the new value.
                parent?.onEvent()
            },
        )

        // Handles all four bold combinations by copying the state. For example, boldTitle false
        // with boldSubtitle true copies only textStyleCaption, and both true copy twice.
        return if (boldTitle) {
            val newState = state.copy(textStyleTitle = TextStyleToken.Bold.f135)
            if (boldSubtitle) newState.copy(textStyleCaption = TextStyleToken.Bold.f135)
            else newState
        }
        else {
            if (boldSubtitle) state.copy(textStyleCaption = TextStyleToken.Bold.f135)
            else state
        }
    }

    override fun getType(): ItemType = ItemType.UiKitElementType(RadioBoxItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> {
        return buildDelegate(parent) {
            switch(::hasAvatar)
            switch(::hasPinIcon)

            switch(::hasCaption)
            // The enabled value is read when getItems runs, so the subtitle switch follows
            // hasCaption as it stands at that moment.
            next(enabled = hasCaption) {
                switch(::hasSubtitle)
            }

            switch(::hasLongText)

            switch(::boldTitle)
            next(enabled = boldTitle) {
                switch(::boldSubtitle)
            }

            switch(::checked)
            switch(::enabled)
            switch(::clickable)
        }.items
    }
}
