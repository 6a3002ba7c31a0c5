/*
 * Links nine layout resources to their binding classes in both directions. getDataBinder takes a
 * layout id and an inflated root view, checks that the view's tag is the expected
 * "layout/<name>_0" string, and builds the matching binding. getLayoutId maps such a tag string
 * back to its layout id. convertBrIdToString turns a numeric property id into a name by indexing
 * the static array in InnerBrLookup.
 */
package android.databinding;

import android.view.View;

import com.obralia.vmplayer.R;
import com.obralia.vmplayer.databinding.ActivityLoginBinding;
import com.obralia.vmplayer.databinding.ActivityMainBinding;
import com.obralia.vmplayer.databinding.ActivityStartBinding;
import com.obralia.vmplayer.databinding.FragmentAudioListBinding;
import com.obralia.vmplayer.databinding.FragmentNowPlayingBinding;
import com.obralia.vmplayer.databinding.FragmentPlaybackqueueBinding;
import com.obralia.vmplayer.databinding.FragmentRadioBinding;
import com.obralia.vmplayer.databinding.LayoutItemAudioBinding;
import com.obralia.vmplayer.databinding.LayoutViewNoDataBinding;

class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Each case repeats the same two checks, against that layout's own tag string. A layout id not
    // listed here skips every case and reaches the null return at the end.
    switch(layoutId) {
      case R.layout.activity_start: {
        // The tag is what ties the view to this layout. Example: for activity_start, the tag
        // "layout/activity_start_0" yields an ActivityStartBinding, while the tag
        // "layout/activity_login_0" throws IllegalArgumentException naming activity_start and the
        // received tag.
        final Object tag = view.getTag();
        // A missing tag is reported with its own RuntimeException before any comparison is made.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // equals is called on the literal, so a tag that is not a String simply fails the match
        // and falls to the IllegalArgumentException instead of raising a ClassCastException.
        if("layout/activity_start_0".equals(tag)) {
          return new ActivityStartBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
      }
      case R.layout.activity_login: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case R.layout.activity_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case R.layout.fragment_now_playing: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_now_playing_0".equals(tag)) {
          return new FragmentNowPlayingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_now_playing is invalid. Received: " + tag);
      }
      case R.layout.fragment_playbackqueue: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_playbackqueue_0".equals(tag)) {
          return new FragmentPlaybackqueueBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_playbackqueue is invalid. Received: " + tag);
      }
      case R.layout.fragment_audio_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_audio_list_0".equals(tag)) {
          return new FragmentAudioListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audio_list is invalid. Received: " + tag);
      }
      case R.layout.layout_item_audio: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/layout_item_audio_0".equals(tag)) {
          return new LayoutItemAudioBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_audio is invalid. Received: " + tag);
      }
      case R.layout.fragment_radio: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_radio_0".equals(tag)) {
          return new FragmentRadioBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_radio is invalid. Received: " + tag);
      }
      case R.layout.layout_view_no_data: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/layout_view_no_data_0".equals(tag)) {
          return new LayoutViewNoDataBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_view_no_data is invalid. Received: " + tag);
      }
    }
    // Unknown layout ids give null rather than an exception, so callers must check the result
    // before using it.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Matching is exact, including the "_0" suffix. These strings must stay identical to the ones
    // checked in getDataBinder, or a tag that resolves to a layout id here would then be rejected
    // there.
    switch(tag) {
      case "layout/activity_start_0":
        return R.layout.activity_start;
      case "layout/activity_login_0":
        return R.layout.activity_login;
      case "layout/activity_main_0":
        return R.layout.activity_main;
      case "layout/fragment_now_playing_0":
        return R.layout.fragment_now_playing;
      case "layout/fragment_playbackqueue_0":
        return R.layout.fragment_playbackqueue;
      case "layout/fragment_audio_list_0":
        return R.layout.fragment_audio_list;
      case "layout/layout_item_audio_0":
        return R.layout.layout_item_audio;
      case "layout/fragment_radio_0":
        return R.layout.fragment_radio;
      case "layout/layout_view_no_data_0":
        return R.layout.layout_view_no_data;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only in-range ids are read. Example: 0 gives "_all", 5 gives "reorderable", and 6 or -1 give
    // null instead of an ArrayIndexOutOfBoundsException.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * A property's id is its position in sKeys, so inserting or reordering entries changes the name
   * returned for every id after that point.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"
      ,"audio"
      ,"currentAudio"
      ,"playbackPositionI"
      ,"playbackState"
      ,"reorderable"
    };
  }
}
