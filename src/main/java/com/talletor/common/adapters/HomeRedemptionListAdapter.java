/*
 * Lists redemption options, each with an image and a title taken from resource ids in its
 * RedemptionModel. Tapping a row passes that model's name resource id to the
 * OnClickRedemptionOption listener when Utils.isLoggedIn is true. Otherwise it starts
 * MemberActivity instead.
 */
package com.talletor.common.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.common.interfaces.OnClickRedemptionOption;
import com.talletor.common.model.RedemptionModel;
import com.talletor.member.activities.MemberActivity;
import com.talletor.utility.Utils;

import java.util.ArrayList;

public class HomeRedemptionListAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Read by position at bind and click time; getItemCount returns its full size, with no cap.
     */
    public ArrayList<RedemptionModel> redemptions;
    public OnClickRedemptionOption listener;

    public HomeRedemptionListAdapter(Context context, ArrayList<RedemptionModel> redemptions, OnClickRedemptionOption listener) {
        this.context = context;
        this.redemptions = redemptions;
        this.listener = listener;

    }

    @Override
    public final @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the parent's context, while titles are resolved through the context field.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redemption_layout, parent, false);
        return new RedemptionViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        RedemptionViewHolder myHolder = (RedemptionViewHolder) holder;

        // Both values are resource ids: the image id goes straight to setImageResource, and the
        // name id is turned into text with getString.
        myHolder.ivImage.setImageResource(redemptions.get(position).getRedemptionImageId());
        myHolder.tvTitle.setText(context.getString(redemptions.get(position).getRedemptionNameId()));

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isLoggedIn()) {
                    // The name resource id is what tells the listener which option was chosen.
                    listener.onClickRedemptionOption(redemptions.get(position).getRedemptionNameId());
                } else {
                    context.startActivity(new Intent(context, MemberActivity.class));

                }

            }
        });

    }

    @Override
    public final int getItemCount() {
        return redemptions.size();
    }


    /**
     * Holds the title and image views of one item_redemption_layout row, filled by
     * ButterKnife.bind in the constructor.
     */
    public class RedemptionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.ivImage)
        public CustomImageView ivImage;

        public RedemptionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
