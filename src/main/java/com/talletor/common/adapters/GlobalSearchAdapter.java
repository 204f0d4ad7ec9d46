/*
 * Shows global search results as a list of names and opens the matching detail screen when a row
 * is tapped. onCreateViewHolder inflates item_global_search into a ViewHolder, onBindViewHolder
 * writes the model's name and sets a click handler, and getItemCount reports the size of the
 * models list. The click handler compares the model's type with the type fields held by the
 * listener fragment. It then starts the merchandise or gift card activity, or opens an offer
 * through Utils; a type that matches none of them does nothing.
 */
package com.talletor.common.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomTextView;
import com.talletor.common.fragments.GlobalSearchFragment;
import com.talletor.common.model.GlobalSearchModel;
import com.talletor.egiftcard.activities.GiftCardActivity;
import com.talletor.merchandise.activities.MerchandiseActivity;
import com.talletor.utility.Utils;

import java.util.ArrayList;

public class GlobalSearchAdapter extends RecyclerView.Adapter {

    /**
     * Rows read this list by position at bind time and again on click, so its contents at click
     * time decide what opens.
     */
    public ArrayList<GlobalSearchModel> models;
    public Context context;
    /**
     * Must be a GlobalSearchFragment, since the click handler casts it to one; any other
     * implementation fails with a ClassCastException on the first tap.
     */
    public OnClickSearchList listener;

    public GlobalSearchAdapter(FragmentActivity activity, ArrayList
            models, OnClickSearchList listener) {
        this.context = activity;
        this.models = models;
        this.listener = listener;
    }

    @Override
    public final @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_global_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder myHolder = (ViewHolder) holder;

        myHolder.txtName.setText(models.get(position).getName());

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalSearchModel model = models.get(position);
                // The listener is always the hosting search fragment
                GlobalSearchFragment fragment = (GlobalSearchFragment) listener;
                // Merchandise rows pass the model id under the extra key "productId", and gift
                // card rows pass it under "egvId".
                if (model.getType().equals(fragment.typeMerchandise)) {
                    Intent intent = new Intent(fragment.getActivity(), MerchandiseActivity.class);
                    intent.putExtra("productId", model.getId());
                    fragment.startActivity(intent);
                } else if (model.getType().equals(fragment.typeGiftCard)) {
                    Intent intent = new Intent(fragment.getActivity(), GiftCardActivity.class);
                    intent.putExtra("egvId", model.getId());
                    fragment.startActivity(intent);
                } else if (model.getType().equals(fragment.typeOffer)) {
                    // Offer rows need getHomeOffersModel and its brand details to be set, because
                    // the brand name is read from them.
                    Utils.openHomeOffer(fragment.getActivity(), model.getId(),
                            model.getHomeOffersModel().getLstBrandDetails().getName(), model.getHomeOffersModel());
                }
            }
        });
    }

    @Override
    public final int getItemCount() {
        return models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        public CustomTextView txtName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickSearchList {
    }
}
