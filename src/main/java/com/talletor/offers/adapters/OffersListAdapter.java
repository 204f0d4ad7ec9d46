/*
 * Shows offers as rows in either of two layouts, chosen once. Each row gets the brand, title,
 * logo, a buy or know-more label, at most one status tag and a pin checkbox. Tapping a row opens
 * the offer through a shared helper. Ticking the checkbox flips the model's pinned flag, calls the
 * pin or unpin API and then tells the listener. The adapter shares the offers list with its
 * caller, so pin changes made here show in the caller's models.
 */
package com.talletor.offers.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.common.customviews.CustomTextView;
import com.talletor.common.model.HomeImages;
import com.talletor.common.model.HomeOffersModel;
import com.talletor.eliteoffers.EliteOffersListApiManager;
import com.talletor.offers.OfferUtils;
import com.talletor.utility.Utils;

import java.util.ArrayList;

public class OffersListAdapter extends RecyclerView.Adapter {
    /**
     * Told after every pin toggle: an unpin passes the row position, a pin passes nothing.
     */
    public OnOfferPinUnpinSelected pinListener;

    public interface OnOfferPinUnpinSelected {
        void onOfferPinned();

        void onOfferUnpinned(int position);
    }

    /**
     * Held by reference from the caller; null is allowed and counts as an empty list.
     */
    public ArrayList<HomeOffersModel> offers;
    public Context context;
    /**
     * true inflates item_offers_list, false inflates the horizontal linear row.
     */
    public boolean gridLayout;

    public OffersListAdapter(FragmentActivity activity, ArrayList<HomeOffersModel> offerList, boolean gridLayout,
                             OnOfferPinUnpinSelected pinListener) {
        this.context = activity;
        this.offers = offerList;
        this.gridLayout = gridLayout;
        this.pinListener = pinListener;
    }

