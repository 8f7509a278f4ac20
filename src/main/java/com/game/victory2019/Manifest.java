/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.game.victory2019;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE="com.game.victory2019.permission.C2D_MESSAGE";
  }
}
