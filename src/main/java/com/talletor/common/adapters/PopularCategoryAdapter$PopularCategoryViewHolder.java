package com.talletor.common.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder declares no view fields and only a no-argument constructor.
 */
class PopularCategoryAdapter$PopularCategoryViewHolder extends RecyclerView.ViewHolder {

  // RecyclerView rejects a null item view, so this constructor always throws.
  protected PopularCategoryAdapter$PopularCategoryViewHolder() {
    super(null);
  }
}
