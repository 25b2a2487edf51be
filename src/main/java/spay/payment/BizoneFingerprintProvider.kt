package spay.payment

/**
 * Провайдер fingerprint устройства на основе [zone.bi.mobile.fingerprint.api.a]
 */
internal class BizoneFingerprintProvider(
    private val bizoneFingerprintFactory: zone.bi.mobile.fingerprint.api.a,
    private val systemProperties: ReflectiveHandler
) : FingerprintSource{
}
