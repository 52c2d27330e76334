/*
 * The sections of a TelephonyReport. Each is written by toJsonString() as JSON text under the keys
 * TelephonyReportSerializer.fromJson reads back; absent values are left out.
 */
package app.core

import org.json.JSONObject

/**
 * isManual and isRoaming are plain Booleans, so their keys appear in every output, and each other
 * property drops out when null. serviceStateContent, cellBandwidths and networkRegistrationInfo
 * arrive already as text and are embedded as JSON string values, not as nested arrays or objects.
 */
class ServiceStateInfo(
    val isManual: Boolean,
    val operatorAlphaLong: String?,
    val operatorNumeric: String?,
    val isRoaming: Boolean,
    val state: Int?,
    val isUsingCarrierAggregation: Boolean?,
    val serviceStateContent: String?,
    val cellBandwidths: String?,
    val serviceStateUpdateTime: Long?,
    val networkRegistrationInfo: String?
) {
    /**
     * put writes a key whatever its value, while putOpt returns the object untouched for a null
     * value. Both return the same JSONObject, which is what lets the calls chain. Example: manual
     * false, roaming true, state 0 and all else null gives
     * {"is_manual":false,"is_roaming":true,"state":0}.
     */
    fun toJsonString(): String = JSONObject()
        .put("is_manual", isManual)
        .putOpt("operator_alpha_long", operatorAlphaLong)
        .putOpt("operator_numeric", operatorNumeric)
        .put("is_roaming", isRoaming)
        .putOpt("state", state)
        .putOpt("is_using_carrier_aggregation", isUsingCarrierAggregation)
        .putOpt("service_state_content", serviceStateContent)
        .putOpt("cell_bandwidths", cellBandwidths)
        .putOpt("service_state_update_time", serviceStateUpdateTime)
        .putOpt("network_registration_info", networkRegistrationInfo)
        .toString()
}

/**
 * The phone-state, fine-location and coarse-location values are non-null Ints and are always
 * written. The basic-phone-state and background-location values are nullable, so a null one is
 * missing from the text rather than written as a number.
 */
class PermissionStateInfo(
    val hasReadPhoneState: Int,
    val hasReadBasicPhoneState: Int?,
    val hasFineLocation: Int,
    val hasCoarseLocation: Int,
    val hasAccessBackgroundLocation: Int?
) {
    /**
     * Example: values 1, 0 and 0 with both nullable ones null give
     * {"has_read_phone_state":1,"has_fine_location":0,"has_coarse_location":0}.
     */
    fun toJsonString(): String = JSONObject()
        .put("has_read_phone_state", hasReadPhoneState)
        .putOpt("has_read_basic_phone_state", hasReadBasicPhoneState)
        .put("has_fine_location", hasFineLocation)
        .put("has_coarse_location", hasCoarseLocation)
        .putOpt("has_access_background_location", hasAccessBackgroundLocation)
        .toString()
}

/**
 * Every property is nullable and written through putOpt, so a section built from nulls alone still
 * exists and serializes to {}. Only the report's own subscriptions field can make the whole
 * section absent.
 */
class SubscriptionsInfo(
    val activeCount: Int?,
    val carrierName: String?,
    val dataRoaming: Int?,
    val displayName: String?,
    val subscriptionId: Int?,
    val isDataSim: Boolean?,
    val isDefaultSim: Boolean?,
    val isSmsSim: Boolean?,
    val isVoiceSim: Boolean?,
    val mccmncList: String?,
    val networkId: String?,
    val slotIndex: Int?,
    val cardId: Int?,
    val isEmbedded: Boolean?,
    val activeDataId: Int?
) {
    fun toJsonString(): String = JSONObject()
        .putOpt("active_count", activeCount)
        .putOpt("carrier_name", carrierName)
        .putOpt("data_roaming", dataRoaming)
        .putOpt("display_name", displayName)
        .putOpt("subscription_id", subscriptionId)
        .putOpt("is_data_sim", isDataSim)
        .putOpt("is_default_sim", isDefaultSim)
        .putOpt("is_sms_sim", isSmsSim)
        .putOpt("is_voice_sim", isVoiceSim)
        .putOpt("mccmnc_list", mccmncList)
        .putOpt("network_id", networkId)
        .putOpt("slot_index", slotIndex)
        .putOpt("card_id", cardId)
        .putOpt("is_embedded", isEmbedded)
        .putOpt("active_data_id", activeDataId)
        .toString()
}

