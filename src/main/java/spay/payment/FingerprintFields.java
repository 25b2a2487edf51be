/*
 * Holds a fixed, ordered list of fifty-two d constants, together with one shared instance of the
 * holder class itself.
 */
package spay.payment;

import java.util.List;

import kotlin.collections.CollectionsKt;

import zone.bi.mobile.fingerprint.api.d;

public final class FingerprintFields {
    public static final FingerprintFields instance = new FingerprintFields();
    /**
     * mutableListOf makes this a shared mutable static, so any caller that adds, removes or
     * reorders entries changes the list for every later reader. TIMESTAMP and Timestamp are
     * separate constants, and both are included.
     */
    public static final List fingerprintFields = CollectionsKt.mutableListOf(new d[]{d.UnknownSources, d.DeveloperTools, d.HoursSinceInstall, d.Emulator, d.TIMESTAMP, d.DeviceModel, d.DeviceSystemName, d.DeviceSystemVersion, d.Languages, d.ScreenSize, d.AppKey, d.SDK_VERSION, d.Compromised, d.MultitaskingSupported, d.OS_ID, d.GeoLocationInfo, d.Longitude, d.Latitude, d.Altitude, d.HorizontalAccuracy, d.AltitudeAccuracy, d.Heading, d.Speed, d.Status, d.Timestamp, d.RSA_ApplicationKey, d.AgentBrand, d.AgentBootTime, d.TimeZone, d.SupportedAPILevel, d.OSCodeName, d.AgentAppInfo, d.OSFontsNumber, d.OSFontsHash, d.ScreenColorDepth, d.TimeZoneDSTOffset, d.SimCard, d.AgentConnectionType, d.LocalIPv4, d.LocalIPv6, d.DnsIP, d.RdpConnection, d.RdpConnectionDuration, d.AccessibilityServices, d.AuthenticationInfo, d.ShareScreen, d.ShareScreenInfo, d.Debugger, d.VpnConnection, d.BootId, d.BootCount, d.LocationHash});
}
