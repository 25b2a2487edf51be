/*
 * Opens the stories viewer in three ways. Each test builds MainActivity from StartApp.intent and
 * waits with StartApp.settle. It then finds the expected screen among all fragments, nested ones
 * included, through fragments(), and reads its texts with StartApp.texts. The first test reaches a
 * story by tapping it on the home tab. The other two start from the story link /stories/201/.
 */
package ru.melvilor.dmbonus.mainpage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.mainpage.main.stories.MainPageStoriesFragment
import ru.melvilor.dmbonus.mainpage.ui.stories.MainPageStoryItemView
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.stories.presentation.StoriesFragment
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.zoo.R

/**
 * The home tab's stories block: a tapped story opens the stories viewer at its first slide; a story's link
 * (/stories/ID, a push's or a banner's) opens the stories viewer on that story; a slide without a picture shows its
 * refresh button, its spinner hidden.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class MainPageStoriesTest {

    @Test
    fun tappedStoryShowsItsFirstSlide() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        val recycler = activity.findViewById<RecyclerView>(R.id.main_page_recycler)
        // This scrolls one position at a time and settles 100 ms, so the row at that position is
        // laid out before its views are searched. firstNotNullOf throws if no position shows a
        // story item.
        val story = (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<MainPageStoryItemView>().firstOrNull()
        }
        // The tap goes to the first view that views() finds in the item with a click listener,
        // since the item view itself may not hold one.
        views(story).first { it.hasOnClickListeners() }.performClick()
        StartApp.settle()

        // single() fails if there is no MainPageStoriesFragment, or more than one, anywhere in the
        // fragment tree.
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<MainPageStoriesFragment>().single()
        val texts = StartApp.texts(screen.requireView())
        // The failure message prints every text found, so a missing slide text shows what was on
        // screen instead.
        assertTrue(texts.toString(), "Смотреть" in texts)
    }

    @Test
    fun storyLinkOpensTheStoriesViewerOnTheStory() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/stories/201/")).setup().get()
        StartApp.settle()

        // A link opens StoriesFragment, not the MainPageStoriesFragment that a tap on the home tab
        // opens.
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<StoriesFragment>().single()
        val texts = StartApp.texts(screen.requireView())
        assertTrue(texts.toString(), "Смотреть" in texts)
    }

    @Test
    fun slideWithoutAPictureHidesItsSpinner() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/stories/201/")).setup().get()
        StartApp.settle()

        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<StoriesFragment>().single()
        // This collects every view under the pager. The single() calls below therefore fail if
        // more than one slide's refresh button or spinner is laid out.
        val slide = views(screen.requireView().findViewById(R.id.fragment_stories_pager))
        // A slide with no picture shows its refresh button and hides its spinner.
        assertEquals(View.VISIBLE, slide.single { it.id == R.id.fragment_base_stories_refresh }.visibility)
        assertEquals(View.GONE, slide.single { it.id == R.id.fragment_base_stories_progress }.visibility)
    }
}
