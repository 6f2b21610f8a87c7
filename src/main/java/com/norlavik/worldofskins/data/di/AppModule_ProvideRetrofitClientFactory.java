/*
 * Dagger factory that builds the Retrofit client by passing a TokenInterceptor from its provider
 * to AppModule.provideRetrofitClient.
 */
package com.norlavik.worldofskins.data.di;

import com.norlavik.worldofskins.data.network.TokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitClientFactory implements Factory<Retrofit> {
  private final Provider<TokenInterceptor> tokenInterceptorProvider;

  private AppModule_ProvideRetrofitClientFactory(
      Provider<TokenInterceptor> tokenInterceptorProvider) {
    this.tokenInterceptorProvider = tokenInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // The interceptor is resolved on each call, so building a client first builds or fetches its
    // interceptor.
    return provideRetrofitClient(tokenInterceptorProvider.get());
  }

  public static AppModule_ProvideRetrofitClientFactory create(
      Provider<TokenInterceptor> tokenInterceptorProvider) {
    return new AppModule_ProvideRetrofitClientFactory(tokenInterceptorProvider);
  }

  public static Retrofit provideRetrofitClient(TokenInterceptor tokenInterceptor) {
    // A null client from the module raises an exception here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofitClient(tokenInterceptor));
  }
}
