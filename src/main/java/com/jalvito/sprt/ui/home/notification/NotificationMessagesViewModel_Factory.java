/*
 * Creates NotificationMessagesViewModel objects, which take no dependencies. Because the factory
 * holds no state, create always returns the one static INSTANCE. get, provideInstance and
 * newNotificationMessagesViewModel each build a new view model.
 */
package com.jalvito.sprt.ui.home.notification;

import dagger.internal.Factory;

public final class NotificationMessagesViewModel_Factory implements Factory<NotificationMessagesViewModel> {
  private static final NotificationMessagesViewModel_Factory INSTANCE = new NotificationMessagesViewModel_Factory();

  @Override
  public NotificationMessagesViewModel get() {
    return provideInstance();
  }

  public static NotificationMessagesViewModel provideInstance() {
    return new NotificationMessagesViewModel();
  }

  public static NotificationMessagesViewModel_Factory create() {
    return INSTANCE;
  }

  public static NotificationMessagesViewModel newNotificationMessagesViewModel() {
    return new NotificationMessagesViewModel();
  }
}
