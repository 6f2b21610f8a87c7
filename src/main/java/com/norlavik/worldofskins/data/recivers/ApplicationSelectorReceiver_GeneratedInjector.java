/*
 * Declares one method that takes an ApplicationSelectorReceiver instance to inject.
 */
package com.norlavik.worldofskins.data.recivers;

public interface ApplicationSelectorReceiver_GeneratedInjector {
  void injectApplicationSelectorReceiver(ApplicationSelectorReceiver applicationSelectorReceiver);
}
