/*
 * Opens a real ObjectBox store on the Robolectric application, so it needs the x86_64 native
 * library and is skipped on other hosts. Each entity box is written and then read back with the
 * kind of query the screens use. History is ordered by date and updated in place, and uploads are
 * matched by hash ignoring case. Users are found by skin id, the top-100 rows keep an unset date,
 * and top entries are removed by period. finally closes the store and deletes its files, so a
 * failed assertion leaves no database behind.
 */
package com.norlavik.worldofskins

import com.norlavik.worldofskins.data.db.HistorySkinsData
import com.norlavik.worldofskins.data.db.HistorySkinsData_
import com.norlavik.worldofskins.data.db.MyObjectBox
import com.norlavik.worldofskins.data.db.MySkinsUploadedData
import com.norlavik.worldofskins.data.db.MySkinsUploadedData_
import com.norlavik.worldofskins.data.db.SkinsData
import com.norlavik.worldofskins.data.db.TopSkins
import com.norlavik.worldofskins.data.db.TopSkins_
import com.norlavik.worldofskins.data.db.UserData
import com.norlavik.worldofskins.data.db.UserData_
import io.objectbox.query.QueryBuilder.StringOrder.CASE_INSENSITIVE
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    @Test
    fun everyEntityIsStoredAndFoundAsTheScreensQueryIt() {
        StandIn.assumeStore()
        val store = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).build()
        try {
            val history = store.boxFor(HistorySkinsData::class.java)
            // Local builder that derives the fields from the id: seen(2, 3000) gives author a2,
            // preview 2.png and a date of 3000 ms.
            fun seen(id: Long, at: Long) = HistorySkinsData().apply { skinId = id; author = "a$id"; preview = "$id.png"; date = Date(at) }
            history.put(listOf(seen(1, 1000), seen(2, 3000), seen(3, 2000)))
            // Skin 1 is found by skinId and its date moves from 1000 to 4000; put on an entity
            // that already has an id updates that row instead of adding a fourth.
            val again = history.query().equal(HistorySkinsData_.skinId, 1L).build().findUnique()!!.apply { date = Date(4000) }
            history.put(again)
            // Dates are now 4000, 3000 and 2000, so descending order gives skins 1, 2, 3; a fourth
            // row would not match the list.
            assertEquals(listOf(1L, 2L, 3L), history.all.sortedByDescending { it.date }.map { it.skinId })
            // The fields not touched by the update come back unchanged.
            assertEquals(listOf("a1", "1.png", Date(4000)), history.get(again.id).let { listOf(it.author, it.preview, it.date) })

            val uploaded = store.boxFor(MySkinsUploadedData::class.java)
            uploaded.put(MySkinsUploadedData().apply { skinId = 7; hash = "AbC_1"; date = Date(86_400_000) })
            // The stored hash AbC_1 is found by abc_1 only because the comparison is
            // case-insensitive.
            val mine = uploaded.query().equal(MySkinsUploadedData_.hash, "abc_1", CASE_INSENSITIVE).build().findUnique()!!
            // author was never set, so it reads back as null.
            assertEquals(listOf(7L, Date(86_400_000), null), listOf(mine.skinId, mine.date, mine.author))

            val users = store.boxFor(UserData::class.java)
            users.put(UserData().apply { skinId = 5; skinName = "n"; previewSkin = "p"; isFavorite = true; favoriteDateAdd = Date(10) })
            // Row 6 sets only the like flag, so isFavorite keeps its default of false.
            users.put(UserData().apply { skinId = 6; isLikeServer = true; favoriteDateAdd = Date(20) })
            val u = users.query().equal(UserData_.skinId, 5L).build().findUnique()!!
            assertEquals(listOf("n", "p", true, false, Date(10)), listOf(u.skinName, u.previewSkin, u.isFavorite, u.isLikeServer, u.favoriteDateAdd))
            assertEquals(listOf(true, false), users.query().equal(UserData_.skinId, 6L).build().findUnique()!!.let { listOf(it.isLikeServer, it.isFavorite) })

            val top100 = store.boxFor(SkinsData::class.java)
            top100.put(listOf(SkinsData().apply { skinId = 9; hash = "h"; author = "x"; preview = "9.png" }))
            // date was not set on this row and reads back as null.
            assertEquals(listOf(9L, "h", "x", "9.png", null), top100.all.single().let { listOf(it.skinId, it.hash, it.author, it.preview, it.date) })

            val top = store.boxFor(TopSkins::class.java)
            // Three rows with nowDate 0, 1 and 2 and skin ids 10 to 12.
            top.put((0..2).map { d -> TopSkins().apply { skinId = 10L + d; preview = "p$d"; nowDate = d.toLong() } })
            // Removing by query deletes only the nowDate 1 row, which leaves 10/p0 and 12/p2.
            top.query().equal(TopSkins_.nowDate, 1L).build().remove()
            assertEquals(listOf(10L to "p0", 12L to "p2"), top.all.map { it.skinId to it.preview })
        } finally {
            // The store is closed first, since ObjectBox deletes the files of a closed store only.
            store.close()
            store.deleteAllFiles()
        }
    }
}
