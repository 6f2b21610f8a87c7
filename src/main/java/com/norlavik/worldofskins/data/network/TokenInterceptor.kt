/*
 * Adds the saved API key as an Authorization header to every request passing through the OkHttp
 * client this interceptor is installed in.
 */
package com.norlavik.worldofskins.data.network

import com.norlavik.worldofskins.data.managers.PreferencesRepository
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class TokenInterceptor @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so any Authorization header already on the request stays alongside
        // this one.
        val request = chain.request().newBuilder()
            .addHeader("Authorization", preferencesRepository.getSavedApiKey())
            .build()
        return chain.proceed(request)
    }
}
