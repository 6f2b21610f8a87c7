/*
 * Declares the one entry point that injects a RateDialog's fields.
 */
package com.norlavik.worldofskins.ui.fragments;

public interface RateDialog_GeneratedInjector {
  void injectRateDialog(RateDialog rateDialog);
}
