/*
 * The settings of the network tests as the SDK's configuration gives them: the test URL and
 * servers, how many tests of what size and period, and the traceroute's period, timeouts, hop
 * limit, address masks and first hops.
 */
package app.core

class NetworkTestConfig(
    @JvmField val testUrl: String?,
    @JvmField val testServers: List<String>?,
    @JvmField val testCount: Int?,
    @JvmField val testTimeoutMs: Long?,
    @JvmField val testSizeBytes: Int?,
    @JvmField val testPeriodMs: Int?,
    @JvmField val testArguments: String?,
    @JvmField val tracerouteEnabled: Boolean?,
    @JvmField val tracerouteTestPeriodMs: Int?,
    @JvmField val tracerouteNodeTimeoutMs: Int?,
    @JvmField val tracerouteMaxHopCount: Int?,
    @JvmField val tracerouteTestTimeoutMs: Int?,
    @JvmField val tracerouteTestCount: Int?,
    @JvmField val tracerouteIpMaskCount: Int?,
    @JvmField val tracerouteIpv4Mask: String?,
    @JvmField val tracerouteIpv6Mask: String?,
    @JvmField val tracerouteFirstHopWifi: Int?,
    @JvmField val tracerouteFirstHopCellular: Int?,
    @JvmField val tracerouteInternalAddressForWifiEnabled: Boolean?,
    @JvmField val tracerouteInternalAddressForCellularEnabled: Boolean?
)

/** The NR channel range the cell readings keep, and how fresh a reading must be. */
class CellConfig(@JvmField val minNrarfcn: Long, @JvmField val maxNrarfcn: Long, @JvmField val freshnessMs: Long)
