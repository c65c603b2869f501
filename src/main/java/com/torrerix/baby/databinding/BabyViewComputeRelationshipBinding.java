/*
 * Binds the baby_view_compute_relationship layout, a RoundConstraintLayout root with one required
 * child, to typed fields. inflate passes the new root to bind. bind either returns a complete
 * binding or throws a NullPointerException naming the absent id.
 */
package com.torrerix.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrerix.baby.R;
import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundImageView;

import unnamed.StringDecoder;

public final class BabyViewComputeRelationshipBinding implements ViewBinding {
  /**
   * The root here is a RoundConstraintLayout, not a ConstraintLayout, so bind casts to that type
   * and getRoot returns it.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundImageView computeIv;

  private BabyViewComputeRelationshipBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundImageView computeIv) {
    this.rootView = rootView;
    this.computeIv = computeIv;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyViewComputeRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyViewComputeRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView rather than through the inflater, so a null parent must
    // come with attachToParent false.
    View root = inflater.inflate(R.layout.baby_view_compute_relationship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyViewComputeRelationshipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.compute_iv;
      RoundImageView computeIv = rootView.findViewById(id);
      if (computeIv == null) {
        break missingId;
      }

      return new BabyViewComputeRelationshipBinding((RoundConstraintLayout) rootView, computeIv);
    }
    // This is reached only when compute_iv is absent; its resource name completes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
