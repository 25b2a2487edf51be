package ru.tinkoff.dolyame.sdk

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observer для обработки событий провайдера Долями.
 *
 * В фрагменте или активити объявляем экземпляр, передав в конструктор:
 * - [registry] - экземпляр регистра. Можно получить с помощью getActivityResultRegistry()
 * - [observerKey] - уникальный ключ обсервера. Необходим, если в одном приложении используются несколько инстанцов DolyameObserver
 * - [callback] - колбэк, который принимает данные по завершению провайдера
 * ```
 *    private var dolyameObserver = DolyameObserver(activityResultRegistry, "UNIQUE_KEY") { result ->
 *       //handle result here
 *    }
 *```
 * Необходимо вызвать метод [addObserver] на instance lifecycle. Рекомендуется в методе onCreate
 *
 * ```
 *     override fun onCreate(savedInstanceState: Bundle?) {
 *        super.onCreate()
 *        ...
 *        lifecycle.addObserver(dolyameObserver)
 *      }
 *     ...
 *     private fun pay() {
 *       val purchase = getPurchaseInstance()
 *       DolyameSdk.openDolyame(this, dolyameObserver, purchase)
 *     }
 *
 *```
 **/
class DolyameObserver(
    private val registry: ActivityResultRegistry,
    private val observerKey: String,
    private val callback: (DolyameResult) -> Unit
) : DefaultLifecycleObserver {

    /**
     * Assigned only in onCreate. Calling startDolyame before the owner reaches onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(owner: LifecycleOwner) {
        // The key is the prefix plus observerKey, so observers sharing one registry need distinct
        // keys. Registering with a LifecycleOwner has to happen before that owner is STARTED.
        activityLauncher = registry.register(
            "$KEY_RESULT_LAUNCHER:$observerKey",
            owner,
            StartActivityForResult()
        ) {
            // Goes through DolyameSdk.parse, so this callback gets the same mapping as the
            // onActivityResult path.
            callback(DolyameSdk.parse(it.resultCode, it.data))
        }
    }

    internal fun startDolyame(intent: Intent) = activityLauncher.launch(intent)

    public companion object {
        @Deprecated(message = "")
        public const val KEY_RESULT_LAUNCHER = "dolyameResult"
    }
}
