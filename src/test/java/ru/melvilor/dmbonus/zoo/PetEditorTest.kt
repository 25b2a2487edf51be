/*
 * Drives the pet profile screens through MainActivity under Robolectric against the app's backend,
 * whose seed holds one pet, Бим, for the signed-in user. Tests sign in, open my pets from the
 * profile's list and then the pet, work the editor's fields, and check the backend's pet records
 * and the texts shown. A RecyclerView binds only rows near the screen, so long lists are searched
 * by scrolling to each position in turn, settling and looking for the wanted view. Buttons on
 * ButtonItemView are pressed with a pair of down and up touches. Dialogs are found by type among
 * the fragment manager's fragments.
 */
package ru.melvilor.dmbonus.zoo

import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserOption
import ru.melvilor.dmbonus.feature.mediachooser.presentation.MediaChooserFragment
import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo.PetPhotoItem
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.cabinet.common.presentation.birthday.BirthdayDialogFragment
import ru.melvilor.dmbonus.cabinet.common.ui.gender.CabinetGenderItemView
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetType
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.FlexChoicePetItem
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.breed.PetBreedSearchDialogFragment
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.PetsEditorFragment
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.healthconditions.HealthConditionsSearchDialogFragment
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.home.PetHomeSearchDialog
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.tapButton
import ru.melvilor.dmbonus.start.StartApp.Companion.topView
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.select.SelectItemView
import ru.melvilor.dmbonus.utils.LocalizedDateFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import stubs.backend.StoreBackend
import stubs.backend.auth

