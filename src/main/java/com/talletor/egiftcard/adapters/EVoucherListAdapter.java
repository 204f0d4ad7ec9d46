/*
 * Binds each EgvProductModel of the caller's list to an item_e_voucher card showing the name and
 * one image. onCreateViewHolder sizes cards to a third of the screen when isHorizontal is set.
 * onBindViewHolder picks the image and attaches an AdapterClickListener with this adapter, the
 * position and code 7. The list is held by reference, so the caller refreshes it in place and then
 * notifies the adapter.
 */
package com.talletor.egiftcard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.AdapterClickListener;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.egiftcard.models.EgvProductModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift-card products as cards: the card image and the name. A tap hands the product id to
 * listener (through AdapterClickListener action 7).
 */
public class EVoucherListAdapter extends RecyclerView.Adapter<EVoucherListAdapter.VoucherHolder> {

    /**
     * Used both to inflate the rows and to load the images.
     */
    public Context context;
    public List<EgvProductModel> vouchers;
    /**
     * True for the horizontal strip, where each card takes a third of the width.
     */
    public boolean isHorizontal;
    public OnClickEgvListener listener;

    public interface OnClickEgvListener {
        void onEgvClicked(String egvProductId);
    }

    public EVoucherListAdapter(Context context, ArrayList<EgvProductModel> vouchers, boolean isHorizontal, OnClickEgvListener listener) {
        this.context = context;
        this.vouchers = vouchers;
        this.isHorizontal = isHorizontal;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VoucherHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_e_voucher, parent, false);
        if (isHorizontal) {
            // Sets the width in pixels, so a 1080-pixel-wide screen gives 360-pixel cards. The
            // layout params exist because inflate was given parent with attachToRoot false.
            view.getLayoutParams().width = parent.getResources().getDisplayMetrics().widthPixels / 3;
        }
        return new VoucherHolder(view);
    }

    /**
     * The image is the one of type "SL", else the first; with no images the placeholder shows.
     */
    @Override
    public void onBindViewHolder(@NonNull VoucherHolder holder, int position) {
        EgvProductModel voucher = vouchers.get(position);
        holder.tvEgvName.setText(voucher.getName());
        if (voucher.getImageList() != null && !voucher.getImageList().isEmpty()) {
            // The first image is the fallback when none has type "SL".
            String imageUrl = voucher.getImageList().get(0).getUrl();
            for (int i = 0; i < voucher.getImageList().size(); i++) {
                // Putting the constant first makes a null type a non-match. With types "XS" then
                // "SL", the second URL is used.
                if ("SL".equals(voucher.getImageList().get(i).getType())) {
                    imageUrl = voucher.getImageList().get(i).getUrl();
                    break;
                }
            }
            holder.ivEgvImage.loadImage(context, R.drawable.ic_egv_placeholder, imageUrl);
        } else {
            holder.ivEgvImage.loadPlaceholder(context, R.drawable.ic_egv_placeholder);
        }
        // The position is captured at bind time, so rows must be rebound after vouchers changes.
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 7));
    }

    @Override
    public int getItemCount() {
        return vouchers.size();
    }

    public static class VoucherHolder extends RecyclerView.ViewHolder {
        public CustomImageView ivEgvImage;
        public TextView tvEgvName;

        public VoucherHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused across binds.
            ivEgvImage = itemView.findViewById(R.id.ivEgvImage);
            tvEgvName = itemView.findViewById(R.id.tvEgvName);
        }
    }
}
