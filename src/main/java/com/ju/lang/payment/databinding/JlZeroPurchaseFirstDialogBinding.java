/*
 * Binds the views of layout jl_zero_purchase_first_dialog: a LinearLayout root and the TextViews
 * minute, region, reward and second. The inflate overloads build the view tree and pass its root
 * to bind. bind looks up each view by id and either wraps them all in a new binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.ju.lang.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ju.lang.payment.R;

import unnamed.StringDecoder;

public final class JlZeroPurchaseFirstDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView minute;

    @NonNull
    public final TextView region;

    @NonNull
    public final TextView reward;

    @NonNull
    public final TextView second;

    /**
     * Private, so bind is the only way to get a binding, and only once every view has been found.
     */
    private JlZeroPurchaseFirstDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView minute,
            @NonNull TextView region, @NonNull TextView reward, @NonNull TextView second) {
        this.rootView = rootView;
        this.minute = minute;
        this.region = region;
        this.reward = reward;
        this.second = second;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JlZeroPurchaseFirstDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JlZeroPurchaseFirstDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes inflate return the layout's own root, which bind
        // needs; with a parent and true it would return the parent instead.
        View root = inflater.inflate(R.layout.jl_zero_purchase_first_dialog, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JlZeroPurchaseFirstDialogBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the id that was not found.
        int id;
        missingId: {
            id = R.id.minute;
            TextView minute = rootView.findViewById(id);
            if (minute == null) {
                break missingId;
            }

            id = R.id.region;
            TextView region = rootView.findViewById(id);
            if (region == null) {
                break missingId;
            }

            id = R.id.reward;
            TextView reward = rootView.findViewById(id);
            if (reward == null) {
                break missingId;
            }

            id = R.id.second;
            TextView second = rootView.findViewById(id);
            if (second == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout.
            return new JlZeroPurchaseFirstDialogBinding((LinearLayout) rootView, minute, region, reward, second);
        }
        // getResourceName gives the id's full "package:id/name" form, which ends the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