    /**
     * A null list and an empty list both give zero rows, so nothing is bound.
     */
    @Override
    public int getItemCount() {
        if (offers != null && !offers.isEmpty()) {
            return offers.size();
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Inflation uses the parent's context, while binding uses the stored activity context.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (gridLayout) {
            view = layoutInflater.inflate(R.layout.item_offers_list, parent, false);
        } else {
            view = layoutInflater.inflate(R.layout.item_offers_list_linear_horizontal, parent, false);
        }
        return new OfferListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final OfferListViewHolder offerHolder = (OfferListViewHolder) holder;
        // A null or empty brand name clears the text, so a recycled row does not keep the previous
        // offer's brand.
        if (!TextUtils.isEmpty(offers.get(position).getLstBrandDetails().getName())) {
            offerHolder.tvBrandName.setText(offers.get(position).getLstBrandDetails().getName());
        } else {
            offerHolder.tvBrandName.setText("");
        }

        // The loop loads the first image whose type is ICON (case-insensitive) and whose width is
        // exactly 225. The break stops any later match from replacing it. Without such an icon the
        // placeholder shows, not the logo this row had before.
        if (offers.get(position).getImages().size() > 0) {
            ArrayList<HomeImages> lstImages = offers.get(position).getImages();
            offerHolder.ivBrandLogo.loadPlaceholder(context, R.drawable.ic_egv_placeholder);
            for (int i = 0; i < lstImages.size(); i++) {
                // Each image must have a non-null type, because isEmpty is called on it directly.
                if (!lstImages.get(i).getImageType().isEmpty()) {
                    if (lstImages.get(i).getImageType().equalsIgnoreCase("ICON")) {
                        if (lstImages.get(i).getWidth() == 225) {
                            String imagePath = lstImages.get(i).getPath();
                            offerHolder.ivBrandLogo.loadImage(context, R.drawable.ic_egv_placeholder, imagePath);
                            break;
                        }
                    }
                }
            }
        } else {
            offerHolder.ivBrandLogo.loadPlaceholder(context, R.drawable.ic_egv_placeholder);
        }

        // Clearing the title serves the same purpose for recycled rows.
        if (!TextUtils.isEmpty(offers.get(position).getName())) {
            offerHolder.tvOfferTitle.setText(offers.get(position).getName());
        } else {
            offerHolder.tvOfferTitle.setText("");
        }

        // Exactly one of the two labels is visible: Buy Now for a sellable offer, Know More
        // otherwise.
        if (offers.get(position).isSellable()) {
            offerHolder.tvKnowMore.setVisibility(View.GONE);
            offerHolder.tvBuyNow.setVisibility(View.VISIBLE);
        } else {
            offerHolder.tvKnowMore.setVisibility(View.VISIBLE);
            offerHolder.tvBuyNow.setVisibility(View.GONE);
        }

        // The checks run in priority order and only the first match is shown: expiring soon, then
        // trending, then new. For example, an offer that is both trending and expiring soon gets
        // only the red expiring-soon tag.
        if (OfferUtils.isExpiringSoon(offers.get(position).getEndDate())) {
            offerHolder.tvOfferTag.setVisibility(View.VISIBLE);
            offerHolder.tvOfferTag.setText(context.getString(R.string.txt_expiring_soon));
            offerHolder.tvOfferTag.setBackground(ContextCompat.getDrawable(context, R.drawable.txt_red_background));
        } else if (offers.get(position).isTrending()) {
            offerHolder.tvOfferTag.setVisibility(View.VISIBLE);
            offerHolder.tvOfferTag.setText(context.getString(R.string.txt_trending));
            offerHolder.tvOfferTag.setBackground(ContextCompat.getDrawable(context, R.drawable.txt_yellow_background));
        } else if (OfferUtils.isNewOffer(offers.get(position).getStartDate())) {
            offerHolder.tvOfferTag.setVisibility(View.VISIBLE);
            offerHolder.tvOfferTag.setText(context.getString(R.string.txt_new_offer));
            offerHolder.tvOfferTag.setBackground(ContextCompat.getDrawable(context, R.drawable.txt_green_background));
        } else {
            // The tag must be hidden explicitly, because a recycled row may have shown one before.
            offerHolder.tvOfferTag.setVisibility(View.GONE);
        }

        // The checkbox is set from the model on every bind, so a recycled row shows the current
        // offer's state.
        if (offers.get(position).isPinned()) {
            offerHolder.cbPinned.setChecked(true);
        } else {
            offerHolder.cbPinned.setChecked(false);
        }

        // The click decides from the model's pinned flag, not from the checkbox. The flag is
        // flipped before the API call and before the listener is told.
        offerHolder.cbPinned.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (offers.get(position).isPinned()) {
                    offers.get(position).setPinned(!offers.get(position).isPinned());
                    EliteOffersListApiManager.unpinOffer(context, offers.get(position).getId());
                    offers.get(position).getId();
                    // The listener receives the position captured when this row was bound.
                    pinListener.onOfferUnpinned(position);
                } else {
                    offers.get(position).setPinned(!offers.get(position).isPinned());
                    EliteOffersListApiManager.pinOffer(context, offers.get(position).getId());
                    offers.get(position).getId();
                    pinListener.onOfferPinned();
                }
            }
        });
    }

    /**
     * An inner class, so its click listener can read the adapter's offers and context.
     */
    public class OfferListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivBrandLogo)
        public CustomImageView ivBrandLogo;
        @BindView(R.id.cb_pinned)
        public CheckBox cbPinned;
        @BindView(R.id.tvOfferTitle)
        public CustomTextView tvOfferTitle;
        @BindView(R.id.tvBrandName)
        public CustomTextView tvBrandName;
        @BindView(R.id.tvOfferTag)
        public CustomTextView tvOfferTag;
        @BindView(R.id.tvBuyNow)
        public CustomTextView tvBuyNow;
        @BindView(R.id.tvKnowMore)
        public CustomTextView tvKnowMore;

        public OfferListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, so the offer that
                    // opens matches the row's current place in the list.
                    String offerId = offers.get(getAdapterPosition()).getId();
                    String partnerName = offers.get(getAdapterPosition()).getLstBrandDetails().getName();
                    // The brand name goes to the helper as the partner name, along with the offer
                    // id and the whole model.
                    Utils.openHomeOffer(context, offerId, partnerName, offers.get(getAdapterPosition()));
                }
            });
        }
    }
}
