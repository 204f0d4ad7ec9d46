/*
 * Lists offer categories with one row layout for both uses: full-list rows stretch to the parent's
 * width, while strip chips keep the layout's own width. A tap passes the category's sku, name and
 * banners to EliteOfferListFragment.newInstance and adds that fragment to R.id.containerBase
 * through BaseActivity.addFragment. The hosting activity must therefore be a BaseActivity.
 */
package com.talletor.eliteoffers.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;
import com.talletor.common.activity.BaseActivity;
import com.talletor.eliteoffers.fragements.EliteOfferListFragment;
import com.talletor.eliteoffers.models.EliteOfferCategoriesResponse;

import java.util.ArrayList;

/**
 * Offer categories as chips (home strip) or rows (full list). A tap opens the category's offer
 * list, with its banners, in the host's content container.
 */
public class EliteOfferCategoriesAdapter extends RecyclerView.Adapter<EliteOfferCategoriesAdapter.CategoryHolder> {

    public FragmentActivity activity;
    public ArrayList<EliteOfferCategoriesResponse.ElitePageData> categories;
    public boolean isFullList;

    public EliteOfferCategoriesAdapter(FragmentActivity activity, ArrayList<EliteOfferCategoriesResponse.ElitePageData> categories, boolean isFullList) {
        this.activity = activity;
        this.categories = categories;
        this.isFullList = isFullList;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_elite_category, parent, false);
        if (isFullList) {
            // Only widens rows; the strip keeps whatever width item_elite_category declares.
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        // Final so the click listener captures this row's category. The listener is replaced on
        // every bind, so a recycled row opens the category it now shows.
        final EliteOfferCategoriesResponse.ElitePageData category = categories.get(position);
        holder.tvCategoryName.setText(category.getName());
        // The tap casts the activity to BaseActivity, so a host of any other FragmentActivity type
        // throws ClassCastException on the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) activity).addFragment(EliteOfferListFragment.newInstance(category.getSku(),
                        category.getName(), category.getBanners(), false, false, false), R.id.containerBase, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView tvCategoryName;

        public CategoryHolder(View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
        }
    }
}
