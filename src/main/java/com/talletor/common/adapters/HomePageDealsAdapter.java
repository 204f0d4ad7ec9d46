/*
 * Shows up to five home page deals as logo tiles and opens the tapped deal through
 * HomePageApiPresenter.openOffer. Binding sets the placeholder, then loads the first ICON image
 * exactly 225 wide, if any. The context field must be the BaseActivity passed in, since the click
 * handler casts it back to BaseActivity.
 */
package com.talletor.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.indbrewardz.R;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.apimanagers.HomePageApiPresenter;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.common.model.HomeImages;
import com.talletor.common.model.HomeOffersModel;

import java.util.ArrayList;

public class HomePageDealsAdapter extends RecyclerView.Adapter {

    /**
     * Set to the BaseActivity given to the constructor; it is used both to inflate rows and, cast
     * back, to open offers.
     */
    public Context context;
    public ArrayList<HomeOffersModel> offers;


    public HomePageDealsAdapter(BaseActivity activity, ArrayList homeOffersModels) {
        this.offers = homeOffersModels;
        this.context = activity;
    }

    @Override
    public final @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_deals, parent, false);
        return new DealsHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DealsHolder myholder = (DealsHolder) holder;
        // Null and empty image lists both fall to the else branch and show only the placeholder.
        if (offers.get(position).getImages() != null && offers.get(position).getImages().size() > 0) {
            ArrayList<HomeImages> images = offers.get(position).getImages();
            // Picks the first "ICON" image exactly 225 wide. If none matches, the placeholder
            // stays, not a recycled row's logo.
            myholder.ivDeals.loadPlaceholder(context, R.drawable.ic_egv_placeholder);
            for (int i = 0; i < images.size(); i++) {
                if (!images.get(i).getImageType().isEmpty() && images.get(i).getImageType().equalsIgnoreCase("ICON") && images.get(i).getWidth() == 225) {
                    myholder.ivDeals.loadImage(context, R.drawable.ic_egv_placeholder, images.get(i).getPath());
                    break;
                }
            }
        } else {
            myholder.ivDeals.loadPlaceholder(context, R.drawable.ic_egv_placeholder);
        }

        myholder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the offer at the bound position to the presenter together with the
                // activity and true.
                HomePageApiPresenter.openOffer(offers.get(position), (BaseActivity) context, true);
            }
        });
    }

    @Override
    public final int getItemCount() {
        // For example, 7 offers give 5 rows and 2 offers give 2; entries from index 5 on are never
        // bound.
        return offers.size() > 5 ? 5 : offers.size();
    }

    public class DealsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivDeals)
        public CustomImageView ivDeals;

        /**
         * Same view as itemView, kept so the click listener covers the whole row.
         */
        public View rootView;

        public DealsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }

}
