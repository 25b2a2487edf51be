package ru.melvilor.dmbonus.infosheets

import android.Manifest
import com.google.gson.JsonObject
import stubs.backend.services
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.model.commons.Rectangle
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.presentation.barcode.onboarding.BarcodeScannerOnboardingFragment
import ru.melvilor.dmbonus.presentation.barcode.onboarding.BarcodeScannerOnboardingViewModel
import ru.melvilor.dmbonus.presentation.fitting.FittingInfoDialogFragment
import ru.melvilor.dmbonus.presentation.onboarding.OnboardingDialogFragment
import ru.melvilor.dmbonus.presentation.services.orders.ServiceOrderListFragment
import ru.melvilor.dmbonus.presentation.services.product.list.ServiceProductListFragment
import ru.melvilor.dmbonus.presentation.services.provider.ServiceProviderPrivacyTermsFragment
import ru.melvilor.dmbonus.scanner.presentation.BarcodeScannerFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.onboarding.OnboardingDialogState
import ru.melvilor.dmbonus.zoo.R

/** The older info pages and sheets that the app's navigator opens (Navigator/NavImpl), each from its navigator method. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class InfoSheetsTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()
    private val component get() = (activity.application as HostApp).generatedComponent() as AppComponentImpl
    private val nav: Navigator get() = component.navigationProvider.get()
    private val exchanger get() = component.exchangerProvider.get()

    /**
     * Asked for the camera again after a refusal (a rationale due), NavImpl.requestCameraPermission shows the camera's
     * info page; once the camera is allowed and the app is back, the page gives way to the scanner.
     */
    @Test
    fun cameraInfoPageOpensTheScannerOnceTheCameraIsAllowed() {
        StartApp.settle(1500)
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        nav.requestCameraPermission()
        StartApp.settle(500)
        assertEquals(activity.getString(R.string.common_info_camera_permission_title), activity.findViewById<TextView>(R.id.common_info_title)?.text?.toString())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        controller.pause().resume()
        StartApp.settle(500)
        assertNotNull("the scanner is not shown", find<BarcodeScannerFragment>(activity.supportFragmentManager)?.takeIf { it.isResumed })
    }

    /**
     * NavImpl.openOnboardingDialog shows the tooltip's title and text over the element's rectangle; a tap on the tooltip
     * closes it and hands the result to whoever waits under its key.
     */
    @Test
    fun onboardingTooltipShowsItsTextAndAnswersUnderItsKeyWhenTapped() {
        StartApp.settle(1500)
        nav.openOnboardingDialog(OnboardingDialogState("Новое меню", "Здесь ваши заказы", Rectangle(40, 300, 200, 360), forKey = "onboarding_test"))
        StartApp.settle(800)
        val dialog = find<OnboardingDialogFragment>(activity.supportFragmentManager)
        assertEquals(listOf("Новое меню", "Здесь ваши заказы"), StartApp.texts(dialog!!.requireView()))

        dialog.requireView().findViewById<View>(R.id.container).performClick()
        StartApp.settle(300)
        assertEquals(Unit, exchanger.get<Any>("onboarding_test"))
        assertNull(find<OnboardingDialogFragment>(activity.supportFragmentManager))
    }

    /** NavImpl.openFittingDialogInfo shows the fitting sheet with its button; the button closes it. */
    @Test
    fun fittingSheetShowsThatFittingIsAvailableAndClosesOnItsButton() {
        StartApp.settle(1500)
        nav.openFittingDialogInfo()
        StartApp.settle(500)
        val sheet = find<FittingInfoDialogFragment>(activity.supportFragmentManager)!!
        assertTrue(activity.getString(R.string.dialog_fitting_info_accessibly) in StartApp.texts(sheet.requireView()))

        clickable(sheet.requireView().findViewById(R.id.dialog_fitting_info_accessibly)).performClick()
        StartApp.settle(500)
        assertNull(find<FittingInfoDialogFragment>(activity.supportFragmentManager))
    }

    /** NavImpl.openBarcodeOnboarding shows the scanner's onboarding sheet, which closes once a scan is reported. */
    @Test
    fun barcodeOnboardingClosesOnceAScanIsReported() {
        StartApp.settle(1500)
        nav.openBarcodeOnboarding()
        StartApp.settle(500)
        val sheet = find<BarcodeScannerOnboardingFragment>(activity.supportFragmentManager)!!
        assertTrue(activity.getString(R.string.barcode_scanner_onboarding_title) in StartApp.texts(sheet.requireView()))

        exchanger.put(BarcodeScannerOnboardingViewModel.BARCODE_SCANNED_KEY, true)
        StartApp.settle(500)
        assertNull(find<BarcodeScannerOnboardingFragment>(activity.supportFragmentManager))
    }

    /**
     * NavImpl.openServicePrivacy shows the partner of the service category as the stand-in holds it (its welcome title and
     * bullets) with its terms to accept.
     */
    @Test
    fun servicePartnerTermsShowTheCategorysPartner() {
        StartApp.settle(1500)
        nav.openServicePrivacy(1L, 1L)
        StartApp.settle(800)
        val terms = find<ServiceProviderPrivacyTermsFragment>(activity.supportFragmentManager)!!
        val shown = StartApp.texts(terms.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Ветеринар онлайн", "Круглосуточно")))
        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settle(500)
        assertNull(find<ServiceProviderPrivacyTermsFragment>(activity.supportFragmentManager))
    }

    /** NavImpl.openServiceProductList lists the partner's paid services of the category as the stand-in holds them. */
    @Test
    fun serviceProductListShowsThePartnersPaidServices() {
        StartApp.settle(1500)
        nav.openServiceProductList(1L, 1L)
        StartApp.settle(800)
        val shown = StartApp.texts(find<ServiceProductListFragment>(activity.supportFragmentManager)!!.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Стрижка питомца", "Купание питомца")) && "Консультация ветеринара" !in shown)
    }

    /** NavImpl.openOrderList shows the orders of services: the forms this session sent for the partner's services. */
    @Test
    fun serviceOrderListShowsTheFormsSent() {
        StartApp.settle(1500)
        (activity.application as HostApp).backend.state.services.sentForms += JsonObject().apply {
            addProperty("productId", 12)
            addProperty("session", "")
        }
        nav.openOrderList()
        StartApp.settle(800)
        val shown = StartApp.texts(find<ServiceOrderListFragment>(activity.supportFragmentManager)!!.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Мои записи", "Заявка принята")))
    }

    private fun clickable(view: View): View = views(view).first { it.hasOnClickListeners() }

    private inline fun <reified F : Fragment> find(fm: FragmentManager): F? = fragments(fm.fragments).filterIsInstance<F>().firstOrNull()
}
