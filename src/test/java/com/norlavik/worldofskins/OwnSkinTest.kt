/*
 * Covers actions on a skin's preview card: reporting it and, for a skin this device uploaded,
 * renaming and deleting it. dialog presses a card button, then waits until the child dialog
 * fragment with the given tag has a view and returns it. Server effects are checked through the
 * reports.tsv file under StandIn.ROOT and through the get_new JSON. The @After hook calls
 * StandInSkins.deleteMade after every test.
 */
package com.norlavik.worldofskins

import android.content.DialogInterface
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.norlavik.worldofskins.StandInSkins.api
import com.norlavik.worldofskins.StandInSkins.open
import com.norlavik.worldofskins.StandInSkins.text
import com.norlavik.worldofskins.StandInSkins.v
import com.norlavik.worldofskins.ui.fragments.SkinFragment
import java.io.File
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OwnSkinTest {
    @After
    fun clean() = StandInSkins.deleteMade()

    private fun dialog(f: SkinFragment, button: Int, tag: String): Fragment {
        f.v(button).performClick()
        StandIn.until { f.childFragmentManager.findFragmentByTag(tag)?.view != null }
        return f.childFragmentManager.findFragmentByTag(tag)!!
    }

    @Test
    fun reportNeedsAReasonAndATextThenIsSentOnce() {
        val a = StandIn.launchMain().get()
        val id = StandInSkins.upload().second
        val f = open(a, id)
        val r = dialog(f, R.id.report_skin_button, "reports")
        val store = File(StandIn.ROOT, "stubs/server/target/store/reports.tsv")
        // Lines are tab-separated with the skin id in the second column. Only lines for this
        // test's skin count, and a missing file means nothing was sent.
        fun sent() = (if (store.exists()) store.readLines() else emptyList()).filter { it.split("\t")[1] == "$id" }
        val desc = r.v(R.id.report_card_desc_edit_text) as TextView
        desc.text = "copied"
        // The first attempt has text but no reason; the next has reason 2 selected but empty text.
        // Neither may write a line.
        r.v(R.id.report_send).performClick() // no reason
        (r.v(R.id.report_card_spinner) as Spinner).setSelection(2)
        desc.text = ""
        StandIn.idle(1)
        r.v(R.id.report_send).performClick() // no text
        StandIn.idle(1)
        assertEquals(emptyList<String>(), sent())
        desc.text = "copied"
        r.v(R.id.report_send).performClick()
        // Completion is seen in the "reports" preferences gaining the skin id.
        StandIn.until { a.getSharedPreferences("reports", 0).contains("$id") }
        // With limit 3 the third part is everything after the second tab, so the text column keeps
        // any tabs it contains. It must show reason 2 and the text, written exactly once.
        assertEquals(listOf("0\t2\tcopied"), sent().map { it.split("\t", limit = 3)[2] })
        // After a successful report, pressing the button again must not reopen the dialog.
        f.v(R.id.report_skin_button).performClick()
        StandIn.idle(1)
        assertNull(f.childFragmentManager.findFragmentByTag("reports"))
    }

    @Test
    fun ownerRenamesThenDeletesTheSkin() {
        val a = StandIn.launchMain().get()
        val hash = "tcard" + UUID.randomUUID() + "_tcard"
        val (name, id) = StandInSkins.upload(hash)
        // The upload hash is stored with its name in "uploads" before the card opens, marking this
        // device as owner. The random UUID keeps hashes unique across runs.
        a.getSharedPreferences("uploads", 0).edit().putString(hash, name).commit()
        val f = open(a, id)
        val e = dialog(f, R.id.edit_skin_info, "edit")
        val input = e.v(R.id.change_skin_data_input_name) as TextView
        val toasts = ShadowToast.shownToastCount()
        // A name of two spaces must be refused locally: no new toast appears and the server's
        // author stays unchanged.
        input.text = "  "
        e.v(R.id.change_skin_data_upload_confirm).performClick()
        StandIn.idle(2)
        assertEquals(toasts, ShadowToast.shownToastCount()) // refused before any request
        assertTrue(api("get_new&id=$id").contains("\"author\":\"$name\""))
        input.text = "Renamed"
        e.v(R.id.change_skin_data_upload_confirm).performClick()
        // The card title updates to the new name, and the server record must carry it as author.
        StandIn.until { f.text(R.id.title_preview_name) == "Renamed" }
        assertTrue(api("get_new&id=$id").contains("\"author\":\"Renamed\""))
        dialog(f, R.id.edit_skin_info, "edit").v(R.id.change_skin_delete_skin).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deletion is confirmed through the alert dialog. The wait ends when the get_new response
        // no longer contains an author field.
        StandIn.until { !api("get_new&id=$id").contains("author") }
    }
}
