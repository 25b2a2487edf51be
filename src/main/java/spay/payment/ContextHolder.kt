/*
 * Holds one Android Context, exposed read-only as context.
 */
package spay.payment

import android.content.Context

internal class ContextHolder(val context: Context)
