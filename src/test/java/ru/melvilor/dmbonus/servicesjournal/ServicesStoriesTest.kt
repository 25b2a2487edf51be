/*
 * Opens form product 13 from its link and checks that its story comes first and that the slide's
 * button leads to the product's form. The button is pressed with a touch down followed by a touch
 * up, and the test then looks for the form's bottom sheet among the activity's fragments.
 */
package ru.melvilor.dmbonus.servicesjournal

import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet.ServicesFormBottomSheet
import ru.melvilor.dmbonus.servicesjournal.stories.ServicesStoriesFragment
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

/** A form product with a story opens the story first; the slide's button goes on to the product's form. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServicesHostApp::class)
class ServicesStoriesTest {

    @Test
    fun storyOfAFormProductLeadsToItsForm() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/utility/products/13")).setup().get()
        StartApp.settle()
        // single with isResumed requires exactly one resumed stories fragment, so a paused copy
        // left in the back stack does not count.
        val stories = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ServicesStoriesFragment>().single { it.isResumed }

        // Takes the first visible button whose texts include the slide's label; the touches go to
        // its first child, not to the wrapper.
        val button = views(stories.requireView()).filterIsInstance<ButtonItemView>().first { it.isShown && "Смотреть" in StartApp.texts(it) }.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        // Down and up land at the same point, 10 apart in event time, so together they make one
        // tap.
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)

        // single fails both when no form sheet opened and when two did.
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ServicesFormBottomSheet>().single()
        assertTrue(StartApp.texts(sheet.requireView()).toString(), "Запись на осмотр" in StartApp.texts(sheet.requireView()))
    }
}
