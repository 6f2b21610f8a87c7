package com.norlavik.worldofskins.data.managers;

import dagger.internal.Factory;

/**
 * A {@link dagger.internal.Factory} for {@link FastScrollBlock}. It allows Dagger to determine how
 * to create instances when needed.
 */
public final class FastScrollBlock_Factory implements Factory<FastScrollBlock> {
  @Override
  public FastScrollBlock get() {
    // One shared factory from the holder class, but every get constructs a new FastScrollBlock.
    return newInstance();
  }

  public static FastScrollBlock_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FastScrollBlock newInstance() {
    return new FastScrollBlock();
  }

  private static final class InstanceHolder {
    static final FastScrollBlock_Factory INSTANCE = new FastScrollBlock_Factory();
  }
}
