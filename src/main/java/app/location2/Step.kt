/*
 * Kinds of measurement events, stored in the database by code (SourceFactory turns a code back
 * into its kind): 0 a cell record, 1 a foreground switch, 2/3/4 a VPN, Wi-Fi or cellular network
 * lost, 5/6/7 a VPN, cellular or Wi-Fi network available; 8 is unused.
 */
package app.location2

sealed class Step(@JvmField val code: Int)

object Step0 : Step(0)

object Step1 : Step(1)

object Step2 : Step(2)

object Step3 : Step(3)

object Step4 : Step(4)

object Step5 : Step(5)

object Step6 : Step(6)

object Step7 : Step(7)

object Step8 : Step(8)
