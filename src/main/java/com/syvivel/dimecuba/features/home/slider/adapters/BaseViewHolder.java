/*
 * Generic RecyclerView view holder whose subclasses fill their row view from one item of type T
 * and its adapter position through bind.
 */
package com.syvivel.dimecuba.features.home.slider.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

abstract class BaseViewHolder <T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    abstract void bind(T item, int position);
}