/**
 * callState, dataActivity, dataState and isNetworkRoaming have no null case and are written in
 * every output, while the rest drop out when null.
 */
class TelephonyData(
    val callState: Int,
    val dataActivity: Int,
    val dataState: Int,
    val isNetworkRoaming: Boolean,
    val networkOperator: String?,
    val simOperator: String?,
    val networkOperatorName: String?,
    val simOperatorName: String?,
    val networkType: Int?,
    val voiceNetworkType: Int?,
    val activeModemCount: Int?,
    val supportedModemCount: Int?,
    val isDataCapable: Boolean?,
    val isDataConnectionAllowed: Boolean?,
    val dataDisabledReasons: String?,
    val capabilitySlicingSupported: Boolean?,
    val equivalentHomePlmns: String?,
    val isActiveNetworkMetered: Boolean?,
    val restrictBackgroundStatus: Int?,
    val simState: Int?,
    val simGroupIdLevel1: String?,
    val accessPointName: String?,
    val dnsServers: String?
) {
    /**
     * The keys sim_state, sim_group_id_level1 and access_point_name are written here and again by
     * SimCarrierInfo. Each section is its own JSON text, so the repeated keys never meet in one
     * object.
     */
    fun toJsonString(): String = JSONObject()
        .put("call_state", callState)
        .put("data_activity", dataActivity)
        .put("data_state", dataState)
        .put("is_network_roaming", isNetworkRoaming)
        .putOpt("network_operator", networkOperator)
        .putOpt("sim_operator", simOperator)
        .putOpt("network_operator_name", networkOperatorName)
        .putOpt("sim_operator_name", simOperatorName)
        .putOpt("network_type", networkType)
        .putOpt("voice_network_type", voiceNetworkType)
        .putOpt("active_modem_count", activeModemCount)
        .putOpt("supported_modem_count", supportedModemCount)
        .putOpt("is_data_capable", isDataCapable)
        .putOpt("is_data_connection_allowed", isDataConnectionAllowed)
        .putOpt("data_disabled_reasons", dataDisabledReasons)
        .putOpt("capability_slicing_supported", capabilitySlicingSupported)
        .putOpt("equivalent_home_plmns", equivalentHomePlmns)
        .putOpt("is_active_network_metered", isActiveNetworkMetered)
        .putOpt("restrict_background_status", restrictBackgroundStatus)
        .putOpt("sim_state", simState)
        .putOpt("sim_group_id_level1", simGroupIdLevel1)
        .putOpt("access_point_name", accessPointName)
        .putOpt("dns_servers", dnsServers)
        .toString()
}

/**
 * All five flags and the standby bucket are nullable, so any mix of them may be missing, and an
 * all-null status becomes {}.
 */
class SystemStatus(
    val foregroundAppProcess: Boolean?,
    val isDeviceIdle: Boolean?,
    val isPowerSaveMode: Boolean?,
    val isAppInactive: Boolean?,
    val appStandbyBucket: Int?,
    val isIgnoringBatteryOptimizations: Boolean?
) {
    fun toJsonString(): String = JSONObject()
        .putOpt("foreground_app_process", foregroundAppProcess)
        .putOpt("is_device_idle", isDeviceIdle)
        .putOpt("is_power_save_mode", isPowerSaveMode)
        .putOpt("is_app_inactive", isAppInactive)
        .putOpt("app_standby_bucket", appStandbyBucket)
        .putOpt("is_ignoring_battery_optimizations", isIgnoringBatteryOptimizations)
        .toString()
}

/**
 * Keys follow the JSON names below, not the property names: subscriptionIdWifi is written as
 * subscription_id, and frequency and freq are two distinct values stored under two distinct keys.
 */
