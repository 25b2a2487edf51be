/*
 * Function object that writes each value it receives into the target's timestamp.
 */
package spay.payment

internal class TimestampSetterLambda(private val target: TimestampHolder) : Function1<Long, Unit> {
    override fun invoke(value: Long) {
        target.timestamp = value
    }
}
