/*
 * Lists the products of one order, one row per BookingDetailsModel. Each row shows the image,
 * name, rupee amount, points and quantity, plus Activate and Track Order buttons. The list is held
 * by reference, and rows read it again at tap time by their bound position. The listener type
 * declares no methods, so both buttons reach TrackOrderFragment by casting the listener to it.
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
import com.talletor.common.customviews.CustomTextView;
import com.talletor.common.fragments.TrackOrderFragment;
import com.talletor.common.model.BookingDetailsModel;
import com.talletor.utility.Utils;

import java.util.ArrayList;

public class OrderDetailsAdapter extends RecyclerView.Adapter {
    public ArrayList<BookingDetailsModel> items;
    public Context context;
    public OnClickActivateTrackOrder listener;

    public OrderDetailsAdapter(FragmentActivity context, ArrayList items, OnClickActivateTrackOrder listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_details, parent, false);
        return new ProductListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductListViewHolder viewHolder = (ProductListViewHolder) holder;
        // An image load is only started when the product has a non-empty image list. The first
        // image's path is used, with the merchandise placeholder shown meanwhile.
        if (items.get(position).getImages() != null && !items.get(position).getImages().isEmpty()) {
            viewHolder.ivItemPic.loadImage(context, R.drawable.ic_merchandise_placeholder, items.get(position).getImages().get(0).getPath());
        }
        viewHolder.tvProductName.setText(items.get(position).getName());
        // The amount is the rs string, a space, then the total price as Java prints it.
        viewHolder.tvItemAmt.setText(context.getResources().getString(R.string.rs) + " " + items.get(position).getTotalPrice());
        // Points are the total price passed with the burn ratio for this fixed id to
        // Utils.divideRoundedDown. The result is followed by the pts string.
        viewHolder.tvItemPoint.setText(Utils.divideRoundedDown(items.get(position).getTotalPrice(), Utils.getBurnRatio("825362de-db45-11e7-960e-00155dc90735")) + " "
                + context.getResources().getString(R.string.pts));
        viewHolder.tvQuantity.setText(String.valueOf(items.get(position).getQuantity()));
        // Activate is visible only when tracking details exist and require activation. GONE
        // otherwise resets recycled rows.
        if (items.get(position).getTrackingDetails() != null && items.get(position).getTrackingDetails().isActivationRequired())
            viewHolder.tvActivate.setVisibility(View.VISIBLE);
        else viewHolder.tvActivate.setVisibility(View.GONE);

        // The listener must be a TrackOrderFragment, or this cast fails when the button is tapped.
        // Without a listener the tap does nothing, as for tracking.
        viewHolder.tvActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null)
                    return;
                // The booking id is read when the tap happens, from whatever item then sits at the
                // bound position.
                String bookingId = items.get(position).getId();
                ((TrackOrderFragment) listener).onActivateClick(bookingId);
            }
        });
        viewHolder.tvTrackOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracking is skipped when there is no listener or the AWB number is empty. The
                // second argument depends on the courier details: when they are null, or equal
                // bluedart in any letter case, the courier URL is passed; any other value passes
                // the courier details text itself.
                if (listener == null || items.get(position).getAwbNumber().equals(""))
                    return;
                else if (items.get(position).getCourierDetails() == null) {
                    ((TrackOrderFragment) listener).onTrackOrderClick(items.get(position).getAwbNumber(), items.get(position).getCourierUrl());
                } else if (items.get(position).getCourierDetails().toLowerCase().equals("bluedart")) {
                    ((TrackOrderFragment) listener).onTrackOrderClick(items.get(position).getAwbNumber(), items.get(position).getCourierUrl());
                } else
                    ((TrackOrderFragment) listener).onTrackOrderClick(items.get(position).getAwbNumber(), items.get(position).getCourierDetails());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Every item in the list gets a row. There is no cap, unlike the dashboard product list.
        return items.size();
    }

    public class ProductListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivItemPic)
        public CustomImageView ivItemPic;
        @BindView(R.id.tvProductName)
        public CustomTextView tvProductName;
        @BindView(R.id.tvItemAmt)
        public CustomTextView tvItemAmt;
        @BindView(R.id.tvItemPoint)
        public CustomTextView tvItemPoint;
        @BindView(R.id.tvQuantity)
        public CustomTextView tvQuantity;
        @BindView(R.id.tvTrackOrder)
        public CustomTextView tvTrackOrder;
        @BindView(R.id.tvActivate)
        public CustomTextView tvActivate;

        public ProductListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This interface declares no methods. It only types the listener, which the click handlers
     * cast to TrackOrderFragment.
     */
    public interface OnClickActivateTrackOrder {
    }
}
