/*
 * Supplies BranchManager through its no-argument constructor; create hands out one shared factory,
 * while get, provideInstance and newBranchManager each build a new BranchManager.
 */
package com.jalvito.sprt.service.branch;

import dagger.internal.Factory;

public final class BranchManager_Factory implements Factory<BranchManager> {
  private static final BranchManager_Factory INSTANCE = new BranchManager_Factory();

  @Override
  public BranchManager get() {
    return provideInstance();
  }

  public static BranchManager provideInstance() {
    return new BranchManager();
  }

  public static BranchManager_Factory create() {
    return INSTANCE;
  }

  public static BranchManager newBranchManager() {
    return new BranchManager();
  }
}
