/*
 * Hilt_WorkshopActivity.inject casts the component to this type and calls it once per activity.
 */
package com.norlavik.worldofskins.ui.workshop;

/**
 * The component uses this to set WorkshopActivity's injected fields on an instance that already
 * exists.
 */
public interface WorkshopActivity_GeneratedInjector {
  void injectWorkshopActivity(WorkshopActivity workshopActivity);
}
