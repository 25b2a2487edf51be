/*
 * Holds an integer kind and a uri string, both fixed at construction.
 */
package spay.payment

class UriSource(val kind: Int, val uri: String) : androidx.arch.core.executor.d()
