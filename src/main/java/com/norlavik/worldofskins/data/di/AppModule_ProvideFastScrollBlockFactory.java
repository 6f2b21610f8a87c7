/*
 * Dagger factory that supplies FastScrollBlock from AppModule, with no dependencies.
 */
package com.norlavik.worldofskins.data.di;

import com.norlavik.worldofskins.data.managers.FastScrollBlock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFastScrollBlockFactory implements Factory<FastScrollBlock> {
  @Override
  public FastScrollBlock get() {
    return provideFastScrollBlock();
  }

  public static AppModule_ProvideFastScrollBlockFactory create() {
    // Hands out the one holder-created instance; the factory has no fields, so one instance serves
    // all callers.
    return InstanceHolder.INSTANCE;
  }

  public static FastScrollBlock provideFastScrollBlock() {
    // Each call goes to the module again and throws if it returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFastScrollBlock());
  }

  private static final class InstanceHolder {
    static final AppModule_ProvideFastScrollBlockFactory INSTANCE = new AppModule_ProvideFastScrollBlockFactory();
  }
}
