/*
 * Maps Android layout resource ids and view tags to the binding classes that wrap inflated views,
 * for the AndroidX data binding library. A static sparse table turns each layout resource id into
 * a small local index from 1 to 23. The single-view getDataBinder switches on that index, checks
 * that the root view's tag names the same layout, and constructs the matching binding. getLayoutId
 * runs the reverse path from a tag string back to a resource id, and convertBrIdToString turns a
 * numeric binding property id into its name. collectDependencies hands the library one further
 * mapper, and every table is filled once in a static initializer and only read afterwards.
 */
package com.jalvito.sprt;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.databinding.ActivityEventAddBindingImpl;
import com.jalvito.sprt.databinding.ActivityEventAddNameBindingImpl;
import com.jalvito.sprt.databinding.ActivityPrivacyPolicyBindingImpl;
import com.jalvito.sprt.databinding.ActivityProfileEditBindingImpl;
import com.jalvito.sprt.databinding.FragmentEventAddCategoryBindingImpl;
import com.jalvito.sprt.databinding.FragmentEventAddDetailsBindingImpl;
import com.jalvito.sprt.databinding.FragmentEventAddLocationBindingImpl;
import com.jalvito.sprt.databinding.FragmentEventAddRulesBindingImpl;
import com.jalvito.sprt.databinding.FragmentEventAddScheduleBindingImpl;
import com.jalvito.sprt.databinding.FragmentEventEditBindingImpl;
import com.jalvito.sprt.databinding.FragmentOnboardingEventDetailsFillDataBindingImpl;
import com.jalvito.sprt.databinding.FragmentProfileBindingImpl;
import com.jalvito.sprt.databinding.LayoutProfileAvatarBindingImpl;
import com.jalvito.sprt.databinding.LayoutProfileBgPhotoItemBindingImpl;
import com.jalvito.sprt.databinding.LayoutProfileInfoDetailsBindingImpl;
import com.jalvito.sprt.databinding.LayoutProfileInfoTitleBindingImpl;
import com.jalvito.sprt.databinding.ViewBadgeBindingImpl;
import com.jalvito.sprt.databinding.ViewCoverItemAddBindingImpl;
import com.jalvito.sprt.databinding.ViewCoverItemBindingImpl;
import com.jalvito.sprt.databinding.ViewCurrencyItemBindingImpl;
import com.jalvito.sprt.databinding.ViewMembershipItemBindingImpl;
import com.jalvito.sprt.databinding.ViewSportItemAddBindingImpl;
import com.jalvito.sprt.databinding.ViewSportItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every method answers its lookup from static tables and keeps no per-instance state, so separate
 * instances behave identically.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Local indices used only inside this class as switch labels. They start at 1 because
   * SparseIntArray.get returns 0 for an absent key, so 0 is left to mean "layout not handled
   * here". Adding a layout needs four things: a new index, an entry in INTERNAL_LAYOUT_ID_LOOKUP,
   * a switch case, and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYEVENTADD = 1;

  private static final int LAYOUT_ACTIVITYEVENTADDNAME = 2;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 3;

  private static final int LAYOUT_ACTIVITYPROFILEEDIT = 4;

  private static final int LAYOUT_FRAGMENTEVENTADDCATEGORY = 5;

  private static final int LAYOUT_FRAGMENTEVENTADDDETAILS = 6;

  private static final int LAYOUT_FRAGMENTEVENTADDLOCATION = 7;

  private static final int LAYOUT_FRAGMENTEVENTADDRULES = 8;

  private static final int LAYOUT_FRAGMENTEVENTADDSCHEDULE = 9;

  private static final int LAYOUT_FRAGMENTEVENTEDIT = 10;

  private static final int LAYOUT_FRAGMENTONBOARDINGEVENTDETAILSFILLDATA = 11;

  private static final int LAYOUT_FRAGMENTPROFILE = 12;

  private static final int LAYOUT_LAYOUTPROFILEAVATAR = 13;

  private static final int LAYOUT_LAYOUTPROFILEBGPHOTOITEM = 14;

  private static final int LAYOUT_LAYOUTPROFILEINFODETAILS = 15;

  private static final int LAYOUT_LAYOUTPROFILEINFOTITLE = 16;

  private static final int LAYOUT_VIEWBADGE = 17;

  private static final int LAYOUT_VIEWCOVERITEM = 18;

  private static final int LAYOUT_VIEWCOVERITEMADD = 19;

  private static final int LAYOUT_VIEWCURRENCYITEM = 20;

  private static final int LAYOUT_VIEWMEMBERSHIPITEM = 21;

  private static final int LAYOUT_VIEWSPORTITEM = 22;

  private static final int LAYOUT_VIEWSPORTITEMADD = 23;

  /**
   * Keyed by R.layout resource id, which is a large, scattered int, so a sparse array keeps the
   * table compact. The initial capacity of 23 equals the number of entries put below.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(23);

  static {
    // Each put links one layout resource to its local index. A layout missing here makes
    // getDataBinder return null for it, even if a matching case exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.activity_event_add, LAYOUT_ACTIVITYEVENTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.activity_event_add_name, LAYOUT_ACTIVITYEVENTADDNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.activity_profile_edit, LAYOUT_ACTIVITYPROFILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.fragment_event_add_category, LAYOUT_FRAGMENTEVENTADDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.fragment_event_add_details, LAYOUT_FRAGMENTEVENTADDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.fragment_event_add_location, LAYOUT_FRAGMENTEVENTADDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.fragment_event_add_rules, LAYOUT_FRAGMENTEVENTADDRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.fragment_event_add_schedule, LAYOUT_FRAGMENTEVENTADDSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.fragment_event_edit, LAYOUT_FRAGMENTEVENTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.fragment_onboarding_event_details_fill_data, LAYOUT_FRAGMENTONBOARDINGEVENTDETAILSFILLDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.layout_profile_avatar, LAYOUT_LAYOUTPROFILEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.layout_profile_bg_photo_item, LAYOUT_LAYOUTPROFILEBGPHOTOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.layout_profile_info_details, LAYOUT_LAYOUTPROFILEINFODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.layout_profile_info_title, LAYOUT_LAYOUTPROFILEINFOTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.view_badge, LAYOUT_VIEWBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.view_cover_item, LAYOUT_VIEWCOVERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.view_cover_item_add, LAYOUT_VIEWCOVERITEMADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.view_currency_item, LAYOUT_VIEWCURRENCYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.view_membership_item, LAYOUT_VIEWMEMBERSHIPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.view_sport_item, LAYOUT_VIEWSPORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvito.sprt.R.layout.view_sport_item_add, LAYOUT_VIEWSPORTITEMADD);
  }

  /**
   * Returns the binding for a single inflated root view. The layout id is first narrowed to a
   * local index. An unknown layout yields null rather than an error, so the caller can look
   * elsewhere, while a known layout must pass the tag check or throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id never put in the static block gives 0 here, which skips the whole
    // branch and ends at the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose view carries no tag is a hard error, unlike an unknown layout, which
      // only returns null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: the tag must equal "layout/<name>_0" for that layout,
      // otherwise an IllegalArgumentException reports the received tag. Each case returns or
      // throws, so none falls through to the next. Example: R.layout.view_badge maps to 17. A view
      // tagged "layout/view_badge_0" then gets a ViewBadgeBindingImpl, while one tagged
      // "layout/view_sport_item_0" throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEVENTADD: {
          // Calling equals on the literal means a tag that is not a String simply fails the match
          // and reaches the throw below, with no cast needed.
          if ("layout/activity_event_add_0".equals(tag)) {
            return new ActivityEventAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTADDNAME: {
          if ("layout/activity_event_add_name_0".equals(tag)) {
            return new ActivityEventAddNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_add_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
          if ("layout/activity_privacy_policy_0".equals(tag)) {
            return new ActivityPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILEEDIT: {
          if ("layout/activity_profile_edit_0".equals(tag)) {
            return new ActivityProfileEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTADDCATEGORY: {
          if ("layout/fragment_event_add_category_0".equals(tag)) {
            return new FragmentEventAddCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_add_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTADDDETAILS: {
          if ("layout/fragment_event_add_details_0".equals(tag)) {
            return new FragmentEventAddDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_add_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTADDLOCATION: {
          if ("layout/fragment_event_add_location_0".equals(tag)) {
            return new FragmentEventAddLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_add_location is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTADDRULES: {
          if ("layout/fragment_event_add_rules_0".equals(tag)) {
            return new FragmentEventAddRulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_add_rules is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTADDSCHEDULE: {
          if ("layout/fragment_event_add_schedule_0".equals(tag)) {
            return new FragmentEventAddScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_add_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTEDIT: {
          if ("layout/fragment_event_edit_0".equals(tag)) {
            return new FragmentEventEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGEVENTDETAILSFILLDATA: {
          if ("layout/fragment_onboarding_event_details_fill_data_0".equals(tag)) {
            return new FragmentOnboardingEventDetailsFillDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_event_details_fill_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILEAVATAR: {
          if ("layout/layout_profile_avatar_0".equals(tag)) {
            return new LayoutProfileAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILEBGPHOTOITEM: {
          if ("layout/layout_profile_bg_photo_item_0".equals(tag)) {
            return new LayoutProfileBgPhotoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_bg_photo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILEINFODETAILS: {
          if ("layout/layout_profile_info_details_0".equals(tag)) {
            return new LayoutProfileInfoDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_info_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILEINFOTITLE: {
          if ("layout/layout_profile_info_title_0".equals(tag)) {
            return new LayoutProfileInfoTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_info_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBADGE: {
          if ("layout/view_badge_0".equals(tag)) {
            return new ViewBadgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_badge is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOVERITEM: {
          if ("layout/view_cover_item_0".equals(tag)) {
            return new ViewCoverItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_cover_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOVERITEMADD: {
          if ("layout/view_cover_item_add_0".equals(tag)) {
            return new ViewCoverItemAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_cover_item_add is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCURRENCYITEM: {
          if ("layout/view_currency_item_0".equals(tag)) {
            return new ViewCurrencyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_currency_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMEMBERSHIPITEM: {
          if ("layout/view_membership_item_0".equals(tag)) {
            return new ViewMembershipItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_membership_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSPORTITEM: {
          if ("layout/view_sport_item_0".equals(tag)) {
            return new ViewSportItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sport_item is invalid. Received: " + tag);
        }
        // Last case. A new layout needs its own case here, with a tag literal that matches its key
        // in InnerLayoutIdLookup so that getLayoutId and this method agree.
        case  LAYOUT_VIEWSPORTITEMADD: {
          if ("layout/view_sport_item_add_0".equals(tag)) {
            return new ViewSportItemAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sport_item_add is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known
    // index returns or throws inside its case.
    return null;
  }

  /**
   * Overload taking several root views for one layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. A known layout with an untagged first view throws,
      // just as in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // There is no switch in this overload, so any call that passes the tag check returns null
    // here, whether or not the layout is known.
    return null;
  }

  /**
   * Reverse of the tag checks in getDataBinder: turns a tag string into the R.layout id it belongs
   * to.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 stands for "no layout", both here and for unknown tags, matching the 0 that
    // INTERNAL_LAYOUT_ID_LOOKUP gives for absent keys.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/view_badge_0" yields R.layout.view_badge. "layout/view_badge_1" is not a
    // key, so tmpVal is null and 0 is returned instead of unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding property id into its name through InnerBrLookup. SparseArray.get gives null
   * for an id with no entry, for example 30 or any negative id, and that null is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers for layouts and property ids this mapper does not cover. Each call
   * builds a new list holding a new instance.
   */
  @Override
  public java.util.List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because this class shares the simple name DataBinderMapperImpl with
    // it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class, its table is filled only when first touched, on the first
   * convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(31);

    static {
      // Ids run from 0 to 29 with no gaps. Id 0 maps to "_all" and every other id maps to a
      // property name.
      sKeys.put(0, "_all");
      sKeys.put(1, "lastName");
      sKeys.put(2, "gender");
      sKeys.put(3, "foreground");
      sKeys.put(4, "membership");
      sKeys.put(5, "error");
      sKeys.put(6, "editSportsClickListener");
      sKeys.put(7, "quote");
      sKeys.put(8, "isAllSportsSelected");
      sKeys.put(9, "state");
      sKeys.put(10, "placeholder");
      sKeys.put(11, "events");
      sKeys.put(12, "profilePictureUrl");
      sKeys.put(13, "address");
      sKeys.put(14, "sports");
      sKeys.put(15, "followStatus");
      sKeys.put(16, "pictureUrl");
      sKeys.put(17, "profile");
      sKeys.put(18, "fullName");
      sKeys.put(19, "active");
      sKeys.put(20, "dateOfBirth");
      sKeys.put(21, "badges");
      sKeys.put(22, "firstName");
      sKeys.put(23, "followers");
      sKeys.put(24, "followings");
      sKeys.put(25, "background");
      sKeys.put(26, "name");
      sKeys.put(27, "locations");
      sKeys.put(28, "sport");
      sKeys.put(29, "backgroundPictureUrls");
    }
  }

  /**
   * Tag-to-layout table read only by getLayoutId. Like InnerBrLookup, it is initialized on first
   * use rather than with the outer class.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Keys must be exactly the tag literals compared in getDataBinder. A tag accepted there then
      // resolves here to the same layout id that selected its case.
      sKeys.put("layout/activity_event_add_0", com.jalvito.sprt.R.layout.activity_event_add);
      sKeys.put("layout/activity_event_add_name_0", com.jalvito.sprt.R.layout.activity_event_add_name);
      sKeys.put("layout/activity_privacy_policy_0", com.jalvito.sprt.R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_profile_edit_0", com.jalvito.sprt.R.layout.activity_profile_edit);
      sKeys.put("layout/fragment_event_add_category_0", com.jalvito.sprt.R.layout.fragment_event_add_category);
      sKeys.put("layout/fragment_event_add_details_0", com.jalvito.sprt.R.layout.fragment_event_add_details);
      sKeys.put("layout/fragment_event_add_location_0", com.jalvito.sprt.R.layout.fragment_event_add_location);
      sKeys.put("layout/fragment_event_add_rules_0", com.jalvito.sprt.R.layout.fragment_event_add_rules);
      sKeys.put("layout/fragment_event_add_schedule_0", com.jalvito.sprt.R.layout.fragment_event_add_schedule);
      sKeys.put("layout/fragment_event_edit_0", com.jalvito.sprt.R.layout.fragment_event_edit);
      sKeys.put("layout/fragment_onboarding_event_details_fill_data_0", com.jalvito.sprt.R.layout.fragment_onboarding_event_details_fill_data);
      sKeys.put("layout/fragment_profile_0", com.jalvito.sprt.R.layout.fragment_profile);
      sKeys.put("layout/layout_profile_avatar_0", com.jalvito.sprt.R.layout.layout_profile_avatar);
      sKeys.put("layout/layout_profile_bg_photo_item_0", com.jalvito.sprt.R.layout.layout_profile_bg_photo_item);
      sKeys.put("layout/layout_profile_info_details_0", com.jalvito.sprt.R.layout.layout_profile_info_details);
      sKeys.put("layout/layout_profile_info_title_0", com.jalvito.sprt.R.layout.layout_profile_info_title);
      sKeys.put("layout/view_badge_0", com.jalvito.sprt.R.layout.view_badge);
      sKeys.put("layout/view_cover_item_0", com.jalvito.sprt.R.layout.view_cover_item);
      sKeys.put("layout/view_cover_item_add_0", com.jalvito.sprt.R.layout.view_cover_item_add);
      sKeys.put("layout/view_currency_item_0", com.jalvito.sprt.R.layout.view_currency_item);
      sKeys.put("layout/view_membership_item_0", com.jalvito.sprt.R.layout.view_membership_item);
      sKeys.put("layout/view_sport_item_0", com.jalvito.sprt.R.layout.view_sport_item);
      sKeys.put("layout/view_sport_item_add_0", com.jalvito.sprt.R.layout.view_sport_item_add);
    }
  }
}
