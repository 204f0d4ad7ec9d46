/*
 * Shows offers as search rows with the offer name and its brand name, and passes the tapped
 * offer's name to a callback supplied by the caller. The list given to the constructor is the one
 * displayed, so changes to it appear once the adapter is notified. Each holder binds its views
 * through ButterKnife when it is created.
 */
package com.talletor.offers.adapters;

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
import com.talletor.common.customviews.CustomTextView;
import com.talletor.common.model.HomeOffersModel;
import com.talletor.offers.fragments.OfferSearchFragment;

import java.util.ArrayList;

public class OfferSearchAdapter extends RecyclerView.Adapter {

    public Context context;
    public OfferSearchFragment.IOfferClick iOfferClick;
    public ArrayList<HomeOffersModel> items = new ArrayList<>();

    /**
     * offerList must be non-null, because getItemCount calls size on it without a check.
     */
    public OfferSearchAdapter(FragmentActivity activity, ArrayList<HomeOffersModel> offerList, OfferSearchFragment.IOfferClick iOfferClick) {
        this.context = activity;
        this.items = offerList;
        this.iOfferClick = iOfferClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.search_adapter,parent,false);
        return new SearchHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchHolder searchHolder = (SearchHolder) holder;
        searchHolder.txtSearch.setText(items.get(position).getName());
        // Each offer must carry brand details, since getName is called on them without a null
        // check.
        searchHolder.tvBrandName.setText(items.get(position).getLstBrandDetails().getName());
        searchHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the offer's name, not its id or position.
                iOfferClick.onOfferSelected(items.get(position).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SearchHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDescription)
        public CustomTextView txtSearch;

        @BindView(R.id.tvBrandName)
        public CustomTextView tvBrandName;

        public View rootView;

        public SearchHolder(@NonNull View itemView) {
            super(itemView);
            // The whole row view is kept so that onBindViewHolder can attach the click listener to
            // it.
            rootView = itemView;
            ButterKnife.bind(this,itemView);
        }
    }
}
