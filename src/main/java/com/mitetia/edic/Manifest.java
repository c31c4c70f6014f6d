package com.mitetia.edic;

public final class Manifest {
  public static final class permission {
    /**
     * Full permission name, scoped under this app's package, com.mitetia.edic.
     */
    public static final String C2D_MESSAGE="com.mitetia.edic.permission.C2D_MESSAGE";
  }
}
