package com.talletor.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;

import java.util.List;

/**
 * Lists category names on the home screen.
 */
public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter$CategoryHolder> {

    public Context context;
    public List<String> categories;

    public HomeCategoryAdapter(Context context, List<String> categories) {
        this.context = context;
        this.categories = categories;
    }

    @NonNull
    @Override
    public HomeCategoryAdapter$CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_category, parent, false);
        return new HomeCategoryAdapter$CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeCategoryAdapter$CategoryHolder holder, int position) {
        holder.txtCategoryName.setText(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
