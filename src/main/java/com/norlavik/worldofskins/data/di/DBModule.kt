/*
 * Opens a single ObjectBox store for the app. As singletons, it exposes a Box for each of five
 * entity types and an ObjectBoxLiveData for four of them. Because all of them share one BoxStore,
 * a write through any injected Box reaches every LiveData over the same entity.
 */
package com.norlavik.worldofskins.data.di

import android.content.Context
import com.norlavik.worldofskins.data.db.HistorySkinsData
import com.norlavik.worldofskins.data.db.MyObjectBox
import com.norlavik.worldofskins.data.db.MySkinsUploadedData
import com.norlavik.worldofskins.data.db.SkinsData
import com.norlavik.worldofskins.data.db.TopSkins
import com.norlavik.worldofskins.data.db.UserData
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.android.ObjectBoxLiveData
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DBModule {

    @Singleton
    @Provides
    fun provideObjectBoxInstance(@ApplicationContext context: Context): BoxStore {
        // androidContext points ObjectBox at the app's private files for its database, and
        // @Singleton keeps one open store per process.
        return MyObjectBox.builder()
            .androidContext(context)
            .build()
    }

    @Singleton
    @Provides
    fun provideUserDataDbInstance(boxStore: BoxStore): Box<UserData> {
        // Each Box is fetched once from the shared store and then injected wherever Box<UserData>
        // is requested.
        return boxStore.boxFor(UserData::class.java)
    }

    @Singleton
    @Provides
    fun provideTopSkinsDbInstance(boxStore: BoxStore): Box<TopSkins> {
        return boxStore.boxFor(TopSkins::class.java)
    }

    @Singleton
    @Provides
    fun provideTopSkinsLiveDataInstance(topSkinsBox: Box<TopSkins>): ObjectBoxLiveData<TopSkins> {
        // A query with no conditions matches every TopSkins row. While the LiveData is observed,
        // ObjectBoxLiveData re-runs the query and emits the whole list after each change to the
        // box.
        return ObjectBoxLiveData(topSkinsBox.query().build())
    }

    @Singleton
    @Provides
    fun provideHistoryDataDbInstance(boxStore: BoxStore): Box<HistorySkinsData> {
        return boxStore.boxFor(HistorySkinsData::class.java)
    }

    @Singleton
    @Provides
    fun provideHistoryDataLiveDataInstance(historyDataBox: Box<HistorySkinsData>): ObjectBoxLiveData<HistorySkinsData> {
        return ObjectBoxLiveData(historyDataBox.query().build())
    }

    @Singleton
    @Provides
    fun provideMySkinsUploadedDataDbInstance(boxStore: BoxStore): Box<MySkinsUploadedData> {
        return boxStore.boxFor(MySkinsUploadedData::class.java)
    }

    @Singleton
    @Provides
    fun provideMySkinsUploadedDataLiveDataInstance(mySkinsUploadedDataBox: Box<MySkinsUploadedData>): ObjectBoxLiveData<MySkinsUploadedData> {
        return ObjectBoxLiveData(mySkinsUploadedDataBox.query().build())
    }

    @Singleton
    @Provides
    fun provideUserDataLiveDataInstance(userDataBox: Box<UserData>): ObjectBoxLiveData<UserData> {
        return ObjectBoxLiveData(userDataBox.query().build())
    }

    @Singleton
    @Provides
    fun provideTopDbInstance(boxStore: BoxStore): Box<SkinsData> {
        return boxStore.boxFor(SkinsData::class.java)
    }
}
