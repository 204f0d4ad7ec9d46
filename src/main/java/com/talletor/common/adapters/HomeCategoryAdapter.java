/*
 * Adapter that turns a list of category name strings into RecyclerView rows, one CustomTextView
 * each, bound through ButterKnife; it has no click handling.
 */
package com.talletor.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomTextView;

import java.util.List;

/**
 * Lists category names on the home screen.
 */
public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.CategoryHolder> {

    public Context context;
    public List<String> categories;

    public HomeCategoryAdapter(Context context, List<String> categories) {
        this.context = context;
        this.categories = categories;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_category, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        // Rows show the strings as given. The list is read live, so changes to it appear only
        // after the adapter is notified.
        holder.txtCategoryName.setText(categories.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows nothing.
        return categories.size();
    }

    /**
     * Row holder of HomeCategoryAdapter. Its binding fills txtCategoryName from the row view.
     */
    static class CategoryHolder extends RecyclerView.ViewHolder {

        public CustomTextView txtCategoryName;

        protected CategoryHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
