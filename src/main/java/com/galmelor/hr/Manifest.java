/*
 * Empty permission holder; within this package, its name shadows android.Manifest.
 */
package com.galmelor.hr;

public final class Manifest {
  public static final class permission {
  }
}
