/*
 * Registers the app's singletons with Hilt. TokenInterceptor feeds the OkHttpClient inside
 * Retrofit, Retrofit creates ApiService, and ApiService goes to MainRepository. The module also
 * supplies Glide, WorkManager and several managers. Every provider is @Singleton in
 * SingletonComponent, so each type is built once per application and shared by all injection
 * sites.
 */
package com.norlavik.worldofskins.data.di

import android.content.Context
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.norlavik.worldofskins.data.managers.AdsManager
import com.norlavik.worldofskins.data.managers.BackgroundManager
import com.norlavik.worldofskins.data.managers.CheckRus
import com.norlavik.worldofskins.data.managers.DateManager
import com.norlavik.worldofskins.data.managers.FastScrollBlock
import com.norlavik.worldofskins.data.managers.MainRepository
import com.norlavik.worldofskins.data.managers.PreferencesRepository
import com.norlavik.worldofskins.data.network.ApiService
import com.norlavik.worldofskins.data.network.TokenInterceptor
import com.norlavik.worldofskins.utils.GoogleMobileAdsConsentManager
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Singleton
    @Provides
    fun provideRetrofitClient(tokenInterceptor: TokenInterceptor) : Retrofit {
        // Every request passes through TokenInterceptor first. Connection failures are retried,
        // connect and read each time out after 15 seconds, and the write timeout keeps OkHttp's
        // default.
        val client = OkHttpClient.Builder()
            .addInterceptor(tokenInterceptor)
            .retryOnConnectionFailure(true)
            .readTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .build()

        // Gson uses default settings, so @Expose annotations are ignored while @SerializedName
        // still maps fields. Retrofit requires the base URL to end with a slash.
        return Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(
            GsonBuilder().create()))
            .baseUrl("https://api.backend.example/")
            .client(client)
            .build()
    }

    @Singleton
    @Provides
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    @Singleton
    @Provides
    fun provideMainRepository(apiService: ApiService, preferencesRepository: PreferencesRepository): MainRepository {
        return MainRepository(apiService, preferencesRepository)
    }

    @Singleton
    @Provides
    fun provideGoogleMobileAdsConsentManager(@ApplicationContext context: Context): GoogleMobileAdsConsentManager {
        return GoogleMobileAdsConsentManager(context)
    }

    @Singleton
    @Provides
    fun provideDateManagerInstance(@ApplicationContext context: Context): DateManager {
        return DateManager(context)
    }

    @Singleton
    @Provides
    fun provideAdsManagerInstance(): AdsManager {
        return AdsManager()
    }

    @Singleton
    @Provides
    fun provideFastScrollBlock(): FastScrollBlock {
        return FastScrollBlock()
    }

    @Singleton
    @Provides
    fun provideCheckRus(): CheckRus {
        return CheckRus()
    }

    /**
     * WorkManager arrives as dagger.Lazy, so getWorkManagerInstance runs when BackgroundManager
     * first calls get() on it, not when BackgroundManager is built.
     */
    @Singleton
    @Provides
    fun provideBackgroundManagerInstance(
        @ApplicationContext context: Context,
        preferencesRepository: PreferencesRepository,
        workManager: dagger.Lazy<WorkManager>,
        glide:RequestManager
    ): BackgroundManager {
        return BackgroundManager(context, preferencesRepository, workManager, glide)
    }

    @Singleton
    @Provides
    fun provideGlideInstance(@ApplicationContext context: Context): RequestManager {
        return Glide.with(context)
    }

    @Singleton
    @Provides
    fun getWorkManagerInstance(@ApplicationContext context: Context): WorkManager {
        return WorkManager.getInstance(context)
    }

    @Singleton
    @Provides
    fun provideTokenInterceptor(preferencesRepository: PreferencesRepository): TokenInterceptor {
        return TokenInterceptor(preferencesRepository)
    }
}
