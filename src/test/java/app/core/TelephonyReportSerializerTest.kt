/*
 * Round-trips a fully filled TelephonyReport through TelephonyReportSerializer. The report goes to
 * JSON, through its text form, and back, and must come out unchanged. A section that cannot be
 * read becomes null while the other sections are kept. A missing required top-level value instead
 * throws JSONException and fails the whole report.
 */
package app.core

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import telephony.LocationSettings

@RunWith(RobolectricTestRunner::class)
class TelephonyReportSerializerTest {
    private val serializer = TelephonyReportSerializer()

    /**
     * Each call builds a new report. The null arguments leave those sections empty, and the round
     * trip must keep them empty.
     */
    private fun report() = TelephonyReport(
        7, 3, "core", "TELEPHONY", 1700000000000, "https://127.0.0.1/results",
        "30", "1.0", 12, "5", "11", 2, 4, 9, "hash", "cohort",
        ServiceStateInfo(false, "Operator", "23410", true, 0, false, "content", "[20000]", 1700000000001, null),
        PermissionStateInfo(1, null, 1, 1, 0),
        LocationData(12.0, 51.5, -0.12, 8.0, 500, false, 1.5, 1700000000002, "gps"),
        LocationSettings(true),
        SubscriptionsInfo(1, "Carrier", 0, "Sim 1", 1, true, true, true, true, "23410", "net", 0, 5, false, 1),
        TelephonyData(0, 0, 2, false, "23410", "23410", "Operator", "Sim", 13, 13, 1, 2, true, true, null, false, null, true, 3, 5, null, "internet", "8.8.8.8"),
        DeviceSettings(true, 33, null, false, false),
        "[cells]", 2,
        SystemStatus(true, false, false, false, 10, true),
        "experimental",
        WifiStatus("aa:bb:cc:dd:ee:ff", 2412, "HomeNet", false, null, -60, 16777343, "COMPLETED", "[WPA2]", null, null, 0, 2412, false, false, 3, null, null, 1000, true, 4, null, 72, 65, null, 2, "info", 20, 30),
        DhcpStatus(1, 2, 3, 4, 3600, 255, 5),
        NetworkCapability(false, null, null, null, true, null, null, null, true, null, true, false, true, true, true, true, null, null, true, true, null, null, false, true, false, false, false, false, false, 5000, 20000, false, false, "[INTERNET]"),
        BatteryStatus(80, 100, 2, 2, "Li-ion", 300, 2, 3800, true, 1, 1700000000003, null, null),
        CellInfoGsm(10, 20, 234, 10, 30, 5, 20, -73, 3),
        CellInfoLte(1234567, 100, 200, 10, 234, 6300, 40, -100, 3, -10, 15, 2, 1),
        null, null,
        SimCarrierInfo(1, "Carrier", 2, "Carrier plus", 5, "gid", "internet"),
        LteReflection(-100, -10, 15, 12),
        ScreenStatus(true, false),
        EsimStatus(true, "1.0", 0),
        SignalStrengthFields(99, 20, null, null, null, null, null, "strength", 1700000000004),
        TelephonyDisplayInfoSection(13, 0, 1700000000005),
        PublicIpInfo("203.0.113.7", 1700000000006, "[\"203.0.113.7\"]"),
        DataUsage(1000, 2000),
        PhysicalChannelConfig("[config]", 1700000000007),
        123456, 0,
        DeviceConnection("connection", 1700000000008),
        DeviceInfo(1, 2, 3, 4),
        LightSensor(3, 0.5f),
        true
    )

    @Test
    fun aReportGoesThroughToJsonAndFromJsonUnchanged() {
        val json = serializer.toJson(report())
        // Through its text form too, as the report is stored and sent.
        val back = serializer.fromJson(JSONObject(json.toString()))
        // Comparing the JSON text before and after covers every field at once. The assertions
        // after it spot-check a few values on the object itself.
        assertEquals(json.toString(), serializer.toJson(back).toString())
        assertEquals("203.0.113.7", back.publicIpInfo!!.lastPublicIp)
        assertEquals(4L, back.deviceInfo!!.ramUsedBytes)
        assertEquals("connection", back.deviceConnection!!.connectionId)
        // A delta of 0f asks for exact float equality, so the light value must come back
        // unchanged.
        assertEquals(0.5f, back.lightSensor!!.light!!, 0f)
    }

    @Test
    fun aBrokenSectionIsDroppedAndTheRestKept() {
        val json = serializer.toJson(report())
        json.put("CELL_INFO_GSM", "not json")
        // Sections are stored as JSON text under top-level keys, so SERVICE_STATE is parsed, loses
        // "is_roaming", and is written back as text. CELL_INFO_GSM becomes text that does not
        // parse.
        json.put("SERVICE_STATE", JSONObject(json.getString("SERVICE_STATE")).apply { remove("is_roaming") }.toString())
        val back = serializer.fromJson(json)
        assertNull(back.cellInfoGsm)
        // Both a section that does not parse and a section missing a field turn into null, not a
        // partial section.
        assertNull(back.serviceState)
        // The sections around the broken ones still read back: LTE and Wi-Fi keep their values.
        assertEquals(-100, back.cellInfoLte!!.lteDbm)
        assertEquals("HomeNet", back.wifiStatus!!.ssid)
    }

    @Test(expected = org.json.JSONException::class)
    fun aMissingRequiredValueFailsTheReport() {
        val json = serializer.toJson(report())
        // AUDIO_MODE is a top-level value, not a section. Removing it throws instead of giving a
        // null section.
        json.remove("AUDIO_MODE")
        serializer.fromJson(json)
    }
}