class WifiStatus(
    val bssid: String?,
    val frequency: Int?,
    val ssid: String?,
    val isHiddenSsid: Boolean?,
    val linkPsd: Int?,
    val rssi: Int?,
    val ip: Int?,
    val supplicantState: String?,
    val capabilities: String?,
    val centerFq0: Int?,
    val centerFq1: Int?,
    val channelWidth: Int?,
    val freq: Int?,
    val is80211mcResponder: Boolean?,
    val isPasspoint: Boolean?,
    val level: Int?,
    val operatorName: String?,
    val venueName: String?,
    val scanAge: Long?,
    val wifiOn: Boolean?,
    val wifiStandard: Int?,
    val subscriptionIdWifi: Int?,
    val wifiTxLinkSpeedMbps: Int?,
    val wifiRxLinkSpeedMbps: Int?,
    val wifiProvisionerCarrierName: String?,
    val wifiCurrentSecurityType: Int?,
    val wifiInfoString: String?,
    val wifiObtainingIpAddressDuration: Long?,
    val wifiAuthenticatingDuration: Long?
) {
    /**
     * All 29 entries use putOpt, so the text ranges from {} to the full set. ip and the durations
     * are written as the raw numbers held, with no formatting in this class.
     */
    fun toJsonString(): String = JSONObject()
        .putOpt("bssid", bssid)
        .putOpt("frequency", frequency)
        .putOpt("ssid", ssid)
        .putOpt("is_hidden_ssid", isHiddenSsid)
        .putOpt("link_psd", linkPsd)
        .putOpt("rssi", rssi)
        .putOpt("ip", ip)
        .putOpt("supplicant_state", supplicantState)
        .putOpt("capabilities", capabilities)
        .putOpt("center_fq_0", centerFq0)
        .putOpt("center_fq_1", centerFq1)
        .putOpt("channel_width", channelWidth)
        .putOpt("freq", freq)
        .putOpt("is_80211mc_responder", is80211mcResponder)
        .putOpt("is_passpoint", isPasspoint)
        .putOpt("level", level)
        .putOpt("operator_name", operatorName)
        .putOpt("venue_name", venueName)
        .putOpt("scan_age", scanAge)
        .putOpt("wifi_on", wifiOn)
        .putOpt("wifi_standard", wifiStandard)
        .putOpt("subscription_id", subscriptionIdWifi)
        .putOpt("wifi_tx_link_speed_mbps", wifiTxLinkSpeedMbps)
        .putOpt("wifi_rx_link_speed_mbps", wifiRxLinkSpeedMbps)
        .putOpt("wifi_provisioner_carrier_name", wifiProvisionerCarrierName)
        .putOpt("wifi_current_security_type", wifiCurrentSecurityType)
        .putOpt("wifi_info_string", wifiInfoString)
        .putOpt("wifi_obtaining_ip_address_duration", wifiObtainingIpAddressDuration)
        .putOpt("wifi_authenticating_duration", wifiAuthenticatingDuration)
        .toString()
}

/**
 * The address fields and the lease duration are plain nullable Ints, written as JSON numbers
 * exactly as held; nothing here converts them to any text form.
 */
class DhcpStatus(
    val dns1: Int?,
    val dns2: Int?,
    val gateway: Int?,
    val dhcpIp: Int?,
    val leaseDur: Int?,
    val netmask: Int?,
    val serverAddress: Int?
) {
    /**
     * Example: a gateway of 0 is kept as {"gateway":0}, since putOpt omits only null, not zero.
     */
    fun toJsonString(): String = JSONObject()
        .putOpt("dns1", dns1)
        .putOpt("dns2", dns2)
        .putOpt("gateway", gateway)
        .putOpt("dhcp_ip", dhcpIp)
        .putOpt("lease_dur", leaseDur)
        .putOpt("netmask", netmask)
        .putOpt("server_address", serverAddress)
        .toString()
}

/**
 * Each capability and transport is its own nullable Boolean, so a null flag is left out instead of
 * being written as false. The two bandwidths are Ints, and capabilities keeps one whole text form
 * alongside the flags.
 */
