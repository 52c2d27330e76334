/*
 * How CellInfoProvider reads cells: a fresh update where ScanEnabledFlag allows it, else the
 * cached list.
 */
package telephony

object CellInfoMode
