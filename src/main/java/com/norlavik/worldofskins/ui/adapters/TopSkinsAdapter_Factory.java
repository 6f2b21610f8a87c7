/*
 * Builds TopSkinsAdapter objects whose only dependency is a Glide RequestManager, read from a
 * provider on each get.
 */
package com.norlavik.worldofskins.ui.adapters;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TopSkinsAdapter_Factory implements Factory<TopSkinsAdapter> {
  private final Provider<RequestManager> glideProvider;

  private TopSkinsAdapter_Factory(Provider<RequestManager> glideProvider) {
    this.glideProvider = glideProvider;
  }

  @Override
  public TopSkinsAdapter get() {
    return newInstance(glideProvider.get());
  }

  public static TopSkinsAdapter_Factory create(Provider<RequestManager> glideProvider) {
    return new TopSkinsAdapter_Factory(glideProvider);
  }

  /**
   * Skips the provider entirely, for callers that already hold a RequestManager. Each call makes a
   * new adapter.
   */
  public static TopSkinsAdapter newInstance(RequestManager glide) {
    return new TopSkinsAdapter(glide);
  }
}
