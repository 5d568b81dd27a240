/*
 * Holds the child views of one org list row, so SignControlOrgAdapter can rebind a recycled row
 * without calling findViewById again.
 */
package com.norretix.resume;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class SignControlOrgViewHolder {
    final SignControlOrgActivity activity;
    TextView catalogText;
    TextView nameText;
    TextView numberText;
    CheckBox checkBox;
    LinearLayout checkLayout;
    LinearLayout nextLayout;

    SignControlOrgViewHolder(SignControlOrgActivity activity) {
        this.activity = activity;
    }
}