class NetworkCapability(
    val isCaptivePortal: Boolean?,
    val isCbsReachable: Boolean?,
    val isDunEmergencyReachable: Boolean?,
    val isEimsEmergencyReachable: Boolean?,
    val isRunningForeground: Boolean?,
    val isFotaReachable: Boolean?,
    val isIaReachable: Boolean?,
    val isImsReachable: Boolean?,
    val isInternetReachable: Boolean?,
    val isMmsReachable: Boolean?,
    val isNotCongested: Boolean?,
    val isNotMetered: Boolean?,
    val isNotRestricted: Boolean?,
    val isNotRoaming: Boolean?,
    val isNotSuspended: Boolean?,
    val isNotVpn: Boolean?,
    val isRcsReachable: Boolean?,
    val isSuplReachable: Boolean?,
    val isTrusted: Boolean?,
    val isValidated: Boolean?,
    val isWifiP2pReachable: Boolean?,
    val isXcapReachable: Boolean?,
    val isTransportBluetooth: Boolean?,
    val isTransportCellular: Boolean?,
    val isTransportEthernet: Boolean?,
    val isTransportLowpan: Boolean?,
    val isTransportVpn: Boolean?,
    val isTransportWifi: Boolean?,
    val isTransportWifiAware: Boolean?,
    val upstreamBandwidthKbps: Int?,
    val downstreamBandwidthKbps: Int?,
    val isNetworkEnterprise: Boolean?,
    val isConnectedToHeadUnit: Boolean?,
    val capabilities: String?
) {
    /**
     * The is_not_ flags are written as held, each under its own is_not_ key, and no inversion
     * happens here. All 34 entries go through putOpt.
     */
    fun toJsonString(): String = JSONObject()
        .putOpt("is_captive_portal", isCaptivePortal)
        .putOpt("is_cbs_reachable", isCbsReachable)
        .putOpt("is_dun_emergency_reachable", isDunEmergencyReachable)
        .putOpt("is_eims_emergencyReachable", isEimsEmergencyReachable)
        .putOpt("is_running_foreground", isRunningForeground)
        .putOpt("is_fota_reachable", isFotaReachable)
        .putOpt("is_ia_reachable", isIaReachable)
        .putOpt("is_ims_reachable", isImsReachable)
        .putOpt("is_internet_reachable", isInternetReachable)
        .putOpt("is_mms_reachable", isMmsReachable)
        .putOpt("is_not_congested", isNotCongested)
        .putOpt("is_not_metered", isNotMetered)
        .putOpt("is_not_restricted", isNotRestricted)
        .putOpt("is_not_roaming", isNotRoaming)
        .putOpt("is_not_suspended", isNotSuspended)
        .putOpt("is_not_vpn", isNotVpn)
        .putOpt("is_rcs_reachable", isRcsReachable)
        .putOpt("is_supl_reachable", isSuplReachable)
        .putOpt("is_trusted", isTrusted)
        .putOpt("is_validated", isValidated)
        .putOpt("is_wifi_p2p_reachable", isWifiP2pReachable)
        .putOpt("is_xcap_reachable", isXcapReachable)
        .putOpt("is_transport_bluetooth", isTransportBluetooth)
        .putOpt("is_transport_cellular", isTransportCellular)
        .putOpt("is_transport_ethernet", isTransportEthernet)
        .putOpt("is_transport_lowpan", isTransportLowpan)
        .putOpt("is_transport_vpn", isTransportVpn)
        .putOpt("is_transport_wifi", isTransportWifi)
        .putOpt("is_transport_wifi_aware", isTransportWifiAware)
        .putOpt("upstream_bandwidth_kbps", upstreamBandwidthKbps)
        .putOpt("downstream_bandwidth_kbps", downstreamBandwidthKbps)
        .putOpt("is_network_enterprise", isNetworkEnterprise)
        .putOpt("is_connected_to_head_unit", isConnectedToHeadUnit)
        .putOpt("capabilities", capabilities)
        .toString()
}

/**
 * Level, scale and the other readings are stored side by side and written as held; nothing here
 * derives a percentage or converts temperature or voltage units. The four counters are Longs and
 * keep their full range in the text.
 */
