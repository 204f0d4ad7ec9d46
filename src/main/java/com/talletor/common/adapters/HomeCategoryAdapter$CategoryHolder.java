package com.talletor.common.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.talletor.common.customviews.CustomTextView;

/**
 * Row holder of HomeCategoryAdapter. Its binding fills txtCategoryName from the row view.
 */
class HomeCategoryAdapter$CategoryHolder extends RecyclerView.ViewHolder {

    public CustomTextView txtCategoryName;

    protected HomeCategoryAdapter$CategoryHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
