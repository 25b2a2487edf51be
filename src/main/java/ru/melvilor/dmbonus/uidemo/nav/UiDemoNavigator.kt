/*
 * Turns DemoApiClient calls into navigation actions on the NavigationHost and attaches a bundle of
 * boolean or string options where a screen needs them. Each method makes one navigate call with an
 * action id registered in UiDemoDestinations, and none keeps state between calls. Only the two
 * dialog methods build their option bundles conditionally.
 */
package ru.melvilor.dmbonus.uidemo.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.uidemo.api.DemoApiClient
import ru.melvilor.dmbonus.zoo.R

class UiDemoNavigator(private val navigatorDelegate: NavigationHost): DemoApiClient {
    override fun openDefaultDialog(
        header: Boolean, banner: Boolean, fullScreen: Boolean, fullScreenOffset: Boolean,
        fullScreenProgress: Boolean, withoutHeader: Boolean, onlyGrabber: Boolean,
        headerTitleWithCaption: Boolean, onlyHeader: Boolean, buttonNarrow: Boolean
    ) {
        // The first true flag wins and the rest are ignored, so the order of these branches
        // matters. For example, with fullScreen and header both true, only HeaderUrl is sent. The
        // three full-screen variants share the FullScreen key and add Offset or Progress. With no
        // flag set, options is null.
        val options = when {
            header -> bundleOf("HeaderUrl" to true)
            banner -> bundleOf("BannerUrl" to true)
            fullScreen -> bundleOf("FullScreen" to true)
            fullScreenOffset -> bundleOf("FullScreen" to true, "Offset" to true)
            fullScreenProgress -> bundleOf("FullScreen" to true, "Progress" to true)
            withoutHeader -> bundleOf("WithOutHeader" to true)
            onlyGrabber -> bundleOf("OnlyGrabber" to true)
            headerTitleWithCaption -> bundleOf("HeaderTitleWithCaption" to true)
            onlyHeader -> bundleOf("HeaderTitleWithCaption" to true, "OnlyHeader" to true)
            buttonNarrow -> bundleOf("ButtonNarrow" to true, "HeaderTitleWithCaption" to true)
            else -> null
        }
        navigatorDelegate.navigate(R.id.action_global_demo_default_dialog, options)
    }

    override fun openUiDemo() {
        navigatorDelegate.navigate(R.id.action_global_open_ui_demo)
    }

    override fun openOtherDemo(key: String) {
        navigatorDelegate.navigate(R.id.action_global_open_ui_demo_other, bundleOf("other_key" to key))
    }

    override fun openComponentDemo(key: String) {
        navigatorDelegate.navigate(R.id.action_global_open_ui_demo_component, bundleOf("component_key" to key))
    }

    override fun openCatalogDemo() {
        navigatorDelegate.navigate(R.id.action_global_open_ui_demo_catalog)
    }

    override fun openBottomContainerDialog(withOffset: Boolean) {
        // Offset mode sends the same FullScreen and Offset pair as the fullScreenOffset default
        // dialog; otherwise the dialog gets no options.
        val options = if (withOffset) bundleOf("FullScreen" to true, "Offset" to true) else null

        navigatorDelegate.navigate(R.id.action_global_demo_with_bottom_container_dialog, options)
    }

    override fun openIconsTest() {
        navigatorDelegate.navigate(R.id.action_global_uikit_icons_test_fragment, null)
    }
}
