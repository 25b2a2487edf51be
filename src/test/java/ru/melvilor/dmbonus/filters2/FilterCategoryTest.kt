package ru.melvilor.dmbonus.filters2

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.gooditem.GoodItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * The host with the second filters and their category block on (debug menu's local flag values), and a store whose
 * pets category has more subcategories than the filters screen's block shows, so its "more categories" button shows.
 */
class FilterCategoryHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.Filter2.key, true)
            .putBoolean(FeatureFlag.IsShowCategoriesIntoFiltersEnabled.key, true)
            .commit()
        super.onCreate()
        (1..8).forEach { i ->
            backend.state.list("categories").add(JsonObject().apply {
                addProperty("id", "c-pets-$i"); addProperty("alias", "pets-$i"); addProperty("title", "Для питомцев $i"); addProperty("parentId", "c-pets")
            })
            backend.state.list("products").add(JsonObject().apply {
                addProperty("id", "p-pets-$i"); addProperty("categoryId", "c-pets-$i"); addProperty("title", "Товар $i"); addProperty("brand", "Хвост")
                addProperty("price", 100.0 * i); add("stock", JsonObject().apply { addProperty("101", 1) })
            })
        }
    }
}

/** From the filters screen the category sheet opens; a subcategory picked there and shown narrows the goods list to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FilterCategoryHostApp::class)
class FilterCategoryTest {

    @Test
    fun subcategoryPickedInTheSheetNarrowsTheGoodsList() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/catalog/index/name/pets/")).setup().get()
        StartApp.settle()
        val list = activity.findViewById<RecyclerView>(R.id.catalog_goods_list_recycler)
        val all = goods(list)
        assertTrue(all.toString(), "Лежанка" in all)

        list.scrollToPosition(0)
        StartApp.settle(200)
        clickText(list, activity.getString(R.string.filters_and_categories))
        val more = activity.resources.getQuantityString(R.plurals.more_categories, 7, 7).substringBefore("7")
        clickText(activity.window.decorView, more, prefix = true)

        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        clickText(sheet, "dog-food") // the rows show the category's name, which the stand-in gives as its alias
        tap(sheet.findViewById(R.id.filter_category_fragment_button))
        tap(activity.findViewById(R.id.filter_fragment_button))

        val narrowed = goods(activity.findViewById(R.id.catalog_goods_list_recycler))
        assertTrue(narrowed.toString(), "Сухой корм 2 кг" in narrowed)
        assertFalse(narrowed.toString(), "Лежанка" in narrowed)
        assertFalse(narrowed.toString(), "Товар 8" in narrowed)
    }

    /** Touches the first shown button in the container and lets the screen settle. */
    private fun tap(container: View) {
        val button = views(container).filterIsInstance<ButtonItemView>().first { it.isShown }.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle()
    }

    /** The texts of the list's goods cards as a person scrolls it from the top to the end. */
    private fun goods(recycler: RecyclerView): List<String> {
        fun cards() = (0 until recycler.childCount).map { recycler.getChildAt(it) }.filterIsInstance<GoodItemView>().flatMap { StartApp.texts(it) }
        return (0 until recycler.adapter!!.itemCount).flatMap { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            cards()
        }
    }

    /** Taps the shown text (or the one it begins) and lets the screen settle. */
    private fun clickText(root: View, text: String, prefix: Boolean = false) {
        (views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && if (prefix) it.text.startsWith(text) else it.text.toString() == text } ?: error("$text not in ${StartApp.texts(root)}"))
            .let { view -> generateSequence<View>(view) { it.parent as? View }.first { it.hasOnClickListeners() } }
            .performClick()
        StartApp.settle()
    }
}
