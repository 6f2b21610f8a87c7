/*
 * Declares the Retrofit HTTP calls the app makes to its skins server. Retrofit generates the
 * implementation at runtime, and each suspend function sends one request and converts the response
 * body into its declared return type using the converter the Retrofit instance is built with.
 * Every method except getPart targets the same script, and the act query value picks the server
 * operation. So the act string, not the Kotlin method name, decides what the server does. A
 * non-2xx response makes the suspend call throw Retrofit's HttpException instead of returning a
 * value.
 */
package com.norlavik.worldofskins.data.network

import com.norlavik.worldofskins.data.db.SkinsData
import com.norlavik.worldofskins.data.models.CountSearch
import com.norlavik.worldofskins.data.models.EmojiData
import com.norlavik.worldofskins.data.models.InfoSkins
import com.norlavik.worldofskins.data.models.RandomSkins
import com.norlavik.worldofskins.data.models.ServerResponse
import com.norlavik.worldofskins.data.models.TopSkinsCard
import com.norlavik.worldofskins.data.models.TopSkinsNotification
import com.norlavik.worldofskins.ios.viewmodels.WorkshopViewModel
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {
    /**
     * A path that starts with a slash is resolved against the host root of the base URL, so any
     * path segments in the base URL are dropped.
     */
    @GET("/project/skinsapi.php")
    suspend fun getRandomSkins(
        @Query("act") act: String,
        @Query("type") database: String,
        @Query("limit") limit: String
    ): List<RandomSkins>

    /**
     * The wire key comes from the annotation string, not the parameter name: getSkins(a, t, "10")
     * sends items=10, even though the Kotlin parameter is called limit.
     */
    @GET("/project/skinsapi.php")
    suspend fun getSkins(
        @Query("act") act: String,
        @Query("type") type: String,
        @Query("items") limit: String
    ): List<SkinsData>

    @GET("/project/skinsapi.php")
    suspend fun getSkinData(
        @Query("act") act: String,
        @Query("id") id: String,
        @Query("type") database: String
    ): InfoSkins

    @GET("/project/skinsapi.php")
    suspend fun setSkinData(
        @Query("act") act: String,
        @Query("id") id: String,
        @Query("type") database: String
    ): ServerResponse

    @GET("/project/skinsapi.php")
    suspend fun deleteOwnSkin(
        @Query("act") act: String,
        @Query("id") id: String,
        @Query("type") database: String
    ): ServerResponse

    /**
     * Unlike the other calls, type is an Int here and is sent as its decimal text. Retrofit
     * percent-encodes message, so free text with spaces or symbols survives the query string.
     */
    @GET("/project/skinsapi.php")
    suspend fun doReport(
        @Query("act") act: String,
        @Query("id") id: String,
        @Query("type") database: Int,
        @Query("message") message: String,
        @Query("status") status: String
    ): ServerResponse

    /**
     * Only the two file parts go in the multipart body. Author, msg, hash and mark still travel in
     * the URL query string rather than as form fields.
     */
    @POST("/project/skinsapi.php")
    @Multipart
    suspend fun uploadSkin(
        @Query("act") act: String,
        @Query("type") db: String,
        @Part source: MultipartBody.Part,
        @Part preview: MultipartBody.Part,
        @Query("author") author: String,
        @Query("msg") desc: String,
        @Query("hash") hash: String,
        @Query("mark") mark: String
    ): ServerResponse

    @GET("/project/skinsapi.php")
    suspend fun updateData(
        @Query("act") act: String,
        @Query("id") id: String,
        @Query("type") database: String,
        @Query("author") author: String,
        @Query("msg") desc: String
    ): ServerResponse

    @GET("/project/skinsapi.php")
    suspend fun getCountSkins(
        @Query("act") act: String,
        @Query("database") database: String
    ): ServerResponse

    /**
     * The type argument is sent under the folder key, and the limit argument under the skinid key.
     */
    @GET("/project/skinsapi.php")
    suspend fun getPackReady(
        @Query("act") act: String,
        @Query("folder") type: String,
        @Query("skinid") limit: String
    ): ServerResponse

    @GET("/project/skinsapi.php")
    suspend fun querySearchNew(
        @Query("act") act: String,
        @Query("query") query: String,
        @Query("type") type: String
    ): List<SkinsData>

    /**
     * Both limit and offset go out as decimal text, e.g. limit=20&offset=40.
     */
    @GET("/project/skinsapi.php")
    suspend fun querySearch(
        @Query("act") act: String,
        @Query("query") query: String,
        @Query("type") type: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): List<SkinsData>

    /**
     * The search text is passed through the parameter named database and sent under the query key.
     */
    @GET("/project/skinsapi.php")
    suspend fun getCountSearch(
        @Query("act") act: String,
        @Query("query") database: String,
        @Query("type") type: String
    ): CountSearch

    @GET("/project/skinsapi.php")
    suspend fun getTopSkins(
        @Query("act") act: String,
        @Query("type") type: String,
        @Query("limit") limit: Int
    ): List<SkinsData>

    @GET("/project/skinsapi.php")
    suspend fun getTopSkinsByDay(
        @Query("act") act: String,
        @Query("type") type: String,
        @Query("limit") limit: Int,
        @Query("days") days: Int
    ): List<TopSkinsCard>

    @GET("/project/skinsapi.php")
    suspend fun getTopSkinsForNotification(
        @Query("act") act: String
    ): List<TopSkinsNotification>

    @GET("/project/skinsapi.php")
    suspend fun getEmojiData(
        @Query("act") act: String,
        @Query("skinid") id: String
    ): List<EmojiData>

    @GET("/project/skinsapi.php")
    suspend fun emojiMinus(
        @Query("act") act: String,
        @Query("skinid") id: String,
        @Query("emoji") emoji: String
    ): ServerResponse

    @GET("/project/skinsapi.php")
    suspend fun emojiPlus(
        @Query("act") act: String,
        @Query("skinid") id: String,
        @Query("emoji") emoji: String
    ): ServerResponse

    @GET("/project/skinsapi.php")
    suspend fun emojiChange(
        @Query("act") act: String,
        @Query("skinid") id: String,
        @Query("oldemoji") oldEmoji: String,
        @Query("newemoji") newEmoji: String
    ): ServerResponse

    /**
     * This call uses a different script and sends no act parameter. Its response is decoded into a
     * type nested inside WorkshopViewModel.
     */
    @GET("/project/getpart.php")
    suspend fun getPart(
        @Query("part") part: String,
        @Query("skinid") id: String
    ): WorkshopViewModel.SkinPartResponse
}
