/*
 * Declares the one entry point that injects an OpenTopSkinDialog's fields.
 */
package com.norlavik.worldofskins.ui.fragments;

public interface OpenTopSkinDialog_GeneratedInjector {
  void injectOpenTopSkinDialog(OpenTopSkinDialog openTopSkinDialog);
}
