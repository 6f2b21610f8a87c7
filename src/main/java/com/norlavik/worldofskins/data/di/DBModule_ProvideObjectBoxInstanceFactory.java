/*
 * Supplies the ObjectBox BoxStore to Dagger. create builds the factory, and get passes a Context
 * from its provider to DBModule.INSTANCE.provideObjectBoxInstance.
 */
package com.norlavik.worldofskins.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.objectbox.BoxStore;

public final class DBModule_ProvideObjectBoxInstanceFactory implements Factory<BoxStore> {
  private final Provider<Context> contextProvider;

  private DBModule_ProvideObjectBoxInstanceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BoxStore get() {
    // This method keeps nothing between calls: each call reads the Context provider and asks the
    // module again.
    return provideObjectBoxInstance(contextProvider.get());
  }

  public static DBModule_ProvideObjectBoxInstanceFactory create(
      Provider<Context> contextProvider) {
    return new DBModule_ProvideObjectBoxInstanceFactory(contextProvider);
  }

  public static BoxStore provideObjectBoxInstance(Context context) {
    return Preconditions.checkNotNullFromProvides(DBModule.INSTANCE.provideObjectBoxInstance(context));
  }
}
