/*
 * Binds the baby_view_children_store layout to typed public fields for its five children below a
 * ConstraintLayout root. inflate builds the tree and hands the root to bind, which finds each
 * child by id and constructs the object only when none is missing.
 */
package com.torrerix.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torrerix.baby.R;
import com.torrerix.component.view.RoundTextView;

import unnamed.StringDecoder;

public final class BabyViewChildrenStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView bg;

  @NonNull
  public final FrameLayout container;

  /**
   * Declared as a plain ConstraintLayout, so bind requires the view with id layout to be of that
   * type as well as present.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView tabRecycler;

  @NonNull
  public final ViewPager2 viewpager;

  private BabyViewChildrenStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView bg, @NonNull FrameLayout container,
      @NonNull ConstraintLayout layout, @NonNull RecyclerView tabRecycler,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.bg = bg;
    this.container = container;
    this.layout = layout;
    this.tabRecycler = tabRecycler;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyViewChildrenStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyViewChildrenStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is left to the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.baby_view_children_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyViewChildrenStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups stop at the first absent id, for example viewpager when bg, container, layout and
    // tab_recycler are all present, and that id is what reaches the code after the block.
    missingId: {
      id = R.id.bg;
      RoundTextView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tab_recycler;
      RecyclerView tabRecycler = rootView.findViewById(id);
      if (tabRecycler == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces only after all five children are
      // found.
      return new BabyViewChildrenStoreBinding((ConstraintLayout) rootView, bg, container, layout,
          tabRecycler, viewpager);
    }
    // The missing view's resource name becomes the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
