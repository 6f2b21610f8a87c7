package com.norlavik.worldofskins

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.norlavik.worldofskins.ui.activities.MainActivity
import com.norlavik.worldofskins.ui.fragments.BaseFragmentContainer
import com.norlavik.worldofskins.ui.fragments.SkinFragment
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals

/** Skins made on the stand-in server for these tests, its API, and the app's skin card and lists. */
internal object StandInSkins {
    /**
     * q is appended unescaped after act=, so callers pass extra parameters already joined with &;
     * setting doOutput makes HttpURLConnection send the body as a POST.
     */
    fun api(q: String, body: ByteArray? = null): String {
        val c = URL("https://api.backend.example/project/skinsapi.php?act=$q").openConnection() as HttpURLConnection
        if (body != null) {
            c.doOutput = true
            // The boundary b0 must match the --b0 delimiters that upload writes into the body.
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0")
            c.outputStream.write(body)
        }
        return c.inputStream.reader().readText()
    }

    /**
     * Finds the first "key": followed by an optional quote and digits, so {"id":"17"} and
     * {"id":17} both give 17; the result is null when the key is absent.
     */
    fun num(json: String, key: String) = Regex("\"$key\":\"?(\\d+)").find(json)?.groupValues?.get(1)?.toLong()

    /**
     * Ids uploaded through upload, kept until deleteMade; this list is shared by every caller
     * because StandInSkins is an object.
     */
    private val made = mutableListOf<Long>()

    fun deleteMade() {
        // Sends one delete per recorded id and then empties the list, so a second call sends
        // nothing.
        made.forEach { api("delete_own_skin&id=$it") }
        made.clear()
    }

    /** Uploads a skin of random pixels under a fresh name (also its mark); returns name and id. */
    fun upload(hash: String = "tcard_tcard"): Pair<String, Long> {
        // A t followed by 8 UUID characters gives a name such as t1a2b3c4d; it is sent as both
        // author and mark, then searched for to find the new id.
        val name = "t" + UUID.randomUUID().toString().take(8)
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB)
        // Each pixel gets a random RGB value with alpha forced to 0xff, so the picture is opaque
        // and differs between uploads.
        for (x in 0 until 64) for (y in 0 until 64) img.setRGB(x, y, (Math.random() * 0xffffff).toInt() or (0xff shl 24))
        val png = ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        val body = ByteArrayOutputStream()
        // The same PNG goes into both the Source and the Preview parts, each framed by --b0 and
        // CRLF; the --b0-- line closes the body.
        for (p in listOf("Source", "Preview"))
            body.write("--b0\r\nContent-Disposition: form-data; name=\"$p\"; filename=\"s.png\"\r\n\r\n".toByteArray() + png + "\r\n".toByteArray())
        body.write("--b0--\r\n".toByteArray())
        assertEquals("{\"response\":\"200\"}", api("upload_new_skin_extra&author=$name&msg=m&hash=$hash&mark=$name", body.toByteArray()))
        // Takes the first id in the search results; !! fails the test when none comes back.
        return name to num(api("search_skins_new_2&query=$name"), "id")!!.also { made += it }
    }

    /** Opens the skin card as the lists do; waits until its picture (or banned label) has arrived. */
    fun open(a: MainActivity, id: Long): SkinFragment = SkinFragment.newInstance(id, -1, "x", false, "null").also {
        a.supportFragmentManager.beginTransaction().add(it, "skin_preview").commitAllowingStateLoss()
        // The progress bar turning GONE is taken as the end of loading; until fails after its
        // limit if the bar never hides.
        StandIn.until { it.view?.findViewById<View>(R.id.progressBar)?.visibility == View.GONE }
    }

    /**
     * !! turns a missing view into an exception at the lookup itself, not later at the cast.
     */
    fun View.v(id: Int): View = findViewById<View>(id)!!
    fun View.text(id: Int) = (v(id) as TextView).text.toString()
    fun Fragment.v(id: Int) = requireView().v(id)
    fun Fragment.text(id: Int) = requireView().text(id)
    fun slider(a: MainActivity) = a.findViewById<MaterialDrawerSliderView>(R.id.slider)!!

    /** Picks a drawer destination and returns its list once it shows the given number of cards; their names. */
    fun list(a: MainActivity, dest: Int, count: Int): List<String> {
        // The destination id doubles as the drawer item identifier, and true fires the selection
        // listener as a tap would.
        slider(a).setSelection(dest.toLong(), true)
        val host = a.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Read again on every call because navigation replaces the primary fragment; as? gives
        // null while another kind of screen is primary.
        val f = { host.childFragmentManager.primaryNavigationFragment as? BaseFragmentContainer }
        // All three conditions must hold at once, because a resumed screen alone does not mean its
        // cards have arrived.
        StandIn.until { host.navController.currentDestination?.id == dest && f()?.isResumed == true && f()!!.skinsAdapter.itemCount == count }
        // One more second of clock lets the RecyclerView lay out rows before their view holders
        // are read.
        StandIn.idle(1)
        return (0 until count).map {
            // Every position below count must be laid out; a position with no holder returns null
            // and !! fails.
            f()!!.fragmentBinding.rvSkinList.findViewHolderForAdapterPosition(it)!!.itemView.text(R.id.skinName)
        }
    }
}