class BatteryStatus(
    val currentBatteryLevel: Int?,
    val currentBatteryScale: Int?,
    val currentBatteryPlugged: Int?,
    val currentBatteryStatus: Int?,
    val currentBatteryTechnology: String?,
    val currentBatteryTemperature: Int?,
    val currentBatteryHealth: Int?,
    val currentBatteryVoltage: Int?,
    val currentBatteryPresent: Boolean?,
    val batteryCurrentAverage: Long?,
    val batteryCurrentNow: Long?,
    val batteryChargeCounter: Long?,
    val batteryEnergyCounter: Long?
) {
    fun toJsonString(): String = JSONObject()
        .putOpt("current_battery_level", currentBatteryLevel)
        .putOpt("current_battery_scale", currentBatteryScale)
        .putOpt("current_battery_plugged", currentBatteryPlugged)
        .putOpt("current_battery_status", currentBatteryStatus)
        .putOpt("current_battery_technology", currentBatteryTechnology)
        .putOpt("current_battery_temperature", currentBatteryTemperature)
        .putOpt("current_battery_health", currentBatteryHealth)
        .putOpt("current_battery_voltage", currentBatteryVoltage)
        .putOpt("current_battery_present", currentBatteryPresent)
        .putOpt("battery_current_average", batteryCurrentAverage)
        .putOpt("battery_current_now", batteryCurrentNow)
        .putOpt("battery_charge_counter", batteryChargeCounter)
        .putOpt("battery_energy_counter", batteryEnergyCounter)
        .toString()
}

/**
 * Every key carries the gsm_ prefix, matching the lte_, cdma_ and wcdma_ prefixes of the other
 * cell sections. All nine values are nullable, so a partly read cell keeps only what it has.
 */
class CellInfoGsm(
    val gsmCid: Int?,
    val gsmLac: Int?,
    val gsmMcc: Int?,
    val gsmMnc: Int?,
    val gsmArfcn: Int?,
    val gsmBsic: Int?,
    val gsmAsu: Int?,
    val gsmDbm: Int?,
    val gsmLevel: Int?
) {
    fun toJsonString(): String = JSONObject()
        .putOpt("gsm_cid", gsmCid)
        .putOpt("gsm_lac", gsmLac)
        .putOpt("gsm_mcc", gsmMcc)
        .putOpt("gsm_mnc", gsmMnc)
        .putOpt("gsm_arfcn", gsmArfcn)
        .putOpt("gsm_bsic", gsmBsic)
        .putOpt("gsm_asu", gsmAsu)
        .putOpt("gsm_dbm", gsmDbm)
        .putOpt("gsm_level", gsmLevel)
        .toString()
}

/**
 * Same scheme as CellInfoGsm with thirteen nullable values; the connection status is written as a
 * raw Int.
 */
class CellInfoLte(
    val lteCi: Int?,
    val ltePci: Int?,
    val lteTac: Int?,
    val lteMnc: Int?,
    val lteMcc: Int?,
    val lteEarfcn: Int?,
    val lteAsu: Int?,
    val lteDbm: Int?,
    val lteLevel: Int?,
    val lteRsrq: Int?,
    val lteRssnr: Int?,
    val lteTimingAdvance: Int?,
    val lteCellInfoConnectionStatus: Int?
) {
    /**
     * Example: only lteCi 5 and lteDbm -100 set gives {"lte_ci":5,"lte_dbm":-100}.
     */
    fun toJsonString(): String = JSONObject()
        .putOpt("lte_ci", lteCi)
        .putOpt("lte_pci", ltePci)
        .putOpt("lte_tac", lteTac)
        .putOpt("lte_mnc", lteMnc)
        .putOpt("lte_mcc", lteMcc)
        .putOpt("lte_earfcn", lteEarfcn)
        .putOpt("lte_asu", lteAsu)
        .putOpt("lte_dbm", lteDbm)
        .putOpt("lte_level", lteLevel)
        .putOpt("lte_rsrq", lteRsrq)
        .putOpt("lte_rssnr", lteRssnr)
        .putOpt("lte_timing_advance", lteTimingAdvance)
        .putOpt("lte_cell_info_connection_status", lteCellInfoConnectionStatus)
        .toString()
}

/**
 * The keys cdma_dbm and cdma_ecio are also written by SignalStrengthFields from its own values. As
 * separate JSON texts they do not collide, but a reader must know which section it parses.
 */
