/*
 * Shows up to ten products on the dashboard as cards with image, name, offer price, points,
 * struck-through retail price and discount badge. Card taps call onItemClick with the row position
 * on the DashboardFragment passed in. The field is typed as an empty ItemClickListener, so that
 * fragment must implement the interface for the constructor to compile, and the click handler
 * casts it back. The product list is held by reference, not copied.
 */
package com.talletor.common.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.indbrewardz.R;
import com.talletor.common.DashboardFragment;
import com.talletor.merchandise.models.SalesProductModel;
import com.talletor.utility.Utils;

import java.util.List;

public class ProductsListAdapter extends RecyclerView.Adapter {
    public List<SalesProductModel.Products> products;
    public Context context;
    public ItemClickListener listener;

    public ProductsListAdapter(FragmentActivity context, List products, DashboardFragment listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view, and the count is capped at ten. For example, 25
        // products show 10 cards and 4 products show 4.
        if (products != null) {
            if (products.size() > 10) {
                return 10;
            } else {
                return products.size();
            }
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_products_home, parent, false);
        return new SalesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SalesViewHolder viewHolder = (SalesViewHolder) holder;
        viewHolder.tvProductName.setText(products.get(position).getName());
        // Images are a list of lists, and only the first entry of the first group is used. A
        // non-empty path loads with the placeholder shown meanwhile. An empty path or no images
        // loads the placeholder itself, which also replaces an image left on a recycled card.
        // Glide is given the application context, so loads follow the application lifecycle rather
        // than the activity's.
        if (products.get(position).getImages().size() > 0) {
            if (!TextUtils.isEmpty(products.get(position).getImages().get(0).get(0).getPath())) {
                String path = products.get(position).getImages().get(0).get(0).getPath();
                Glide.with(context.getApplicationContext())
                        .load(path)
                        .placeholder(R.drawable.ic_merchandise_placeholder)
                        .into(viewHolder.ivProductImg);
            } else {
                Glide.with(context.getApplicationContext())
                        .load(R.drawable.ic_merchandise_placeholder)
                        .into(viewHolder.ivProductImg);
            }
        } else {
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.ic_merchandise_placeholder)
                    .into(viewHolder.ivProductImg);
        }
        //Product Price
        double priceINR = products.get(position).getOfferPrice();
        // The retail price is compared with the offer price below to decide on the strike-through.
        double originalPrice = products.get(position).getMaxRetailPrice();
        // Prices print as doubles, so an offer price of 499 shows as the Rs string, a space and
        // 499.0.
        viewHolder.tvProductPrice.setText(context.getResources().getString(R.string.Rs) + " " + priceINR);
        // Points use the same burn ratio id and rounding-down division as the order details rows,
        // applied to the offer price.
        viewHolder.tvProductPoint.setText(Utils.divideRoundedDown(priceINR, Utils.getBurnRatio("825362de-db45-11e7-960e-00155dc90735")) + " " + context.getString(R.string.pts));

        // The retail price is shown struck through only when the offer is lower. Otherwise the
        // text is emptied; the strike flag may stay set from an earlier bind, but with no text
        // nothing is drawn.
        if (priceINR < originalPrice) {
            viewHolder.tvOriginalPrice.setText(context.getResources().getString(R.string.Rs) + " " + originalPrice);
            viewHolder.tvOriginalPrice.setPaintFlags(viewHolder.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder.tvOriginalPrice.setText("");
        }
        // A positive discount is rounded to the nearest whole percent, so 12.5 becomes "13% OFF".
        // Otherwise INVISIBLE hides the badge but keeps its space in the card layout.
        if (products.get(position).getDiscount() > 0) {
            if (viewHolder.tvProductDiscount.getVisibility() == View.INVISIBLE)
                viewHolder.tvProductDiscount.setVisibility(View.VISIBLE);
            viewHolder.tvProductDiscount.setText(Math.round(products.get(position).getDiscount()) + "% OFF");
        } else {
            viewHolder.tvProductDiscount.setVisibility(View.INVISIBLE);
        }

        // The position captured at bind time is passed to the fragment, which maps it back to its
        // own product list.
        viewHolder.cvProductItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DashboardFragment) listener).onItemClick(position);
            }
        });
    }


    public class SalesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cvProductItem)
        public CardView cvProductItem;
        @BindView(R.id.ivProductImg)
        public ImageView ivProductImg;
        @BindView(R.id.tvProductName)
        public TextView tvProductName;
        @BindView(R.id.tvProductPrice)
        public TextView tvProductPrice;
        @BindView(R.id.tvProductPoint)
        public TextView tvProductPoint;
        @BindView(R.id.tvProductDiscount)
        public TextView tvProductDiscount;
        @BindView(R.id.tvOriginalPrice)
        public TextView tvOriginalPrice;

        public SalesViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This interface declares no methods. It only types the listener field, and clicks reach
     * DashboardFragment by a cast.
     */
    public interface ItemClickListener {
    }
}
