/*
 * Binds the views of the baby_view_children_record layout, fifteen children below a
 * ConstraintLayout root, to typed public fields. Both inflate overloads inflate the layout and
 * pass its root to bind, which owns every lookup. bind searches the ids in the order the fields
 * are declared and creates the object only when all of them resolve. If any id is absent, bind
 * throws a NullPointerException naming that id instead of returning a binding with a null field.
 * Every field is final and non-null once construction succeeds.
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
import com.torrerix.component.view.RoundTextView;

import unnamed.StringDecoder;

public final class BabyViewChildrenRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView ageIv;

  @NonNull
  public final RoundTextView bg;

  @NonNull
  public final RoundTextView fastRecord;

  @NonNull
  public final RoundConstraintLayout layout;

  @NonNull
  public final TextView milk;

  @NonNull
  public final ImageView milkIv;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView nameIv;

  @NonNull
  public final ImageView nullIv;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView sleep;

  @NonNull
  public final ImageView sleepIv;

  @NonNull
  public final TextView water;

  @NonNull
  public final ImageView waterIv;

  /**
   * Only bind calls this, after checking each of the sixteen arguments, so no field can hold null.
   */
  private BabyViewChildrenRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView age,
      @NonNull ImageView ageIv, @NonNull RoundTextView bg, @NonNull RoundTextView fastRecord,
      @NonNull RoundConstraintLayout layout, @NonNull TextView milk, @NonNull ImageView milkIv,
      @NonNull TextView name, @NonNull ImageView nameIv, @NonNull ImageView nullIv,
      @NonNull RecyclerView recycler, @NonNull TextView sleep, @NonNull ImageView sleepIv,
      @NonNull TextView water, @NonNull ImageView waterIv) {
    this.rootView = rootView;
    this.age = age;
    this.ageIv = ageIv;
    this.bg = bg;
    this.fastRecord = fastRecord;
    this.layout = layout;
    this.milk = milk;
    this.milkIv = milkIv;
    this.name = name;
    this.nameIv = nameIv;
    this.nullIv = nullIv;
    this.recycler = recycler;
    this.sleep = sleep;
    this.sleepIv = sleepIv;
    this.water = water;
    this.waterIv = waterIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyViewChildrenRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the root's layout parameters are
    // then not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyViewChildrenRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards attaches the root exactly once,
    // and only when asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.baby_view_children_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyViewChildrenRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step writes the id it is about to look up into id before calling findViewById, which
    // searches rootView and its descendants. So when, say, age through null_iv resolve but
    // recycler does not, id is R.id.recycler on leaving the block and the remaining five ids are
    // never searched.
    missingId: {
      id = R.id.age;
      TextView age = rootView.findViewById(id);
      if (age == null) {
        break missingId;
      }

      id = R.id.age_iv;
      ImageView ageIv = rootView.findViewById(id);
      if (ageIv == null) {
        break missingId;
      }

      id = R.id.bg;
      RoundTextView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.fast_record;
      RoundTextView fastRecord = rootView.findViewById(id);
      if (fastRecord == null) {
        break missingId;
      }

      id = R.id.layout;
      RoundConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.milk;
      TextView milk = rootView.findViewById(id);
      if (milk == null) {
        break missingId;
      }

      id = R.id.milk_iv;
      ImageView milkIv = rootView.findViewById(id);
      if (milkIv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_iv;
      ImageView nameIv = rootView.findViewById(id);
      if (nameIv == null) {
        break missingId;
      }

      id = R.id.null_iv;
      ImageView nullIv = rootView.findViewById(id);
      if (nullIv == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sleep;
      TextView sleep = rootView.findViewById(id);
      if (sleep == null) {
        break missingId;
      }

      id = R.id.sleep_iv;
      ImageView sleepIv = rootView.findViewById(id);
      if (sleepIv == null) {
        break missingId;
      }

      id = R.id.water;
      TextView water = rootView.findViewById(id);
      if (water == null) {
        break missingId;
      }

      id = R.id.water_iv;
      ImageView waterIv = rootView.findViewById(id);
      if (waterIv == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed, so a root that is not a
      // ConstraintLayout is reported as a ClassCastException rather than as a missing view.
      return new BabyViewChildrenRecordBinding((ConstraintLayout) rootView, age, ageIv, bg,
          fastRecord, layout, milk, milkIv, name, nameIv, nullIv, recycler, sleep, sleepIv, water,
          waterIv);
    }
    // The resource name from id is appended to a decoded prefix to form the message, which
    // identifies exactly one missing view, the first one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
