/*
 * Holds the views of the fragment_search_list_dialog layout under a LinearLayout root: a close
 * icon, a search view, a RecyclerView and two further LinearLayouts. Each inflate overload hands
 * the inflated root to bind. bind checks the five children in a fixed order and either returns a
 * binding with all fields set or throws, naming the first child not found.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;

public final class FragmentSearchListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView listItems;

  @NonNull
  public final SearchView listSearch;

  @NonNull
  public final LinearLayout nearbyPortsList;

  @NonNull
  public final LinearLayout nearbyPortsSection;

  private FragmentSearchListDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull RecyclerView listItems, @NonNull SearchView listSearch,
      @NonNull LinearLayout nearbyPortsList, @NonNull LinearLayout nearbyPortsSection) {
    this.rootView = rootView;
    this.close = close;
    this.listItems = listItems;
    this.listSearch = listSearch;
    this.nearbyPortsList = nearbyPortsList;
    this.nearbyPortsSection = nearbyPortsSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes from the layout file are not turned
    // into layout params. The three-argument form should be used when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself instead of parent, so bind
    // receives the view it expects; parent is still used to build layout params.
    View root = inflater.inflate(R.layout.fragment_search_list_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchListDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.close;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. Any null leaves the block early.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.list_items;
      RecyclerView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.list_search;
      SearchView listSearch = ViewBindings.findChildViewById(rootView, id);
      if (listSearch == null) {
        break missingId;
      }

      id = R.id.nearby_ports_list;
      LinearLayout nearbyPortsList = ViewBindings.findChildViewById(rootView, id);
      if (nearbyPortsList == null) {
        break missingId;
      }

      id = R.id.nearby_ports_section;
      LinearLayout nearbyPortsSection = ViewBindings.findChildViewById(rootView, id);
      if (nearbyPortsSection == null) {
        break missingId;
      }

      return new FragmentSearchListDialogBinding((LinearLayout) rootView, close, listItems,
          listSearch, nearbyPortsList, nearbyPortsSection);
    }
    // Example: if close and list_items are found but list_search is not, id holds R.id.list_search
    // here, and the two views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
