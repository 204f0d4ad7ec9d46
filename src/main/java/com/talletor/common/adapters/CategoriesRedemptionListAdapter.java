/*
 * Shows redemption options in a RecyclerView. Each row gets an image and a title from resource ids
 * stored in the model, plus a plain description, and a tap reports the option's title resource id
 * to the listener. All rows come from one item layout, and the holder constructor binds their
 * views through ButterKnife.
 */
package com.talletor.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.indbrewardz.R;
import com.talletor.common.interfaces.OnClickRedemptionOption;
import com.talletor.common.model.RedemptionModel;

import java.util.ArrayList;

public class CategoriesRedemptionListAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<RedemptionModel> redemptionList;
    public OnClickRedemptionOption listener;

    public CategoriesRedemptionListAdapter(Context context, ArrayList<RedemptionModel> redemptionList, OnClickRedemptionOption listener) {
        this.context = context;
        this.redemptionList = redemptionList;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RedemptionViewHolder redemptionViewHolder = (RedemptionViewHolder) holder;

        // Image and name are resource ids, so the name is resolved through the context while the
        // description is set as it is.
        redemptionViewHolder.ivImage.setImageResource(redemptionList.get(position).getRedemptionImageId());
        redemptionViewHolder.tvTitle.setText(context.getString(redemptionList.get(position).getRedemptionNameId()));
        redemptionViewHolder.tvDescription.setText(redemptionList.get(position).getDescription());
        redemptionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the name resource id, not the position, so callers tell
                // options apart by that id.
                listener.onClickRedemptionOption(redemptionList.get(position).getRedemptionNameId());
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate the item layout
        RedemptionViewHolder viewHolder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categories_layout, parent, false);
        viewHolder = new RedemptionViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null. It is stored by reference, so later
        // changes to it show once the adapter is notified.
        return redemptionList.size();
    }

    public class RedemptionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.tvDescription)
        public TextView tvDescription;
        @BindView(R.id.ivImage)
        public ImageView ivImage;


        public RedemptionViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills tvTitle, tvDescription and ivImage through the generated binding class; the
            // returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
