/*
 * Downloads the top community skins for a day offset and replaces that day's rows in the ObjectBox
 * TopSkins box. Input data supplies "days" (default 0) and "limit" (default 16), and every stored
 * row gets nowDate set to that days value.
 */
package com.norlavik.worldofskins.data.jobs

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.norlavik.worldofskins.data.db.TopSkins
import com.norlavik.worldofskins.data.db.TopSkins_
import com.norlavik.worldofskins.data.models.TopSkinsCard
import com.norlavik.worldofskins.data.network.ApiService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.objectbox.Box

@HiltWorker
class GetTopSkins @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val workManager: WorkManager,
    private val dbTopSkins: Box<TopSkins>,
    private val apiService: ApiService,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val queryDate = inputData.getInt("days", 0)
        val limit = inputData.getInt("limit", 16)
        var topSkins: List<TopSkinsCard>?
        try {
            topSkins = apiService.getTopSkinsByDay(
                "get_top_skins_by_day",
                "Community",
                limit,
                queryDate
            )
        } catch (e: Exception) {
            topSkins = null
            e.printStackTrace()
        }
        // Only a response with two or more cards is applied; null, empty or single-card results
        // leave the stored rows untouched. This day's old rows are removed before the new ones are
        // put.
        if (topSkins != null && topSkins.size > 1) {
            dbTopSkins.query().equal(TopSkins_.nowDate, queryDate.toLong())
                .build().remove()
            val dbTopSkinsList = mutableListOf<TopSkins>()
            // The saved list begins with one default TopSkins ahead of the fetched cards, so the
            // box gets one more row than cards returned.
            dbTopSkinsList.add(TopSkins())
            topSkins.forEach { topSkinsCard ->
                dbTopSkinsList.add(
                    TopSkins().apply {
                        skinId = topSkinsCard.skinId.toLong()
                        preview = topSkinsCard.preview
                        nowDate = queryDate.toLong()
                    }
                )
            }
            dbTopSkins.put(dbTopSkinsList)
        }
        return Result.success()
    }

    companion object {
        const val TAG = "job_make_top_skins"
    }
}
