/*
 * Dagger factory that supplies CheckRus from AppModule, with no dependencies.
 */
package com.norlavik.worldofskins.data.di;

import com.norlavik.worldofskins.data.managers.CheckRus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCheckRusFactory implements Factory<CheckRus> {
  @Override
  public CheckRus get() {
    return provideCheckRus();
  }

  public static AppModule_ProvideCheckRusFactory create() {
    // One stateless factory instance is shared, created lazily by the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static CheckRus provideCheckRus() {
    // Throws if AppModule returns null rather than passing it on.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCheckRus());
  }

  private static final class InstanceHolder {
    static final AppModule_ProvideCheckRusFactory INSTANCE = new AppModule_ProvideCheckRusFactory();
  }
}
