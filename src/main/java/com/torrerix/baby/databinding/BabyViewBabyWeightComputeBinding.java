/*
 * Binds the views of the baby_view_baby_weight_compute layout to typed public fields, so callers
 * reach each child without doing their own lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up nine child ids in a fixed order and builds the object only
 * when every one of them is found. The references are final, so they keep pointing at the views
 * that existed when binding happened.
 */
package com.torrerix.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.baby.R;
import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundImageView;
import com.torrerix.component.view.RoundTextView;

import unnamed.StringDecoder;

public final class BabyViewBabyWeightComputeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBg;

  @NonNull
  public final RoundTextView certain;

  @NonNull
  public final ImageView download;

  @NonNull
  public final RoundImageView ivBaby;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final RoundConstraintLayout topLayout;

  @NonNull
  public final TextView tvTool;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private BabyViewBabyWeightComputeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomBg, @NonNull RoundTextView certain, @NonNull ImageView download,
      @NonNull RoundImageView ivBaby, @NonNull RecyclerView recycler, @NonNull ImageView refresh,
      @NonNull RoundConstraintLayout topLayout, @NonNull TextView tvTool,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.certain = certain;
    this.download = download;
    this.ivBaby = ivBaby;
    this.recycler = recycler;
    this.refresh = refresh;
    this.topLayout = topLayout;
    this.tvTool = tvTool;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyViewBabyWeightComputeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is attached
    // nowhere, so the caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyViewBabyWeightComputeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout parameters here and attaching
    // happens through addView below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.baby_view_baby_weight_compute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyViewBabyWeightComputeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The success path returns inside this block, so code after the block runs only after a failed
    // lookup. For example, if bottom_bg is found but certain is not, id holds R.id.certain when
    // the block ends.
    missingId: {
      id = R.id.bottom_bg;
      TextView bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.certain;
      RoundTextView certain = rootView.findViewById(id);
      if (certain == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.iv_baby;
      RoundImageView ivBaby = rootView.findViewById(id);
      if (ivBaby == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RoundConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_tool;
      TextView tvTool = rootView.findViewById(id);
      if (tvTool == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      return new BabyViewBabyWeightComputeBinding((ConstraintLayout) rootView, bottomBg, certain,
          download, ivBaby, recycler, refresh, topLayout, tvTool, tvWeight);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
