package ru.melvilor.dmbonus.reviews

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.reviews.presentation.allquestion.AllQuestionsFragment
import ru.melvilor.dmbonus.reviews_api.ui.questionsblock.QuestionsBlockItemView
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.zoo.R

/** The product card's questions block opens the product's questions list, which shows the questions the stand-in holds for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ProductQuestionsTest {

    @Test
    fun questionsBlockOpensTheListOfTheProductsQuestions() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1005/")).setup().get()
        StartApp.settle()

        val card = activity.findViewById<RecyclerView>(R.id.product_page_new_recycler)
        var block: QuestionsBlockItemView? = null
        for (position in 0 until card.adapter!!.itemCount) {
            card.scrollToPosition(position)
            StartApp.settle(200)
            block = (0 until card.childCount).map(card::getChildAt).filterIsInstance<QuestionsBlockItemView>().firstOrNull()
            if (block != null) break
        }
        assertNotNull("no questions block on the card", block)
        block!!.performClick()
        StartApp.settle()

        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<AllQuestionsFragment>().single { it.isResumed }
        val texts = StartApp.texts(screen.requireView())
        assertTrue(texts.toString(), "Кошка не боится запаха картона?" in texts)
        assertTrue(texts.toString(), "Какой высоты когтеточка?" in texts)
    }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
}
