// Stand-in for the Galvenor SDK (cloud.galvenor, not served by any registry): its guarded
// executor, which runs a task and keeps a failure of the SDK from reaching the app.
package cloud.galvenor.mobile_sdk.utils

import android.util.Log

class d {
    companion object a {
        fun d(task: Runnable) {
            try {
                task.run()
            } catch (e: Exception) {
                Log.e("Galvenor", "SDK task failed", e)
            }
        }
    }
}
