package com.norlavik.worldofskins

import android.graphics.Bitmap
import com.norlavik.worldofskins.data.di.AppModule
import com.norlavik.worldofskins.data.managers.MainRepository
import com.norlavik.worldofskins.data.managers.PreferencesRepository
import com.norlavik.worldofskins.data.network.TokenInterceptor
import com.norlavik.worldofskins.data.viewmodels.UploadSkinViewModel
import com.norlavik.worldofskins.data.viewmodels.UploadSkinViewModel.SkinStatus.ERROR_ALREADY_UPLOAD
import com.norlavik.worldofskins.data.viewmodels.UploadSkinViewModel.SkinStatus.ERROR_PARTS
import com.norlavik.worldofskins.data.viewmodels.UploadSkinViewModel.SkinStatus.FINISH_UPLOAD
import com.norlavik.worldofskins.data.viewmodels.UploadSkinViewModel.SkinStatus.READY_TO_UPLOAD
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UploadChecksTest {
    /**
     * One preferences object per test instance feeds both the token interceptor and the
     * repository.
     */
    private val prefs = PreferencesRepository(RuntimeEnvironment.getApplication())

    private fun check(skin: Bitmap, expected: UploadSkinViewModel.SkinStatus) =
        UploadSkinViewModel(prefs, MainRepository(AppModule.provideApiService(AppModule.provideRetrofitClient(TokenInterceptor(prefs))), prefs)).apply {
            setSourceSkin(skin)
            StandIn.until { statusSkin.value == expected && (expected == ERROR_PARTS || shaSkin != "") }
            // One more second of clock makes sure the status stays at the expected value instead
            // of only passing through it.
            StandIn.idle(1)
            assertEquals(expected, statusSkin.value)
        }

    /** A slim skin with every face painted, told apart from others by its top-left pixel. */
    private fun slimSkin(mark: Int) = frontSkin(3).fill(32, 52, 4, 12, GRAY).fill(39, 52, 7, 12, GRAY).fill(0, 0, 1, 1, mark)

    @Test
    fun slimSkinPassesAndATransparentFrontPixelIsRefused() {
        // The returned view model's typeSkin must be true for this slim skin.
        assertTrue(check(slimSkin(RED), READY_TO_UPLOAD).typeSkin)
        // Clearing a single pixel at either spot to 0, fully transparent, makes the check end in
        // ERROR_PARTS.
        check(slimSkin(RED).fill(27, 31, 1, 1, 0), ERROR_PARTS)
        check(slimSkin(RED).fill(36, 63, 1, 1, 0), ERROR_PARTS)
    }

    @Test
    fun theSamePixelsAreKnownAfterAnUpload() {
        StandIn.start()
        // Alpha is forced to 0xFF and the colour is random, so each run's pixels differ from
        // earlier runs'.
        val mark = 0xFF000000.toInt() or UUID.randomUUID().hashCode()
        val vm = check(slimSkin(mark), READY_TO_UPLOAD)
        // A second view model given identical pixels produces the same hash.
        assertEquals(vm.shaSkin, check(slimSkin(mark), READY_TO_UPLOAD).shaSkin)
        // One extra red pixel in the corner changes the hash.
        assertNotEquals(vm.shaSkin, check(slimSkin(mark).fill(63, 63, 1, 1, RED), READY_TO_UPLOAD).shaSkin)
        vm.uploadSkin("tunits", "", "tunits_" + UUID.randomUUID(), vm.shaSkin)
        StandIn.until { vm.statusSkin.value == FINISH_UPLOAD }
        // A fresh check on the same pixels now ends in ERROR_ALREADY_UPLOAD.
        check(slimSkin(mark), ERROR_ALREADY_UPLOAD)
    }
}