class CellInfoCdmaSection(
    val cdmaBsid: Int?,
    val cdmaSysId: Int?,
    val cdmaNetId: Int?,
    val cdmaLat: Int?,
    val cdmaLng: Int?,
    val cdmaAsu: Int?,
    val cdmaDbm: Int?,
    val cdmaEcio: Int?,
    val cdmaLevel: Int?,
    val cdmaEvdoDbm: Int?,
    val cdmaEvdoEcio: Int?,
    val cdmaEvdoLevel: Int?,
    val cdmaEvdoSnr: Int?
) {
    fun toJsonString(): String = JSONObject()
        .putOpt("cdma_bsid", cdmaBsid)
        .putOpt("cdma_sys_id", cdmaSysId)
        .putOpt("cdma_net_id", cdmaNetId)
        .putOpt("cdma_lat", cdmaLat)
        .putOpt("cdma_lng", cdmaLng)
        .putOpt("cdma_asu", cdmaAsu)
        .putOpt("cdma_dbm", cdmaDbm)
        .putOpt("cdma_ecio", cdmaEcio)
        .putOpt("cdma_level", cdmaLevel)
        .putOpt("cdma_evdo_dbm", cdmaEvdoDbm)
        .putOpt("cdma_evdo_ecio", cdmaEvdoEcio)
        .putOpt("cdma_evdo_level", cdmaEvdoLevel)
        .putOpt("cdma_evdo_snr", cdmaEvdoSnr)
        .toString()
}

/**
 * The three signal values use a cs_ prefix in property and key alike, while the identity values
 * use plain wcdma_.
 */
class CellInfoWcdmaSection(
    val wcdmaCid: Int?,
    val wcdmaLac: Int?,
    val wcdmaMcc: Int?,
    val wcdmaMnc: Int?,
    val wcdmaPsc: Int?,
    val wcdmaUarfcn: Int?,
    val csWcdmaAsu: Int?,
    val csWcdmaDbm: Int?,
    val csWcdmaLevel: Int?
) {
    fun toJsonString(): String = JSONObject()
        .putOpt("wcdma_cid", wcdmaCid)
        .putOpt("wcdma_lac", wcdmaLac)
        .putOpt("wcdma_mcc", wcdmaMcc)
        .putOpt("wcdma_mnc", wcdmaMnc)
        .putOpt("wcdma_psc", wcdmaPsc)
        .putOpt("wcdma_uarfcn", wcdmaUarfcn)
        .putOpt("cs_wcdma_asu", csWcdmaAsu)
        .putOpt("cs_wcdma_dbm", csWcdmaDbm)
        .putOpt("cs_wcdma_level", csWcdmaLevel)
        .toString()
}

/**
 * Properties carry a Carrier suffix but three keys drop it: simStateCarrier is written as
 * sim_state, simGroupIdLevel1Carrier as sim_group_id_level1 and accessPointNameCarrier as
 * access_point_name.
 */
class SimCarrierInfo(
    val simCarrierId: Int?,
    val simCarrierName: String?,
    val simSpecificCarrierId: Int?,
    val simSpecificCarrierName: String?,
    val simStateCarrier: Int?,
    val simGroupIdLevel1Carrier: String?,
    val accessPointNameCarrier: String?
) {
    fun toJsonString(): String = JSONObject()
        .putOpt("sim_carrier_id", simCarrierId)
        .putOpt("sim_carrier_name", simCarrierName)
        .putOpt("sim_specific_carrier_id", simSpecificCarrierId)
        .putOpt("sim_specific_carrier_name", simSpecificCarrierName)
        .putOpt("sim_state", simStateCarrier)
        .putOpt("sim_group_id_level1", simGroupIdLevel1Carrier)
        .putOpt("access_point_name", accessPointNameCarrier)
        .toString()
}

/**
 * Four nullable LTE readings, each key ending in _reflection, kept apart from the lte_ keys of
 * CellInfoLte.
 */
class LteReflection(
    val lteRsrpReflection: Int?,
    val lteRsrqReflection: Int?,
    val lteRssnrReflection: Int?,
    val lteCqiReflection: Int?
) {
    fun toJsonString(): String = JSONObject()
        .putOpt("lte_rsrp_reflection", lteRsrpReflection)
        .putOpt("lte_rsrq_reflection", lteRsrqReflection)
        .putOpt("lte_rssnr_reflection", lteRssnrReflection)
        .putOpt("lte_cqi_reflection", lteCqiReflection)
        .toString()
}

