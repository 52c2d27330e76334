/*
 * Kinds of measurement events, stored in the database by code (SourceFactory turns a code back
 * into its kind): 0 a cell record, 1 a foreground switch, 2/3/4 a VPN, Wi-Fi or cellular network
 * lost, 5/6/7 a VPN, cellular or Wi-Fi network available; 8 is unused.
 */
package app.location2

sealed class Step(@JvmField val code: Int)

object CellRecorded : Step(0)

object ModeSwitched : Step(1)

object VpnLost : Step(2)

object WifiLost : Step(3)

object CellularLost : Step(4)

object VpnAvailable : Step(5)

object CellularAvailable : Step(6)

object WifiAvailable : Step(7)

object Step8 : Step(8)
