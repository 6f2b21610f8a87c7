/*
 * Checks a skin's preview card: its counters against server state, the banned label, the owner's
 * edit button, the zoom view, recording of own uploads, and emoji reactions. Each test uploads a
 * fresh skin, and the @After hook calls StandInSkins.deleteMade after every test.
 */
package com.norlavik.worldofskins

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.norlavik.worldofskins.StandInSkins.api
import com.norlavik.worldofskins.StandInSkins.num
import com.norlavik.worldofskins.StandInSkins.open
import com.norlavik.worldofskins.StandInSkins.text
import com.norlavik.worldofskins.StandInSkins.v
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SkinCardTest {
    @After
    fun clean() = StandInSkins.deleteMade()

    @Test
    fun cardShowsTheStandInCountsTheBannedLabelAndTheZoom() {
        val a = StandIn.launchMain().get()
        val (_, id) = StandInSkins.upload()
        // Three likes and two downloads are sent straight to the server, so the card must read 3
        // likes, 1 view and 2 downloads.
        repeat(3) { api("likes&id=$id") }
        repeat(2) { api("downloads&id=$id") }
        val f = open(a, id)
        assertEquals(listOf("3", "1", "2"), listOf(R.id.count_likes_card_item, R.id.count_views_card_item, R.id.count_download_card_item).map { f.text(it) })
        assertNotEquals(View.VISIBLE, f.v(R.id.skin_item_banned).visibility)
        assertNotEquals(View.VISIBLE, f.v(R.id.edit_skin_info).visibility) // not this device's upload
        f.v(R.id.preview_zoom).performClick()
        StandIn.until { f.childFragmentManager.findFragmentByTag("full_zoom") != null }
        f.v(R.id.close_preview_skin).performClick()
        // Skin id 1 is expected to carry the banned label.
        assertEquals(View.VISIBLE, open(a, 1).v(R.id.skin_item_banned).visibility)
    }

    @Test
    fun ownUploadIsRecordedOnceAndListed() {
        val a = StandIn.launchMain().get()
        val hash = "tcard" + UUID.randomUUID() + "_tcard"
        val (name, id) = StandInSkins.upload(hash)
        a.getSharedPreferences("uploads", 0).edit().putString(hash, name).commit()
        // Opening the card twice must still leave a single row for the id in
        // dbMySkinsUploadedData, so an owned upload is never recorded twice.
        repeat(2) {
            val f = open(a, id)
            assertEquals(View.VISIBLE, f.v(R.id.edit_skin_info).visibility)
            assertEquals(listOf(id), f.dbMySkinsUploadedData.all.map { it.skinId })
            f.v(R.id.close_preview_skin).performClick()
        }
        assertEquals(listOf(name), StandInSkins.list(a, R.id.MyUploadedNavFragment, 1))
    }

    @Test
    fun emojiIsSetChangedAndRemovedOncePerLock() {
        val a = StandIn.launchMain().get()
        val (_, id) = StandInSkins.upload()
        val f = open(a, id)
        val chips = f.v(R.id.emoji_chip_group) as RecyclerView
        // Maps the skin id to the chosen emoji's number; a missing key means no reaction.
        val prefs = a.getSharedPreferences("emojicrn", 0)
        fun tap(e: String) = chips.children.first { it.text(R.id.emoji_recycle_icon) == e }.v(R.id.emoji_click).performClick()
        // Reads the emoji_1 and emoji_2 counters from the skin's emoji_community record on the
        // server.
        fun counts() = api("emoji_community&skinid=$id").let { j -> listOf(num(j, "emoji_1"), num(j, "emoji_2")) }
        StandIn.until { chips.childCount > 2 }
        tap("👍")
        tap("❤️") // within the 1.5 s lock: dropped
        // Only the first tap counts: the preference holds 1 and the server reaches [1, 0].
        assertEquals(1, prefs.getInt("$id", -1))
        StandIn.until { counts() == listOf(1L, 0L) }
        StandIn.idle(2)
        // Once the lock has passed, tapping the other emoji moves the reaction: the counts become
        // [0, 1] and the preference 2.
        tap("❤️")
        StandIn.until { counts() == listOf(0L, 1L) }
        assertEquals(2, prefs.getInt("$id", -1))
        StandIn.idle(2)
        // Tapping the current emoji again removes it: both counts return to 0 and the key is
        // deleted.
        tap("❤️")
        StandIn.until { counts() == listOf(0L, 0L) }
        assertFalse(prefs.contains("$id"))
    }
}
