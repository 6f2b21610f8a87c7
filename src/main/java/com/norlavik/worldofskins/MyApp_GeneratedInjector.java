/*
 * The singleton component implements it, and Hilt_MyApp calls injectMyApp through a cast.
 */
package com.norlavik.worldofskins;

/**
 * The singleton component uses this to set MyApp's injected fields once the application exists.
 */
public interface MyApp_GeneratedInjector {
  void injectMyApp(MyApp myApp);
}
