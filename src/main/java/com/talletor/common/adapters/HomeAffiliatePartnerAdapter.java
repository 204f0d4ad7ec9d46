/*
 * Shows up to five affiliate partner offers as logo tiles and opens an image dialog when one is
 * tapped. Each bind first sets the placeholder, then replaces it with the offer's first 225-wide
 * ICON image if one exists. The click handler reads the same offers list by position and hands an
 * image path to Utils.openDialog.
 */
package com.talletor.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.common.model.HomeImages;
import com.talletor.common.model.HomeOffersModel;
import com.talletor.utility.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeAffiliatePartnerAdapter extends RecyclerView.Adapter {


    public Context context;
    /**
     * Kept as passed in by the caller; entries past index 4 are never shown because getItemCount
     * caps the count.
     */
    public ArrayList<HomeOffersModel> offers;


    public HomeAffiliatePartnerAdapter(FragmentActivity activity, ArrayList homeOffersModels) {
        this.context = activity;
        this.offers = homeOffersModels;
    }

    @Override
    public final @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_affiliate_partners, parent, false);
        return new AffilliateHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        AffilliateHolder myholder = (AffilliateHolder) holder;

        // A null or empty image list skips the search and goes straight to the placeholder branch.
        if (offers.get(position).getImages() != null && offers.get(position).getImages().size() > 0) {
            ArrayList<HomeImages> images = offers.get(position).getImages();
            // Uses the first image whose type is "ICON", ignoring case, and whose width is exactly
            // 225. If none matches, the placeholder stays, not a recycled row's logo.
            myholder.ivAffilliatePartners.loadPlaceholder(context, R.drawable.ic_egv_placeholder);
            for (int index = 0; index < images.size(); index++) {
                if (!images.get(index).getImageType().isEmpty() &&
                        images.get(index).getImageType().equalsIgnoreCase("ICON") && images.get(index).getWidth()==225) {
                    myholder.ivAffilliatePartners.loadImage(context, R.drawable.ic_egv_placeholder, images.get(index).getPath());
                    break;
                }
            }

        } else {
            myholder.ivAffilliatePartners.loadPlaceholder(context, R.drawable.ic_egv_placeholder);
        }

        myholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the first image of any type, so it can differ from the icon shown. An offer
                // without images has none to show.
                if (offers.get(position).getImages() == null || offers.get(position).getImages().isEmpty())
                    return;
                String imagePath = offers.get(position).getImages().get(0).getPath();
                // Passes an empty parameter map and true along with the path.
                Utils.openDialog(imagePath, context, new HashMap<String, String>(), true);
            }
        });
    }

    @Override
    public final int getItemCount() {
        // Caps the list at five rows: 8 offers return 5, 3 offers return 3, and an empty list
        // returns 0.
        if(offers.size()>5)
        {
            return 5;
        }
        else
        {
            return offers.size();
        }
    }


    /**
     * Holds the logo view of one adapter_affiliate_partners row, filled by ButterKnife.bind in the
     * constructor from the ivAffilliatePartners id.
     */
    public class AffilliateHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAffilliatePartners)
        public CustomImageView ivAffilliatePartners;

        public AffilliateHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



}
