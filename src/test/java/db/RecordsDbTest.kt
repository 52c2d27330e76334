/*
 * Exercises the DAOs of RecordsDb on a file database that each test opens and then deletes. Rows
 * go in through insert and are read back by id or by search. markAllocated hands rows on and
 * removes them from the pending queries. deleteAllocatedBelowAccesses and deleteBelowAccesses drop
 * rows whose compared value, such as a measurement's end, lies strictly below the bound. Tables
 * without a flag column answer markAllocated with 0 and ignore the key passed to their nearest
 * searches.
 */
package db

import androidx.room.Room
import app.cache.entry.CacheEntry
import app.lifecycle.StateRecord
import app.location2.VpnLost
import app.location2.WifiLost
import app.location2.VpnAvailable
import measurement.MeasurementEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.status.LocalStatusOnline
import app.status.LocalStatusOffline
import surface.SpeakerSurfaceLarge
import kl.CellRecord
import records.ExportedRecord
import app.entity.DrawnEntity
import app.location2.CellRecorded

@RunWith(RobolectricTestRunner::class)
class RecordsDbTest {
    private lateinit var db: RecordsDb

    @Before
    fun open() {
        // allowMainThreadQueries is needed because the DAO calls run on the test's own thread,
        // which Robolectric treats as the main thread.
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), RecordsDb::class.java, "records-test")
            .allowMainThreadQueries().build()
    }

    @After
    fun close() {
        db.close()
        RuntimeEnvironment.getApplication().deleteDatabase("records-test")
    }

    /**
     * Id 0 lets the insert assign the key. The start is 500 before the end, so end 2000 gives
     * start 1500, as the first test reads back.
     */
    private fun entry(name: String, unit: String, end: Long, step: app.location2.Step = WifiLost) =
        MeasurementEntry(0L, name, unit, end - 500, end, "2024-01-01", false, step, LocalStatusOffline)

    @Test
    fun measurementIsStoredReadBackAndDroppedOnceHandedOn() {
        val dao = db.muteDao()
        val id = dao.insert(entry("download", "kbps", 2000))

        val stored = dao.findById(id) as MeasurementEntry
        assertEquals(MeasurementEntry(id, "download", "kbps", 1500, 2000, "2024-01-01", false, WifiLost, LocalStatusOffline), stored)

        // handed on: marked allocated, no longer pending, then removed by age
        assertEquals(1, dao.markAllocated(arrayListOf(id)))
        assertEquals(emptyList<Any>(), dao.getUnallocated(10))
        // The row ends at 2000, which is below 2001, and it is allocated, so it is the one
        // deleted.
        assertEquals(1, dao.deleteAllocatedBelowAccesses(2001))
        assertNull(dao.findById(id))
    }

    @Test
    fun insertKeepsOrReplacesAnExistingRowByItsKey() {
        val dao = db.muteDao()
        val id = dao.insert(entry("download", "kbps", 2000))
        // An insert on a key that already exists answers -1 and leaves the first row as it was.
        // insertOrReplace overwrites that row and returns the same key.
        assertEquals(-1L, dao.insert(MeasurementEntry(id, "upload", "kbps", 0, 1, "x", false, VpnLost, LocalStatusOnline)))
        assertEquals("download", (dao.findById(id) as MeasurementEntry).name)
        assertEquals(id, dao.insertOrReplace(MeasurementEntry(id, "upload", "kbps", 0, 1, "x", false, VpnLost, LocalStatusOnline)))
        assertEquals("upload", (dao.findById(id) as MeasurementEntry).name)
    }

    @Test
    fun pendingRowsComeNewestFirstAndOnlyAllocatedOldRowsAreDeleted() {
        val dao = db.muteDao()
        val old = dao.insert(entry("a", "kbps", 1000))
        val kept = dao.insert(entry("b", "kbps", 3000))
        val newer = dao.insert(entry("c", "ms", 2000, VpnAvailable))

        // Pending rows are ordered by end, not by insertion: 3000, 2000, 1000.
        assertEquals(listOf(kept, newer, old), dao.getUnallocated(10).map { (it as MeasurementEntry).id })
        assertEquals(listOf(kept), dao.getTop(1).map { (it as MeasurementEntry).id })
        dao.markAllocated(arrayListOf(old, kept))
        // strictly below: the allocated row at 3000 stays, the pending one at 2000 is not touched
        assertEquals(1, dao.deleteAllocatedBelowAccesses(3000))
        assertEquals(listOf(kept, newer), dao.getTop(10).map { (it as MeasurementEntry).id })
        assertEquals(newer, (dao.fetch("ms", 5) as MeasurementEntry).id)
        assertNull(dao.fetch("ms", 3))
        // Without the allocated condition, 2500 drops the pending row at 2000 and keeps the one at
        // 3000.
        assertEquals(1, dao.deleteBelowAccesses(2500))
    }

    @Test
    fun tablesWithoutKeyOrFlagColumnsAnswerFromTheWholeTable() {
        val speakers = db.speakerDao()
        val first = speakers.insert(StateRecord(0L, 10, 100, SpeakerSurfaceLarge, "s", "r", "d"))
        speakers.insert(StateRecord(0L, 20, 300, SpeakerSurfaceLarge, "s", "r", "d"))
        // The key passed to findNearestByAdjust is not used. 120 is 20 from the row at 100 and 180
        // from the one at 300, so the first row comes back, with its key held in timestamp.
        assertEquals(first, (speakers.findNearestByAdjust("any", 120) as StateRecord).timestamp)
        assertEquals(SpeakerSurfaceLarge, (speakers.findById(first) as StateRecord).payload)
        assertEquals(0, speakers.markAllocated(arrayListOf(first)))
        // Only the row at 100 is below 200. The markAllocated call above matched 0 rows and
        // changed nothing.
        assertEquals(1, speakers.deleteBelowAccesses(200))

        val cache = db.recorderDao()
        val key = cache.insert(CacheEntry(0L, 5, 50, true, "k"))
        assertEquals(CacheEntry(key, 5, 50, true, "k"), cache.findNearest(40))
        assertEquals(1, cache.deleteByIds(listOf(key)))
    }

    @Test
    fun tablesWithDaosWrittenFromTheirStatementsStoreReadAndHandOnRows() {
        val cells = db.connectionDao()
        val cell = CellRecord(0L, "recreating", 1000, "2024-01-01", "310", "260", 1500, false, CellRecorded, null)
        val id = cells.insert(cell)
        assertEquals(cell.copy(id = id), cells.findById(id))
        assertEquals(cell.copy(id = id), cells.fetch("recreating", 0))
        assertEquals(1, cells.markAllocated(arrayListOf(id)))
        // The bound is strict: the row at 1500 survives a bound of 1500 and goes at 1501.
        assertEquals(0, cells.deleteAllocatedBelowAccesses(1500))
        assertEquals(1, cells.deleteAllocatedBelowAccesses(1501))

        val exported = db.exportedDao()
        val row = ExportedRecord(0L, "k", 10, null, "a", null, 3, null, "f", "t", 20, false, VpnLost)
        val exportedId = exported.insert(row)
        // The assigned key comes back in abandonedInlinePlayback, so that field is this table's
        // key.
        assertEquals(row.copy(abandonedInlinePlayback = exportedId), exported.getUnallocated(5).single())

        val drawn = db.drawnDao()
        val first = drawn.insert(DrawnEntity(0L, "m", null, null, null, null, null, "s", 4, null, true, false, 100, "x", null))
        drawn.insert(DrawnEntity(0L, "n", null, null, null, null, null, "s", 4, null, false, false, 300, "x", null))
        assertEquals(first, (drawn.findNearestByAdjust("ignored", 120) as DrawnEntity).abandonedInlinePlayback)
        assertEquals(0, drawn.markAllocated(arrayListOf(first)))
        // 301 is above both rows, at 100 and 300. With no flag column, both go whatever
        // markAllocated did.
        assertEquals(2, drawn.deleteBelowAccesses(301))
    }
}
