package ru.melvilor.dmbonus.dolyame

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.security.keystore.KeyGenParameterSpec
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.DolyameObserver
import ru.tinkoff.dolyame.sdk.DolyameResult
import ru.tinkoff.dolyame.sdk.DolyameSdk
import ru.tinkoff.dolyame.sdk.domain.model.DolyamePurchase
import stubs.backend.dolyame

/**
 * The app opens the instalment SDK as the basket's Dolyame delegate does (a DolyameObserver on the host's result
 * registry, DolyameSdk.openDolyame): the SDK loads its partner's config from the stand-in (its service_url setting
 * points there), shows its onboarding once, and its continue opens the phone screen with the buyer's phone filled in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class DolyameStartTest {

    @Test
    fun openDolyameShowsTheOnboardingThenThePhoneScreen() {
        val sdk = openDolyame()

        val onboarding = StartApp.texts(sdk.window.decorView)
        assertTrue(onboarding.toString(), sdk.getString(R.string.dolyame_onboarding_title) in onboarding)
        click(sdk.window.decorView, sdk.getString(R.string.dolyame_onboarding_continue))
        StartApp.settle()

        val phone = sdk.findViewById<View>(R.id.sil_phone_number)
        assertTrue(phone != null && phone.isShown)
        val field = phone.findViewById<TextView>(R.id.edit_text)
        assertEquals("+7 (999) 000-00-01", field.text.toString())
    }

    /**
     * The phone goes to the service, which sends a code to it and opens its code page in the SDK's web view; the page
     * refuses a wrong code, the right one comes back to the SDK, which signs in and opens the page of the bid that it
     * creates for the order; leaving that page hands the bid's outcome back to the app. Robolectric's web view loads
     * no page and runs no script: the test does the page's requests and reads its state as the web view would.
     */
    @Test
    fun theCodeSentToThePhoneSignsInOpensTheBidAndHandsItsOutcomeBack() {
        val sdk = openDolyame()
        val backend = (RuntimeEnvironment.getApplication() as HostApp).backend
        click(sdk.window.decorView, sdk.getString(R.string.dolyame_onboarding_continue))
        StartApp.settle()
        sdk.findViewById<View>(R.id.button_continue).performClick()
        StartApp.settle()

        val codeView = sdk.findViewById<WebView>(R.id.web_view)
        val link = shadowOf(codeView).lastLoadedUrl
        assertTrue(link, link.startsWith("${backend.url}/dolyame/sso/login"))
        val page = URL(link).openConnection() as HttpURLConnection
        val session = page.getHeaderField("Set-Cookie").substringBefore(';')
        CookieManager.getInstance().setCookie(link, session)
        val client = shadowOf(codeView).webViewClient
        client.onPageFinished(codeView, link)

        val sent = backend.state.dolyame.sentCodes.getValue("+79990000001")
        val wrong = sendCode(link, session, ((sent.toInt() + 1) % 10000).toString().padStart(4, '0'))
        assertEquals(200, wrong.responseCode)
        val right = sendCode(link, session, sent)
        assertEquals(302, right.responseCode)
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(codeView, right.getHeaderField("Location")))
        StartApp.settle()

        val bid = backend.state.dolyame.bids.values.single()
        assertEquals("+79990000001", bid["phone"].asString)
        assertEquals(4000.0, bid["order"].asJsonObject["amount"].asDouble, 0.0)
        val bidView = sdk.findViewById<WebView>(R.id.web_view)
        assertTrue(bidView.isShown)
        assertEquals(bid["link"].asString, shadowOf(bidView).lastLoadedUrl)

        // Leaving the page reads its bid state; the stand-in answers unpaid, so the host gets no success.
        sdk.findViewById<View>(R.id.iv_back).performClick()
        val params = Regex("window.BNPL_PARAMS = (\\{.*?\\});").find(URL(bid["link"].asString).readText())!!.groupValues[1]
        shadowOf(bidView).lastEvaluatedJavascriptCallback.onReceiveValue(params)
        StartApp.settle()
        StartApp.settleUntil { sdk.isFinishing }
        assertTrue(sdk.isFinishing)
        shadowOf(host).receiveResult(started, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
        assertTrue(results.toString(), results.single() is DolyameResult.Failure)
    }

    /**
     * A link of the bid's page to another page of its own site (the service's contract, which the config names) opens in
     * the SDK's web view, not in an outside browser: the bid's site, not only its start page, is allowed.
     */
    @Test
    fun theBidPagesLinkToItsOwnSiteStaysInTheWebView() {
        val sdk = openDolyame()
        val backend = (RuntimeEnvironment.getApplication() as HostApp).backend
        click(sdk.window.decorView, sdk.getString(R.string.dolyame_onboarding_continue))
        StartApp.settle()
        sdk.findViewById<View>(R.id.button_continue).performClick()
        StartApp.settle()
        val codeView = sdk.findViewById<WebView>(R.id.web_view)
        val link = shadowOf(codeView).lastLoadedUrl
        val session = (URL(link).openConnection() as HttpURLConnection).getHeaderField("Set-Cookie").substringBefore(';')
        CookieManager.getInstance().setCookie(link, session)
        val client = shadowOf(codeView).webViewClient
        client.onPageFinished(codeView, link)
        val right = sendCode(link, session, backend.state.dolyame.sentCodes.getValue("+79990000001"))
        @Suppress("DEPRECATION")
        client.shouldOverrideUrlLoading(codeView, right.getHeaderField("Location"))
        StartApp.settle()

        val bidView = sdk.findViewById<WebView>(R.id.web_view)
        assertEquals(backend.state.dolyame.bids.values.single()["link"].asString, shadowOf(bidView).lastLoadedUrl)
        val contract = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("${backend.url}/dolyame/contract")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        assertFalse(shadowOf(bidView).webViewClient.shouldOverrideUrlLoading(bidView, contract))
    }

    /** The host opens the SDK as the basket's Dolyame delegate does; the SDK's activity starts on its first screen. */
    private lateinit var host: Activity
    private lateinit var started: Intent
    private val results = ArrayList<DolyameResult>()

    private fun openDolyame(): Activity {
        TestKeyStore.install()
        val app = RuntimeEnvironment.getApplication() as HostApp
        app.getSharedPreferences("bnpl_sdk_settings", Context.MODE_PRIVATE).edit()
            .putString("service_url", "${app.backend.url}/dolyame/").commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        host = controller.get()
        val observer = DolyameObserver(controller.get().activityResultRegistry, "DOLYAME_PAY") { results += it }
        controller.get().lifecycle.addObserver(observer)
        controller.start().postCreate(null).resume().visible()
        StartApp.settle()

        DolyameSdk.openDolyame(host, observer, purchase)
        started = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val sdkClass = Class.forName(started.component!!.className) as Class<Activity>
        val sdk = Robolectric.buildActivity(sdkClass, started).setup().get()
        StartApp.settle()
        return sdk
    }

    /** The code page's form, sent as the web view sends it (with the page's session cookie). */
    private fun sendCode(link: String, session: String, code: String): HttpURLConnection =
        (URL(link).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Cookie", session)
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            val request = link.substringAfter("request=")
            outputStream.use { it.write("request=$request&code=$code".toByteArray()) }
        }

    private fun click(root: View, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.isShown && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        assertTrue("no \"$text\" shown", find(root)?.performClick() == true)
    }

    private val purchase = DolyamePurchase(
        partner = DolyamePurchase.Partner(id = "dmbonus"),
        order = DolyamePurchase.Order(
            id = "order-1", amount = 4000.0, prepaidAmount = 0.0,
            items = listOf(DolyamePurchase.OrderItem(name = "Когтеточка", quantity = 2, price = 2000.0)), mcc = 5995,
        ),
        clientInfo = DolyamePurchase.ClientInfo(id = "u-1", phone = "+79990000001"),
    )
}

/**
 * The device's key store for a test (Robolectric has none): an "AndroidKeyStore" provider whose AES keys are
 * made in software and kept in memory under their alias, for the SDK's encrypted preferences.
 */
class TestKeyStore : Provider("AndroidKeyStore", "1.0", "test key store") {
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesKeys::class.java.name)
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = keys[alias]?.let { Date() }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = alias in keys
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = alias in keys
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesKeys : KeyGeneratorSpi() {
        private var alias: String? = null
        private var size = 256

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            params as KeyGenParameterSpec
            alias = params.keystoreAlias
            if (params.keySize > 0) size = params.keySize
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) {
            size = keysize
        }
        override fun engineGenerateKey(): SecretKey {
            val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(size) }.generateKey()
            alias?.let { keys[it] = key }
            return key
        }
    }

    companion object {
        private val keys = HashMap<String, Key>()

        fun install() {
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(TestKeyStore())
        }
    }
}
