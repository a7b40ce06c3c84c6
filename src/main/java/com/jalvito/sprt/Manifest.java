/*
 * Holds one permission name string in a nested permission class.
 */
package com.jalvito.sprt;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.jalvito.sprt.permission.C2D_MESSAGE";
  }
}