/** Profile, my pets, a pet's row: the editor saves the pet's new name; a new pet saved appears in the list; a birthday given for the first time is saved once the
 * birthday sheet confirms it; only a new pet's type may change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class PetEditorTest {

    /**
     * Built when JUnit creates the test instance, which it does for each test, so every test has
     * its own activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun renamedPetIsSaved() {
        signIn(activity)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)!!
        // firstNotNullOf scrolls to each position in turn and stops at the first whose bound views
        // include the titled row; it throws if none does.
        val title = activity.getString(R.string.pets_list_title)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.passTapDebounce()
        StartApp.settleUntil { views(topView(activity)).filterIsInstance<CategoryItemView>().any { "Бим" in StartApp.texts(it) } }

        views(topView(activity)).filterIsInstance<CategoryItemView>().first { "Бим" in StartApp.texts(it) }.performClick()
        StartApp.settle(2000)
        // The editor must be among the fragments that are both resumed and visible, not merely
        // added.
        val shown = fragments(activity.supportFragmentManager.fragments).filter { it.isResumed && it.isVisible }
        assertTrue(shown.toString(), shown.any { it is PetsEditorFragment })

        val fields = views(topView(activity)).filterIsInstance<RecyclerView>().single()
        (0 until fields.adapter!!.itemCount).firstNotNullOf { position ->
            fields.scrollToPosition(position)
            StartApp.settle(100)
            // The name field is found by its current text, Бим, not by a hint.
            views(fields).filterIsInstance<EditText>().firstOrNull { it.text.toString() == "Бим" }
        }.setText("Рекс")
        StartApp.settle(500)
        tapButton(activity, R.string.pets_editor_save)
        StartApp.settleUntil { views(topView(activity)).filterIsInstance<CategoryItemView>().any { "Рекс" in StartApp.texts(it) } }
        // single(): the backend still holds one pet, so the rename changed that record in place
        // instead of adding one.
        val pet = (activity.application as HostApp).backend.state.pets.values.single()
        assertEquals("Рекс", pet["name"].asString)
        assertTrue(views(topView(activity)).filterIsInstance<CategoryItemView>().any { "Рекс" in StartApp.texts(it) })
    }

    @Test
    fun firstBirthdayIsSavedAfterTheBirthdaySheetConfirmsIt() {
        val pet = (activity.application as HostApp).backend.state.pets.values.single()
        // pet is the backend's own JsonObject, so removing the key clears the stored birthday, and
        // the assertNull further down reads the live record.
        pet.remove("birthday")
        signIn(activity)
        openPet()

        val fields = views(topView(activity)).filterIsInstance<RecyclerView>().single()
        // The seed's name of the dog's birthday field.
        val title = "День рождения"
        (0 until fields.adapter!!.itemCount).firstNotNullOf { position ->
            fields.scrollToPosition(position)
            StartApp.settle(100)
            // The field is matched by its TextInputLayout hint, and the EditText is then taken
            // from the layout's parent, which contains it.
            views(fields).filterIsInstance<TextInputLayout>().firstOrNull { it.hint?.toString() == title }
        }.let { views(it.parent as View).filterIsInstance<EditText>().first() }.performClick()
        // Waits for the date picker's dialog to have its confirm button. The date is confirmed as
        // the picker shows it, so the saved birthday is the picker's preset date.
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).filterIsInstance<MaterialDatePicker<*>>().single().requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button) != null }
        val picker = fragments(activity.supportFragmentManager.fragments).filterIsInstance<MaterialDatePicker<*>>().single()
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        StartApp.settle(500)
        // A birthday given for the first time makes save open BirthdayDialogFragment before
        // anything reaches the backend.
        tapButton(activity, R.string.pets_editor_save)

        // The sheet asks first: nothing is saved yet.
        assertNull(pet["birthday"])
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<BirthdayDialogFragment>().single()
        // The sheet's texts are read now, while it is still shown, to be checked against the saved
        // date afterwards.
        val sheetTexts = StartApp.texts(sheet.requireView())
        val save = views(sheet.requireView()).filterIsInstance<ButtonItemView>()
            .first { activity.getString(R.string.pet_birthday_save_btn) in StartApp.texts(it) }
        val time = SystemClock.uptimeMillis()
        // Touches go to the save button's first child: a down, then an up ten milliseconds later.
        save.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        save.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
        val saved = (activity.application as HostApp).backend.state.pets.values.single()
        // A non-empty birthday string shows that the sheet's save reached the backend.
        assertTrue(saved.toString(), saved["birthday"]?.asString.orEmpty().isNotEmpty())
        // The sheet named the date that was saved.
        val date = LocalizedDateFormatter(ResourceProvider(activity)).format("dd MMMM yyyy", DateUtils2.parseIsoDate(saved["birthday"].asString)!!)
        // The stored ISO date, formatted as dd MMMM yyyy, must appear in the sheet's title string,
        // so the sheet named the same date that was then saved.
        assertTrue(sheetTexts.toString(), activity.getString(R.string.pet_birthday_title, date) in sheetTexts)
    }

    /** The editor's breed field opens the breed search, which lists the breeds of the pet's type (a dog's, not a cat's). */
    @Test
    fun breedFieldOpensTheSearchOfTheTypesBreeds() {
        signIn(activity)
        openPet()
        val fields = views(topView(activity)).filterIsInstance<RecyclerView>().single()
        val breed = (0 until fields.adapter!!.itemCount).firstNotNullOf { position ->
            fields.scrollToPosition(position)
            StartApp.settle(100)
            // The breed field is found by the breed it shows, Лабрадор.
            views(fields).filterIsInstance<SelectItemView>().firstOrNull { "Лабрадор" in StartApp.texts(it) }
        }
        views(breed).first { it.hasOnClickListeners() }.performClick()
        StartApp.settle()

        // Only the resumed search counts; single fails if none or more than one is resumed.
        val search = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PetBreedSearchDialogFragment>().single { it.isResumed }
        // Rows are read from the adapter's items rather than from bound views, so rows off screen
        // count too.
        val rows = views(search.requireView()).filterIsInstance<RecyclerView>()
            .flatMap { (it.adapter as? RecyclerAdapter)?.items.orEmpty() }.filterIsInstance<CategoryItem.State>().map { it.title.value.toString() }
        assertTrue(rows.toString(), "Хаски" in rows && "Британская" !in rows)
    }

    /** The editor's home field opens the search of the homes the pet's type offers. */
    @Test
    fun homeFieldOpensTheSearchOfHomes() {
        signIn(activity)
        openPet()
        val fields = views(topView(activity)).filterIsInstance<RecyclerView>().single()
        val home = (0 until fields.adapter!!.itemCount).firstNotNullOf { position ->
            fields.scrollToPosition(position)
            StartApp.settle(100)
            views(fields).filterIsInstance<SelectItemView>().firstOrNull { "Квартира" in StartApp.texts(it) }
        }
        views(home).first { it.hasOnClickListeners() }.performClick()
        StartApp.settle()

        val search = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PetHomeSearchDialog>().single { it.isResumed }
        val rows = views(search.requireView()).filterIsInstance<RecyclerView>()
            .flatMap { (it.adapter as? RecyclerAdapter)?.items.orEmpty() }.filterIsInstance<CategoryItem.State>().map { it.title.value.toString() }
        // assertEquals on the list checks both the homes and their order.
        assertEquals(listOf("Квартира", "Частный дом"), rows)
    }

    /** The editor's health field opens the search of the type's conditions; a condition ticked there and applied shows in the field. */
    @Test
    fun healthFieldOpensTheSearchOfConditions() {
        signIn(activity)
        openPet()
        views(selectField("Особенности здоровья")).first { it.hasOnClickListeners() }.performClick()
        // Waits until the search's adapter holds at least one checkbox row.
        StartApp.settleUntil { views(fragments(activity.supportFragmentManager.fragments).filterIsInstance<HealthConditionsSearchDialogFragment>().single { it.isResumed }.requireView()).filterIsInstance<RecyclerView>().flatMap { (it.adapter as? RecyclerAdapter)?.items.orEmpty() }.filterIsInstance<CheckBoxItem.State>().any() }

        val search = fragments(activity.supportFragmentManager.fragments).filterIsInstance<HealthConditionsSearchDialogFragment>().single { it.isResumed }
        val rows = views(search.requireView()).filterIsInstance<RecyclerView>()
            .flatMap { (it.adapter as? RecyclerAdapter)?.items.orEmpty() }.filterIsInstance<CheckBoxItem.State>()
        assertEquals(listOf("Аллергия", "Чувствительное пищеварение"), rows.map { it.title.toString() })
        // Ticks the first condition by calling its state's onClick with that state, with no view
        // involved.
        rows.first().let { it.onClick!!(it) }
        StartApp.settle(1000)
        val apply = views(search.requireView()).filterIsInstance<ButtonItemView>()
            .first { activity.getString(R.string.pet_health_conditions_button) in StartApp.texts(it) }.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        apply.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        apply.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
        // The field now names the condition (selectField fails when no field shows it).
        selectField("Аллергия")
    }

    /** My pets, "add a pet", the creator's dog: the new pet's editor lets its type change (the type field opens the type search); a saved pet's type field is disabled. */
    @Test
    fun onlyANewPetsTypeFieldOpensTheTypeSearch() {
        signIn(activity)
        openPet()
        // A saved pet's type field has no view that both listens for clicks and is clickable, so
        // it cannot be tapped.
        assertTrue(views(typeField()).none { it.hasOnClickListeners() && it.isClickable })
        // Back from the editor to my pets, which shows the add-a-pet button.
        activity.onBackPressedDispatcher.onBackPressed()
        tapButton(activity, R.string.pets_list_more_add_pet)
        // The creator's dog, as its card's tap hands it on.
        val dog = views(topView(activity)).filterIsInstance<RecyclerView>().flatMap { (it.adapter as? RecyclerAdapter)?.items.orEmpty() }
            .filterIsInstance<FlexChoicePetItem.State>().flatMap { it.items.flatten() }.first { it.data == PetType.DOG }
        // The dog card is taken from the creator's FlexChoicePetItem rows, flattened into one
        // list, and its onClick is called with the card itself.
        dog.onClick!!(dog)
        StartApp.settle(2000)

        // The new pet's type field does have a listening view; touching it should open the type
        // search.
        val background = views(typeField()).first { it.hasOnClickListeners() }
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle()
        val shown = fragments(activity.supportFragmentManager.fragments).filter { it.isResumed }
        assertTrue(shown.toString(), shown.any { it.javaClass.simpleName == "PetTypeSearchDialog" })
    }

    /** My pets, "add a pet", the creator's dog, named and saved: the stand-in holds the new pet and the list shows it. */
    @Test
    fun newPetSavedAppearsInTheList() {
        signIn(activity)
        openPet()
        activity.onBackPressedDispatcher.onBackPressed()
        tapButton(activity, R.string.pets_list_more_add_pet)
        val dog = views(topView(activity)).filterIsInstance<RecyclerView>().flatMap { (it.adapter as? RecyclerAdapter)?.items.orEmpty() }
            .filterIsInstance<FlexChoicePetItem.State>().flatMap { it.items.flatten() }.first { it.data == PetType.DOG }
        dog.onClick!!(dog)
        StartApp.settle(2000)

        val fields = views(topView(activity)).filterIsInstance<RecyclerView>().single()
        (0 until fields.adapter!!.itemCount).firstNotNullOf { position ->
            fields.scrollToPosition(position)
            StartApp.settle(100)
            views(fields).filterIsInstance<TextInputLayout>().firstOrNull { it.hint?.toString() == "Имя" }
        }.let { views(it.parent as View).filterIsInstance<EditText>().first() }.setText("Шарик")
        StartApp.settle(500)
        tapButton(activity, R.string.pets_editor_save)
        // Both names must be present: the new pet is added next to the seed's pet and does not
        // replace it.
        val names = (activity.application as HostApp).backend.state.pets.values.map { it["name"]?.asString }
        assertTrue(names.toString(), "Шарик" in names && "Бим" in names)
        assertTrue(views(topView(activity)).filterIsInstance<CategoryItemView>().any { "Шарик" in StartApp.texts(it) })
    }

    /** With the stand-in offering one kind of pet (the dog), my pets' "add a pet" opens the creator, which shows that kind alone: a first row of one card. */
    @Test
    fun creatorOfASinglePetTypeShowsIt() {
        val backend = (activity.application as HostApp).backend
        val dog = backend.state.list("petTypes").map { it.asJsonObject }.single { it["code"].asString == "dog" }
        // The types route is replaced before sign-in, so the creator's request gets an items array
        // holding the dog alone.
        backend.route("GET", "/v2/pets/types") { StoreBackend.Answer(200, JsonObject().apply { add("items", JsonArray().apply { add(dog) }) }) }
        signIn(activity)
        openPet()
        activity.onBackPressedDispatcher.onBackPressed()
        tapButton(activity, R.string.pets_list_more_add_pet)

        val rows = views(topView(activity)).filterIsInstance<RecyclerView>().flatMap { (it.adapter as? RecyclerAdapter)?.items.orEmpty() }
            .filterIsInstance<FlexChoicePetItem.State>().single().items
        // One row of one card; each row is a list of cards, compared here by their PetType.
        assertEquals(listOf(listOf(PetType.DOG)), rows.map { row -> row.map { it.data } })
    }

    /** The editor's gender field shows in its own view (the gender choice's binder). */
    @Test
    fun genderFieldShowsItsChoice() {
        signIn(activity)
        openPet()
        val fields = views(topView(activity)).filterIsInstance<RecyclerView>().single()
        // any() stops at the first position whose bound views include a CabinetGenderItemView.
        assertTrue((0 until fields.adapter!!.itemCount).any { position ->
            fields.scrollToPosition(position)
            StartApp.settle(100)
            views(fields).any { it is CabinetGenderItemView }
        })
    }

    /** The editor's photo: the chooser's gallery hands back a picture, which is uploaded and saved with the pet. */
    @Test
    fun photoPickedInTheGalleryIsSavedWithThePet() {
        signIn(activity)
        openPet()
        // The photo row is taken from the adapter's items, and its onClickAction is called
        // directly.
        val fields = views(topView(activity)).filterIsInstance<RecyclerView>().single()
        (fields.adapter as RecyclerAdapter).items.filterIsInstance<PetPhotoItem.State>().single().onClickAction!!()
        // Waits until the chooser dialog's list offers the gallery option.
        StartApp.settleUntil { views(fragments(activity.supportFragmentManager.fragments).filterIsInstance<MediaChooserFragment>().single().requireDialog().window!!.decorView).filterIsInstance<RecyclerView>().flatMap { (it.adapter as? RecyclerAdapter)?.items.orEmpty() }.filterIsInstance<CategoryItem.State>().any { it.data == MediaChooserOption.GALLERY_PHOTO } }
        val chooser = fragments(activity.supportFragmentManager.fragments).filterIsInstance<MediaChooserFragment>().single()
        val gallery = views(chooser.requireDialog().window!!.decorView).filterIsInstance<RecyclerView>()
            .flatMap { (it.adapter as? RecyclerAdapter)?.items.orEmpty() }.filterIsInstance<CategoryItem.State>().first { it.data == MediaChooserOption.GALLERY_PHOTO }
        gallery.onClick!!(gallery)
        StartApp.settle(500)
        // The system's picker answers as ExternalNavigator's picker callback passes it on.
        val picture = java.io.File(activity.cacheDir, "dog.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        ((activity.application as HostApp).generatedComponent() as AppComponentImpl).exchangerProvider.get()
            .setValueForKey(listOf(Uri.fromFile(picture)), "CHOSEN_FILES_URI_KEY")
        StartApp.settle(2000)
        tapButton(activity, R.string.pets_editor_save)

        val pet = (activity.application as HostApp).backend.state.pets.values.single()
        // After save, the pet's image object must carry the id img-1.
        assertEquals("img-1", pet["image"]?.asJsonObject?.get("id")?.asString)
    }

    /** The editor's select field that shows the text given. */
    private fun selectField(text: String): SelectItemView {
        val fields = views(topView(activity)).filterIsInstance<RecyclerView>().single()
        // firstNotNullOf throws NoSuchElementException when no position yields a match; matching
        // is by substring of any text the field shows.
        return (0 until fields.adapter!!.itemCount).firstNotNullOf { position ->
            fields.scrollToPosition(position)
            StartApp.settle(100)
            views(fields).filterIsInstance<SelectItemView>().firstOrNull { StartApp.texts(it).any { shown -> text in shown } }
        }
    }

    /** The editor's type field, which shows the pet's type ("Собака"). */
    private fun typeField(): SelectItemView {
        val fields = views(topView(activity)).filterIsInstance<RecyclerView>().single()
        return (0 until fields.adapter!!.itemCount).firstNotNullOf { position ->
            fields.scrollToPosition(position)
            StartApp.settle(100)
            // Needs a text equal to Собака, whereas selectField accepts a substring.
            views(fields).filterIsInstance<SelectItemView>().firstOrNull { "Собака" in StartApp.texts(it) }
        }
    }

    /** My pets from the profile, then the seed's pet Бим. */
    private fun openPet() {
        // Follows the same path as the start of renamedPetIsSaved: the profile's my pets row, then
        // the row of Бим.
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)!!
        val title = activity.getString(R.string.pets_list_title)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.passTapDebounce()
        StartApp.settleUntil { views(topView(activity)).filterIsInstance<CategoryItemView>().any { "Бим" in StartApp.texts(it) } }
        views(topView(activity)).filterIsInstance<CategoryItemView>().first { "Бим" in StartApp.texts(it) }.performClick()
        // Gives the editor a fixed two seconds to open; callers then search its fields.
        StartApp.settle(2000)
    }
}
