/*
 * Maps layout resource ids and root-view tags to the data-binding classes for six layouts.
 * getDataBinder first translates a layout id through INTERNAL_LAYOUT_ID_LOOKUP into a small local
 * constant. It then checks that the root view's tag equals the expected "layout/<name>_0" string
 * before building the matching binding. getLayoutId does the reverse lookup, from tag to layout
 * id, through the nested LayoutNameMap, and collectDependencies lists the base adapters mapper
 * beside this one.
 */
package com.garvetix.pianomagictiles3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvetix.pianomagictiles3.binding.ResultBinding;
import com.garvetix.pianomagictiles3.binding.ControlBarBinding;
import com.garvetix.pianomagictiles3.binding.ItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
   * treats any value not above 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYGAME = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_DIALOGCONSENT = 3;

  private static final int LAYOUT_DIALOGFINISH = 4;

  private static final int LAYOUT_DIALOGQUIT = 5;

  private static final int LAYOUT_HOLDERITEM = 6;

  /**
   * Keyed by layout resource id and valued by the LAYOUT_* constants; the initial capacity of 6
   * matches the six puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game, LAYOUT_ACTIVITYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_consent, LAYOUT_DIALOGCONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_finish, LAYOUT_DIALOGFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_quit, LAYOUT_DIALOGQUIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_item, LAYOUT_HOLDERITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependent mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layoutId yields 0 here, so the method goes straight to return null without
    // reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A handled layout must come with a tagged root view; a missing tag is an error rather than
      // a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: the activity_game layout id maps to 1, so a tag of "layout/activity_game_0"
      // returns a GamePlayBinding, while any other tag, such as "layout/activity_game_1", throws
      // IllegalArgumentException naming the received tag. The binding class names do not follow
      // the layout names: activity_main gives ListScreenBinding and dialog_quit gives
      // ControlBarBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGAME: {
          if("layout/activity_game_0".equals(tag)) {
            return new com.garvetix.pianomagictiles3.binding.GamePlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new com.garvetix.pianomagictiles3.binding.ListScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONSENT: {
          if("layout/dialog_consent_0".equals(tag)) {
            return new com.garvetix.pianomagictiles3.binding.ConfirmDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_consent is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFINISH: {
          if("layout/dialog_finish_0".equals(tag)) {
            return new ResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGQUIT: {
          if("layout/dialog_quit_0".equals(tag)) {
            return new ControlBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_quit is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERITEM: {
          if("layout/holder_item_0".equals(tag)) {
            return new ItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked, and a null tag throws; when the tag
    // is present, every path still ends in return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutNameMap.layoutTags.get(tag);
    // The null check guards the unboxing, so an unknown tag gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Because the map sits in a nested class, Java builds it on first use, which is the first
   * getLayoutId call with a non-null tag.
   */
  private static class LayoutNameMap {
    /**
     * Each key is the tag that getDataBinder accepts for that layout, so entries here must stay in
     * step with the switch above.
     */
    static final HashMap<String, Integer> layoutTags= new HashMap<String, Integer>(6);

    static {
      layoutTags.put("layout/activity_game_0", R.layout.activity_game);
      layoutTags.put("layout/activity_main_0", R.layout.activity_main);
      layoutTags.put("layout/dialog_consent_0", R.layout.dialog_consent);
      layoutTags.put("layout/dialog_finish_0", R.layout.dialog_finish);
      layoutTags.put("layout/dialog_quit_0", R.layout.dialog_quit);
      layoutTags.put("layout/holder_item_0", R.layout.holder_item);
    }
  }
}
