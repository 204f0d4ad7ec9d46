package com.talletor.common.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.talletor.common.customviews.CustomImageView;

/**
 * Row holder of PopularCategoryAdapter. Its binding fills ivImage from the row view.
 */
class PopularCategoryAdapter$PopularCategoryViewHolder extends RecyclerView.ViewHolder {

  public CustomImageView ivImage;

  protected PopularCategoryAdapter$PopularCategoryViewHolder(@NonNull View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
