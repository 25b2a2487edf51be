/*
 * Click callback branching on type: 0 makes target's navUiDemo navigate with 1015; any other value
 * casts target to ZooCharityBannerItemView and hands the clicked View to onBannerClick.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import android.view.View

import ru.melvilor.dmbonus.uidemo.api.DemoApiClient
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.banner.ZooCharityBannerItemView

class BannerActionHandler(private val target: Any?, private val type: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (type) {
            0 -> (target as DemoBottomSheetItem).navUiDemo.apply {
                DemoApiClient.instance.navigate(this, 1015)
            }

            else -> (target as ZooCharityBannerItemView).onBannerClick((p1 as View))
        }
    }
}
