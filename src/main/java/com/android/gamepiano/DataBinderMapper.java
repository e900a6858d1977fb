/*
 * Maps layout resource ids and root-view tags to the generated binding classes for seven layouts.
 * layoutIdMap turns a resource id into a local number from 1 to 7. getDataBinder switches on that
 * number, checks the root view's tag against the expected "layout/<name>_0" string and builds the
 * matching binding. getLayoutId goes the other way, from a tag string to the resource id, through
 * the map in LayoutIdHolder. collectDependencies returns one further mapper, from the library's
 * base adapters, for the framework to consult as well.
 */
package com.android.gamepiano;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.android.gamepiano.databinding.ActivityFavBinding;
import com.android.gamepiano.databinding.DialogConsentBinding;
import com.android.gamepiano.databinding.DialogFinishBinding;
import com.android.gamepiano.databinding.DialogQuitBinding;
import com.android.gamepiano.databinding.HolderItemBinding;
import com.android.gamepiano.databinding.ActivityGameBinding;
import com.android.gamepiano.databinding.ActivityMainBinding;
import com.beenuangdevs.musicgame.pianotiles.bts.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapper extends androidx.databinding.DataBinderMapper {
  /**
   * Values 1 to 7 are the local ids the switch in getDataBinder uses. SparseIntArray.get returns 0
   * for any layout not listed.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(7);

  /**
   * Nested holder, so the tag map is built on the first call to getLayoutId rather than when this
   * class loads.
   */
  private static class LayoutIdHolder {
    final static HashMap<String, Integer> layoutIdsByTag = new HashMap<>(7);

    static {
      // Each key must equal the tag on that layout's root view, in the form "layout/<name>_0", and
      // match the string compared in getDataBinder.
      layoutIdsByTag.put("layout/activity_fav_0", R.layout.activity_fav);
      layoutIdsByTag.put("layout/activity_game_0", R.layout.activity_game);
      layoutIdsByTag.put("layout/activity_main_0", R.layout.activity_main);
      layoutIdsByTag.put("layout/dialog_consent_0", R.layout.dialog_consent);
      layoutIdsByTag.put("layout/dialog_finish_0", R.layout.dialog_finish);
      layoutIdsByTag.put("layout/dialog_quit_0", R.layout.dialog_quit);
      layoutIdsByTag.put("layout/holder_item_0", R.layout.holder_item);
    }
  }

  static {
    // Keys are resource ids and values are the local numbers that the case labels in getDataBinder
    // test. Adding a layout therefore needs an entry here, a matching case, and its tag in
    // LayoutIdHolder.
    layoutIdMap.put(R.layout.activity_fav, 1);
    layoutIdMap.put(R.layout.activity_game, 2);
    layoutIdMap.put(R.layout.activity_main, 3);
    layoutIdMap.put(R.layout.dialog_consent, 4);
    layoutIdMap.put(R.layout.dialog_finish, 5);
    layoutIdMap.put(R.layout.dialog_quit, 6);
    layoutIdMap.put(R.layout.holder_item, 7);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The list has exactly one mapper, so its capacity is 1.
    List<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unlisted layout id gives 0, which skips the whole block and returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A listed layout with no tag is a hard error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.activity_game maps to 2, so a view tagged "layout/activity_game_0"
      // yields an ActivityGameBinding, and any other tag throws IllegalArgumentException with the
      // tag it received.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_fav_0".equals(tag)) {
            return new ActivityFavBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fav is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_game_0".equals(tag)) {
            return new ActivityGameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_consent_0".equals(tag)) {
            return new DialogConsentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_consent is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_finish_0".equals(tag)) {
            return new DialogFinishBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_finish is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_quit_0".equals(tag)) {
            return new DialogQuitBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_quit is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/holder_item_0".equals(tag)) {
            return new HolderItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This overload handles layouts with several root views. A null or empty array returns null
    // before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no cases, so a tagged view of a listed layout still ends in null. Only the
      // null-tag check can throw.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIdsByTag.get(tag);
    // The value is unboxed only after the null check, since unboxing a missing key would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }
}
