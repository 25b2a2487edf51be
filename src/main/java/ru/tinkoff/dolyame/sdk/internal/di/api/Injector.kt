/*
 * Process-wide registry that builds components through registered ComponentProvider factories and
 * caches each instance weakly inside its provider. It records the key object that uses each
 * component in a WeakHashMap. getLazyComponent reuses a live cached instance or creates one.
 * release drops a key's entry; once no other key holds that class, it clears cached instances of
 * the class and of the types its methods return. Both calls must run on the main looper unless
 * Espresso is on the classpath.
 */
package ru.tinkoff.dolyame.sdk.internal.di.api

import android.os.Looper
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean

internal object Injector {

    /**
     * Weak keys let an entry disappear once its key object is garbage collected, even without
     * release.
     */
    val components = WeakHashMap<Any, Any>()
    val componentProviders = HashMap<Class<*>, ComponentProvider>()
    val isInitialized = AtomicBoolean()

    /**
     * Evaluated once, on first use.
     */
    private val isTestEnvironment: Boolean by lazy {
        try {
            Class.forName("androidx.test.espresso.Espresso")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    fun <T : Any> getComponent(fragment: Fragment, componentClass: Class<T>): T {
        return getLazyComponent(componentClass, fragment)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getLazyComponent(componentClass: Class<T>, key: Any): T {
        checkUiThread()
        val provider = componentProviders[componentClass] ?: error("You should provide ComponentProvider for ${componentClass.name}")
        // An empty weak reference triggers provider.factory(). The new instance is then cached
        // until it is cleared or collected.
        return (provider.instance.get() ?: provider.factory().apply {
            provider.instance = WeakReference(this)
        }).also {
            // Reusing a key overwrites the component it previously held.
            components[key] = it
        } as T
    }

    private fun checkUiThread() {
        if (!isTestEnvironment && Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Must be called on the UI thread")
        }
    }

    private fun clearComponents(componentClass: Class<*>) {
        // components of this class held by key objects
        if (components.isNotEmpty()) {
            val values = components.values
            val removeCandidates = mutableSetOf<Any>()
            for (component in values) {
                // isAssignableFrom also matches subclasses and implementations, so clearing an
                // interface removes every component implementing it.
                val isDataComponent = componentClass.isAssignableFrom(component.javaClass)
                if (isDataComponent) {
                    removeCandidates.add(component)
                }
            }
            // Removing through the values view also removes the matching map entries.
            values.removeAll(removeCandidates)
        }

        // cached provider instance
        componentProviders[componentClass]?.instance?.clear()

        // cached instances of the implemented interfaces
        for (parentClass in componentClass.interfaces) {
            // Providers registered under an implemented interface may cache the same instance, so
            // their caches are cleared too.
            componentProviders[parentClass]?.instance?.clear()
        }
    }

    fun release(keyObject: Any) {
        checkUiThread()
        val componentClass = components[keyObject]?.javaClass ?: return
        components.remove(keyObject)
        // Compares exact runtime classes. If another key still holds a component of this class,
        // nothing is cleared.
        val containsKey = components.values.map { it.javaClass }.contains(componentClass)
        if (!containsKey) {
            checkUiThread()

            // Each return type of the component's public methods, including inherited ones, goes
            // through clearComponents.
            for (method in componentClass.methods) {
                clearComponents(method.returnType)
            }
            clearComponents(componentClass)
        }
    }
}
