package com.jalvito.sprt;

/**
 * Ids of the data-binding variables and @Bindable properties, as the committed Binding classes and the BR table of
 * DataBinderMapperImpl number them.
 */
public class BR {
    public static final int _all = 0;
    public static final int lastName = 1;
    public static final int gender = 2;
    public static final int foreground = 3;
    public static final int membership = 4;
    public static final int error = 5;
    public static final int editSportsClickListener = 6;
    public static final int quote = 7;
    public static final int isAllSportsSelected = 8;
    public static final int state = 9;
    public static final int placeholder = 10;
    public static final int events = 11;
    public static final int profilePictureUrl = 12;
    public static final int address = 13;
    public static final int sports = 14;
    public static final int followStatus = 15;
    public static final int pictureUrl = 16;
    public static final int profile = 17;
    public static final int fullName = 18;
    public static final int active = 19;
    public static final int dateOfBirth = 20;
    public static final int badges = 21;
    public static final int firstName = 22;
    public static final int followers = 23;
    public static final int followings = 24;
    public static final int background = 25;
    public static final int name = 26;
    public static final int locations = 27;
    public static final int sport = 28;
    public static final int backgroundPictureUrls = 29;
}
