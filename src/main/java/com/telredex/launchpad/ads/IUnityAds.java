/*
 * Interface for ads, so the game calls show, canShow and setZone without a concrete type.
 */
package com.telredex.launchpad.ads;

public interface IUnityAds {
  void show();

  boolean canShow();

  boolean setZone(String zone);

}
