package com.google.android.material.datepicker;

import android.view.View;

import screen.time.control.focus.ChoseSessionActivity;

/**
 * An app click listener under this name (not a Material class). Kind 5 (ChoseSessionActivity): a
 * tap on the search view opens its query field.
 */
public final class j_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public j_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ((ChoseSessionActivity) target).searchView.setIconified(false);
    }
}
