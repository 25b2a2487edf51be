// Stand-in for the sigma A/B SDK's logger (ru.jalladex.sigma, not served by any registry; the rest
// of the SDK is the copy under src/main/java): writes to Android's log under the SDK's tag.
package ru.jalladex.sigma

internal object Log {
    private const val TAG = "Sigma"

    fun d(message: String) {
        android.util.Log.d(TAG, message)
    }

    fun w(message: String) {
        android.util.Log.w(TAG, message)
    }
}