/**
 * Two nullable flags; with both null the text is {}.
 */
class ScreenStatus(
    val isScreenOn: Boolean?,
    val isScreenLocked: Boolean?
) {
    fun toJsonString(): String = JSONObject()
        .putOpt("is_screen_on", isScreenOn)
        .putOpt("is_screen_locked", isScreenLocked)
        .toString()
}

/**
 * esimCardIdForDefaultEuicc is an Int and esimOsVersion a String, both written as held.
 */
class EsimStatus(
    val esimIsEnabled: Boolean?,
    val esimOsVersion: String?,
    val esimCardIdForDefaultEuicc: Int?
) {
    fun toJsonString(): String = JSONObject()
        .putOpt("esim_is_enabled", esimIsEnabled)
        .putOpt("esim_os_version", esimOsVersion)
        .putOpt("esim_card_id_for_default_euicc", esimCardIdForDefaultEuicc)
        .toString()
}

/**
 * Unlike most sections, this one writes upper-case keys such as IS_DATA_ENABLED, so a reader
 * matching lower-case snake_case names will not find them.
 */
class DeviceSettings(
    val isDataEnabled: Boolean?,
    val preferredNetworkMode: Int?,
    val isAdaptiveConnectivityEnabled: Boolean?,
    val keyIsAirplaneModeOn: Boolean?,
    val isTethering: Boolean?
) {
    /**
     * Example: only isDataEnabled true gives {"IS_DATA_ENABLED":true}.
     */
    fun toJsonString(): String = JSONObject()
        .putOpt("IS_DATA_ENABLED", isDataEnabled)
        .putOpt("PREFERRED_NETWORK_MODE", preferredNetworkMode)
        .putOpt("IS_ADAPTIVE_CONNECTIVITY_ENABLED", isAdaptiveConnectivityEnabled)
        .putOpt("KEY_IS_AIRPLANE_MODE_ON", keyIsAirplaneModeOn)
        .putOpt("IS_TETHERING", isTethering)
        .toString()
}

/**
 * cdmaDbmSignal and cdmaEcioSignal are written as cdma_dbm and cdma_ecio, dropping the Signal
 * suffix; signalStrengthTime is a Long kept as written.
 */
class SignalStrengthFields(
    val gsmBitErrorRate: Int?,
    val gsmSignalStrength: Int?,
    val cdmaDbmSignal: Int?,
    val cdmaEcioSignal: Int?,
    val evdoDbm: Int?,
    val evdoEcio: Int?,
    val evdoSnr: Int?,
    val signalStrengthString: String?,
    val signalStrengthTime: Long?
) {
    fun toJsonString(): String = JSONObject()
        .putOpt("gsm_bit_error_rate", gsmBitErrorRate)
        .putOpt("gsm_signal_strength", gsmSignalStrength)
        .putOpt("cdma_dbm", cdmaDbmSignal)
        .putOpt("cdma_ecio", cdmaEcioSignal)
        .putOpt("evdo_dbm", evdoDbm)
        .putOpt("evdo_ecio", evdoEcio)
        .putOpt("evdo_snr", evdoSnr)
        .putOpt("signal_strength_string", signalStrengthString)
        .putOpt("signal_strength_time", signalStrengthTime)
        .toString()
}

/**
 * The display network type and its override are raw Ints, written with their update time as a
 * Long; any of the three may be missing.
 */
class TelephonyDisplayInfoSection(
    val displayNetworkTypeInt: Int?,
    val displayOverrideNetworkTypeInt: Int?,
    val displayNetworkTypeUpdateTime: Long?
) {
    fun toJsonString(): String = JSONObject()
        .putOpt("display_network_type_int", displayNetworkTypeInt)
        .putOpt("display_override_network_type_int", displayOverrideNetworkTypeInt)
        .putOpt("display_network_type_update_time", displayNetworkTypeUpdateTime)
        .toString()
}

