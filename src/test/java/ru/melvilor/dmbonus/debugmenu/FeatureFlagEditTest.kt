package ru.melvilor.dmbonus.debugmenu

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.debugmenu.api.model.FeatureFlagDataModel
import ru.melvilor.dmbonus.debugmenu.nav.DebugMenuNavigator
import ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit.FeatureFlagEditDialogFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp

/**
 * The feature flag editor, opened through the debug menu's navigator (the call of the menu's long click; the menu
 * itself is not built yet), shows the flag's title and current value; a new value saved there is stored for the flag
 * and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class FeatureFlagEditTest {

    @Test
    fun savedValueIsStoredForTheFlag() {
        val component = (RuntimeEnvironment.getApplication() as HostApp).generatedComponent() as AppComponentImpl
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)

        DebugMenuNavigator(component.navigationHostProvider.get()).updateFeatureFlag(
            FeatureFlagDataModel("1", "android_test_banner_text", "Текст баннера", "Привет", "Привет", "", false)
        )
        StartApp.settle()

        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<FeatureFlagEditDialogFragment>().single()
        val texts = nodes(sheet).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.toString(), "Текст баннера" in texts && texts.any { "Привет" in it })

        nodes(sheet).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Пока"))
        StartApp.settle(500)
        nodes(sheet).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                (node.config.getOrNull(SemanticsProperties.Text).orEmpty() + node.children.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() })
                    .any { it.text == "Сохранить" }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        StartApp.settle()

        assertEquals("Пока", component.featureFlagStorageProvider.get().getString("android_test_banner_text"))
        assertTrue(fragments(activity.supportFragmentManager.fragments).none { it is FeatureFlagEditDialogFragment && it.isAdded })
    }

    private fun nodes(sheet: Fragment): List<SemanticsNode> =
        views(sheet.requireView()).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
