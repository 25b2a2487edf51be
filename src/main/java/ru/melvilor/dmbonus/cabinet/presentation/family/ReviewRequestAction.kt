/*
 * Runs one of three actions for a payload, chosen by an integer selector, as a zero-argument
 * function object. Selector 0 treats the payload as a FamilyViewModel and calls r() on its
 * updater. Selector 1 starts a review request using the appReviewProvider of a DebugMenuData
 * payload. Any other selector returns the payload cast to MediaBlocksIndicatorsView.State. The
 * payload's type must match the selector, or the cast throws ClassCastException.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.review.b
import com.google.android.play.core.review.e
import ru.melvilor.dmbonus.debugmenu.data.DebugMenuData
import ru.melvilor.dmbonus.debugmenu.utils.ReviewRequestListener
import ru.melvilor.dmbonus.debugmenu.utils.RustoreReviewSuccessListener
import ru.melvilor.dmbonus.ui.mediablocks.MediaBlocksIndicatorsView
import ru.rustore.sdk.review.j

/**
 * Both properties are JvmField, so Java callers read them as plain fields; selector alone decides
 * how payload is cast.
 */
class ReviewRequestAction(@JvmField val payload: Any, @JvmField val selector: Int) : () -> Any? {
    /**
     * Branches 0 and 1 return Unit after their side effects, so a caller gets either Unit or a
     * State back.
     */
    override fun invoke(): Any? = when (selector) {
        0 -> {
            (payload as FamilyViewModel).updater.r()
            Unit
        }
        1 -> run {
            // deps provides the snackbar navigation and the context used below, and it is handed
            // on to the listener.
            val deps = (payload as DebugMenuData).appReviewProvider
            val navigation = deps.navSnackBar
            val context: Context = deps.appContext
            // The install source resolved from the build config is always "rustore".
            val appInstallSource = "rustore"

            if (appInstallSource == "rustore") {
                // Only exceptions thrown while these two calls run are caught here; a caught
                // exception without a message is shown through its toString instead.
                try {
                    val manager = j.a(context)
                    // RustoreReviewSuccessListener is given both the manager and deps; the second
                    // argument to a is null.
                    manager.b().a(RustoreReviewSuccessListener(manager, deps), null)
                } catch (e: Exception) {
                    // Any failure starting the RuStore flow is shown as a snackbar with its cause.
                    navigation.showSnackbarText(
                        "Exception при запросе Review: ${e.message ?: e}",
                        false
                    )
                }
            } else {
                // Looks up the first non-paused activity record of the current ActivityThread.
                val activity: Activity = try {
                    val threadClass = Class.forName("android.app.ActivityThread")
                    val threadInstance = threadClass.getMethod("currentActivityThread").invoke(null)
                    val activities = threadClass.getDeclaredField("mActivities")
                    activities.isAccessible = true

                    (activities.get(threadInstance) as? Map<*, *>)
                        ?.values
                        ?.find { record ->
                            val pausedField = record?.javaClass?.getDeclaredField("paused")
                            pausedField?.isAccessible = true
                            pausedField != null && !pausedField.getBoolean(record)
                        }
                        ?.let { record ->
                            val activityField =
                                record.javaClass
                                    .getDeclaredField("activity")
                                    .apply {
                                        isAccessible = true
                                    }
                            activityField.get(record) as Activity
                        }
                        ?: AppCompatActivity()
                } catch (e: Exception) {
                    AppCompatActivity()
                }

                val applicationContext = context.applicationContext ?: context
                val manager = b(e(applicationContext))
                try {
                    val task = manager.b()
                    task.addOnCompleteListener(ReviewRequestListener(manager, activity, deps))
                } catch (e: Exception) {
                    navigation.showSnackbarText(
                        "Exception при запросе Review: ${e.message ?: e}",
                        false
                    )
                }
            }
            // Unit is returned whether the request started or failed, because failures are
            // reported only through the snackbar.
            Unit
        }
        else -> payload as MediaBlocksIndicatorsView.State
    }
}
