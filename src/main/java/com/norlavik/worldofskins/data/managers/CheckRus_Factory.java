package com.norlavik.worldofskins.data.managers;

import dagger.internal.Factory;

/**
 * A {@link dagger.internal.Factory} for {@link CheckRus}. It allows Dagger to determine how to
 * create instances when needed.
 */
public final class CheckRus_Factory implements Factory<CheckRus> {
  @Override
  public CheckRus get() {
    return newInstance();
  }

  /**
   * The factory is a single lazily created instance, yet each get still returns a new CheckRus.
   */
  public static CheckRus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CheckRus newInstance() {
    return new CheckRus();
  }

  private static final class InstanceHolder {
    static final CheckRus_Factory INSTANCE = new CheckRus_Factory();
  }
}
