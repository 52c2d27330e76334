/*
 * Checks CellInfoProvider against Robolectric's TelephonyManager. The shadow is fed one LTE cell
 * and an operator, and a provider built with a permission answer reports them through
 * fetchCellInfo and buildCellRecord. Each call builds its own provider, so only the shadow's state
 * carries over between steps.
 */
package telephony

import android.content.Context
import android.os.Looper
import android.telephony.CellInfoLte
import android.telephony.TelephonyManager
import app.scan.DataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder

@RunWith(RobolectricTestRunner::class)
class CellInfoProviderTest {
    private val tm = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    /**
     * An LTE cell with MCC 310, MNC 260, cell id 123456 and RSRP -95, the values the first test
     * reads back.
     */
    private val cell = CellInfoLteBuilder.newBuilder()
        .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("310").setMnc("260").setCi(123456).build())
        .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).build())
        .build()

    private fun provider(permitted: Boolean) = CellInfoProvider(DataSource(tm), { permitted }, Looper.getMainLooper())

    @Test
    fun reportsTheServingCellAndOperator() {
        shadowOf(tm).setCallbackCellInfos(listOf(cell))
        // The operator "310260" comes back split into mcc "310" and mnc "260".
        shadowOf(tm).setNetworkOperator("310260")
        shadowOf(tm).setNetworkOperatorName("Carrier")

        val cells = runBlocking { provider(true).fetchCellInfo() }
        val lte = cells.single() as CellInfoLte
        assertEquals("310", lte.cellIdentity.mccString)
        assertEquals("260", lte.cellIdentity.mncString)
        assertEquals(123456, lte.cellIdentity.ci)
        assertEquals(-95, lte.cellSignalStrength.rsrp)

        val record = provider(true).buildCellRecord()!!
        assertEquals(listOf("310", "260", "Carrier"), listOf(record.mcc, record.mnc, record.operatorName))
    }

    @Test
    fun withoutPermissionOrOperatorNothingIsRead() {
        shadowOf(tm).setCallbackCellInfos(listOf(cell))
        // A permission check of false gives an empty list even though the shadow still holds a
        // cell.
        assertEquals(emptyList<Any>(), runBlocking { provider(false).fetchCellInfo() })
        // An empty operator makes buildCellRecord return null even with permission.
        shadowOf(tm).setNetworkOperator("")
        assertNull(provider(true).buildCellRecord())
    }
}
