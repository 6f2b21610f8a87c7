/*
 * Drives the main activity under Robolectric and checks three things: the heart button gives a
 * skin at most one like, the favourites screen lists liked skins newest first, and opening skins
 * fills a history list that the drawer can clear. Server state is read back through StandInSkins
 * helpers rather than from the UI. The @After hook calls StandInSkins.deleteMade after every test.
 */
package com.norlavik.worldofskins

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.norlavik.worldofskins.StandInSkins.api
import com.norlavik.worldofskins.StandInSkins.list
import com.norlavik.worldofskins.StandInSkins.num
import com.norlavik.worldofskins.StandInSkins.open
import com.norlavik.worldofskins.StandInSkins.v
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FavoritesHistoryTest {
    /**
     * Reads the "likes" field of the skin's get_new record, so assertions check the server's count
     * rather than how the button looks.
     */
    private fun likes(id: Long) = num(api("get_new&id=$id"), "likes")

    @After
    fun clean() = StandInSkins.deleteMade()

    @Test
    fun heartsLikeOncePerSkinAndFavouritesListNewestFirst() {
        val (name, id) = StandInSkins.upload()
        val a = StandIn.launchMain().get()
        val rv = a.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager
            .primaryNavigationFragment!!.v(R.id.rv_skin_list) as RecyclerView
        // Finds the laid-out row whose skinName equals the uploaded name and returns its heart, or
        // null until that row is bound; that is why the test waits on it before clicking.
        fun heart() = rv.children.firstOrNull { it.findViewById<TextView>(R.id.skinName)?.text == name }?.v(R.id.favoriteButton)
        StandIn.until { heart() != null }
        heart()!!.performClick()
        StandIn.until { likes(id) == 1L }
        heart()!!.performClick() // off
        // The heart is toggled off, then on again, with idles between clicks. The count must still
        // be 1 afterwards, so re-liking a skin sends no second like.
        StandIn.idle(1)
        heart()!!.performClick() // on again: no second like
        StandIn.idle(2)
        assertEquals(1L, likes(id))
        // A second skin is liked from its preview card instead of the list. Favourites then hold
        // two entries, and the later like must come first.
        val (later, laterId) = StandInSkins.upload()
        val f = open(a, laterId)
        f.v(R.id.preview_set_like).performClick()
        StandIn.until { likes(laterId) == 1L }
        f.v(R.id.close_preview_skin).performClick()
        assertEquals(listOf(later, name), list(a, R.id.FavoritesNavFragment, 2))
    }

    @Test
    fun openedSkinsGoToHistoryUntilTheDrawerClearsIt() {
        val a = StandIn.launchMain().get()
        open(a, 2).v(R.id.close_preview_skin).performClick()
        // Both skins are opened and closed, but only id 2 may appear in dbHistorySkinsData.
        open(a, 1).v(R.id.close_preview_skin).performClick() // banned: not recorded
        assertEquals(listOf(2L), a.dbHistorySkinsData.all.map { it.skinId })
        assertEquals(listOf("Peach Baker"), list(a, R.id.HistoryNavFragment, 1))
        // The clear-history entry is found among the drawer items by its string resource, and its
        // listener is invoked directly with a null view.
        val clear = StandInSkins.slider(a).itemAdapter.adapterItems
            .first { (it as? PrimaryDrawerItem)?.name?.textRes == R.string.clear_history } as PrimaryDrawerItem
        clear.onDrawerItemClickListener!!.invoke(null, clear, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(emptyList<String>(), list(a, R.id.HistoryNavFragment, 0))
        assertTrue(a.dbHistorySkinsData.isEmpty)
    }
}
