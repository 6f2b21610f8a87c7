package com.norlavik.worldofskins.data.managers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A {@link dagger.internal.Factory} for {@link DateManager}. It allows Dagger to determine how to
 * create instances when needed.
 */
public final class DateManager_Factory implements Factory<DateManager> {
  private final Provider<Context> contextProvider;

  private DateManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DateManager get() {
    // The provider is queried on every get, so each DateManager receives whatever Context the
    // provider yields at that moment.
    return newInstance(contextProvider.get());
  }

  public static DateManager_Factory create(Provider<Context> contextProvider) {
    // Returns a new factory on each call; nothing is cached here.
    return new DateManager_Factory(contextProvider);
  }

  public static DateManager newInstance(Context context) {
    return new DateManager(context);
  }
}
