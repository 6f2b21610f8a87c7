package com.norlavik.worldofskins.data.managers;

import dagger.internal.Factory;

/**
 * A {@link dagger.internal.Factory} for {@link AdsManager}. It allows Dagger to determine how to
 * create instances when needed.
 */
public final class AdsManager_Factory implements Factory<AdsManager> {
  @Override
  public AdsManager get() {
    return newInstance();
  }

  /**
   * One factory instance is shared through the lazy holder class, but get and newInstance still
   * build a new AdsManager on every call.
   */
  public static AdsManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdsManager newInstance() {
    return new AdsManager();
  }

  private static final class InstanceHolder {
    static final AdsManager_Factory INSTANCE = new AdsManager_Factory();
  }
}
