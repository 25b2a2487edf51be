package ru.tinkoff.dolyame.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ru.tinkoff.dolyame.sdk.DolyameResult.Dismiss
import ru.tinkoff.dolyame.sdk.DolyameResult.Failure
import ru.tinkoff.dolyame.sdk.DolyameResult.Success
import ru.tinkoff.dolyame.sdk.domain.model.DolyamePurchase
import ru.tinkoff.dolyame.sdk.internal.di.api.DiEntryPoint
import ru.tinkoff.dolyame.sdk.internal.entrypoint.EntryPoint

/** Стартовый класс для взаимодействия с приложением Долями. */
public object DolyameSdk {

    /** Сообщает о доступности Долями; в текущей реализации всегда возвращает true. */
    public fun isAvailable(): Boolean {
        return true
    }

    /**
     * Открывает окно приложения Долями.
     *
     * @param activity - экземпляр c [AppCompatActivity]
     * @param purchase - данные о товаре.
     * @param requestCode - код для идентификации запроса, используется в onActivityResult
     */
    public fun openDolyame(
        activity: AppCompatActivity,
        purchase: DolyamePurchase,
        requestCode: Int,
    ) {
        // The result arrives in the host's onActivityResult under requestCode. Pass its resultCode
        // and data to parse.
        activity.startActivityForResult(
            EntryPoint.createStartingIntent(activity, purchase, DiEntryPoint.PUBLIC_APP),
            requestCode
        )
    }

    /**
     * Открывает окно приложения Долями.
     *
     * @param fragment - экземпляр фрагмента
     * @param purchase - данные о товаре.
     * @param requestCode - код для идентификации запроса, используется в onActivityResult
     */
    public fun openDolyame(
        fragment: Fragment,
        purchase: DolyamePurchase,
        requestCode: Int,
    ) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        fragment.startActivityForResult(
            EntryPoint.createStartingIntent(fragment.requireContext(), purchase, DiEntryPoint.PUBLIC_APP),
            requestCode
        )
    }

    /**
     * Открывает окно приложения Долями.
     *
     * @param context - контекст хост-приложения
     * @param observer - экземпляр [DolyameObserver]
     * @param purchase - данные о товаре.
     */
    public fun openDolyame(
        context: Context,
        observer: DolyameObserver,
        purchase: DolyamePurchase
    ) {
        // The observer must already have passed onCreate, otherwise its launcher is unset.
        observer.startDolyame(
            EntryPoint.createStartingIntent(context, purchase, DiEntryPoint.PUBLIC_APP)
        )
    }

    /** Парсит ответ из активити после совершения транзакции. */
    public fun parse(resultCode: Int, data: Intent?): DolyameResult {
        // Any result other than RESULT_OK, or a missing Intent, is reported as Dismiss, not
        // Failure.
        if (resultCode != Activity.RESULT_OK || data == null) return Dismiss
        // A missing KEY_STATE reads as -1 and falls to else. For example, an Intent with no extras
        // gives Failure(null).
        return when (data.getIntExtra("KEY_STATE", -1)) {
            1 -> Success
            3 -> {
                // A missing KEY_ERROR yields a null exception. A value that is not a Throwable
                // throws ClassCastException here.
                return Failure(
                    exception = data.getSerializableExtra("KEY_ERROR") as Throwable?
                )
            }
            4 -> Dismiss
            else -> Failure()
        }
    }
}
