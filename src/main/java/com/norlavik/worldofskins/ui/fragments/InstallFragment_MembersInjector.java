/*
 * Sets the checkRus field on an InstallFragment that already exists, taking the value from a
 * Provider kept since create. Each injectMembers call fetches one CheckRus and hands it to the
 * static injectCheckRus, which other code can also call directly.
 */
package com.norlavik.worldofskins.ui.fragments;

import com.norlavik.worldofskins.data.managers.CheckRus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InstallFragment_MembersInjector implements MembersInjector<InstallFragment> {
  private final Provider<CheckRus> checkRusProvider;

  private InstallFragment_MembersInjector(Provider<CheckRus> checkRusProvider) {
    this.checkRusProvider = checkRusProvider;
  }

  @Override
  public void injectMembers(InstallFragment instance) {
    // Calls get on every injection, so whether fragments share one CheckRus depends on how the
    // provider is scoped.
    injectCheckRus(instance, checkRusProvider.get());
  }

  public static MembersInjector<InstallFragment> create(Provider<CheckRus> checkRusProvider) {
    return new InstallFragment_MembersInjector(checkRusProvider);
  }

  @InjectedFieldSignature("com.norlavik.worldofskins.ui.fragments.InstallFragment.checkRus")
  public static void injectCheckRus(InstallFragment instance, CheckRus checkRus) {
    instance.checkRus = checkRus;
  }
}