/**
 * lastPublicIp and lastPublicIps are separate strings under separate keys. The timestamp is a Long
 * and is left out when null.
 */
class PublicIpInfo(
    val lastPublicIp: String?,
    val lastPublicIpTimestamp: Long?,
    val lastPublicIps: String?
) {
    fun toJsonString(): String = JSONObject()
        .putOpt("last_public_ip", lastPublicIp)
        .putOpt("last_public_ip_timestamp", lastPublicIpTimestamp)
        .putOpt("last_public_ips", lastPublicIps)
        .toString()
}

/**
 * The physical channel configuration arrives as one string and is embedded as a JSON string value
 * next to its Long timestamp.
 */
class PhysicalChannelConfig(
    val physicalChannelConfigString: String?,
    val physicalChannelConfigTimestamp: Long?
) {
    fun toJsonString(): String = JSONObject()
        .putOpt("physical_channel_config_string", physicalChannelConfigString)
        .putOpt("physical_channel_config_timestamp", physicalChannelConfigTimestamp)
        .toString()
}

/**
 * Two nullable values; a connection without a start time writes only connection_id.
 */
class DeviceConnection(
    val connectionId: String?,
    val connectionStartTime: Long?
) {
    fun toJsonString(): String = JSONObject()
        .putOpt("connection_id", connectionId)
        .putOpt("connection_start_time", connectionStartTime)
        .toString()
}

/**
 * Keys are upper-case with a DEVICE_ prefix, as in DeviceSettings. All four byte counts are Longs
 * written as held, and no total is computed here.
 */
class DeviceInfo(
    val storageFreeBytes: Long?,
    val storageUsedBytes: Long?,
    val ramFreeBytes: Long?,
    val ramUsedBytes: Long?
) {
    fun toJsonString(): String = JSONObject()
        .putOpt("DEVICE_STORAGE_FREE_BYTES", storageFreeBytes)
        .putOpt("DEVICE_STORAGE_USED_BYTES", storageUsedBytes)
        .putOpt("DEVICE_RAM_FREE_BYTES", ramFreeBytes)
        .putOpt("DEVICE_RAM_USED_BYTES", ramUsedBytes)
        .toString()
}

/**
 * lightAcc and light are independent; either may be null and is then omitted.
 */
class LightSensor(
    val lightAcc: Int?,
    val light: Float?
) {
    /**
     * light is a Float, and putOpt on a NaN or infinite number throws JSONException in org.json,
     * so such a reading makes toJsonString fail instead of dropping the key.
     */
    fun toJsonString(): String = JSONObject()
        .putOpt("light_acc", lightAcc)
        .putOpt("light", light)
        .toString()
}

/**
 * This is the only section here with a reader of its own, built on the same two keys that
 * toJsonString writes. DataUsage(10L, 20L) becomes {"rx_bytes":10,"tx_bytes":20}, which
 * fromJsonString parses back.
 */
class DataUsage(
    val rxBytes: Long?,
    val txBytes: Long?
) {
    fun toJsonString(): String = JSONObject()
        .putOpt("rx_bytes", rxBytes)
        .putOpt("tx_bytes", txBytes)
        .toString()

    /**
     * fromJsonString sits in the companion, so it can be called as DataUsage.fromJsonString(text)
     * without an instance.
     */
    companion object {
        /** Null for a missing, blank or unparsable text. */
        fun fromJsonString(text: String?): DataUsage? {
            // isNullOrBlank also counts whitespace-only text such as "  ", which returns here
            // before any parsing. After this check, text is known to be non-null.
            if (text.isNullOrBlank()) return null
            return try {
                // The JSONObject constructor throws JSONException on malformed text or on text
                // that is not an object, such as "[1,2]", and the catch below turns that into
                // null.
                val json = JSONObject(text)
                // Both fields go through JsonFieldReader.getLongOrNull under the same keys
                // toJsonString writes, so this reads back what this class produced.
                DataUsage(JsonFieldReader.getLongOrNull(json, "rx_bytes"), JsonFieldReader.getLongOrNull(json, "tx_bytes"))
            } catch (e: org.json.JSONException) {
                // Only JSONException is caught; any other exception from parsing or from the field
                // reader reaches the caller.
                null
            }
        }
    }
}
