/*
 * Shows one row per MileStoneProductModel. Each row is a LinearLayout built in code that holds a
 * name TextView and a button, and the view holder finds both by child index. Binding sets the name
 * from the model's toString and resets the button text. It then attaches ConfirmClickListener to
 * the button and AdapterClickListener to the row, giving both this adapter and the position. The
 * adapter never calls listener itself; that field is public, as are context and productList.
 */
package com.talletor.rpgoals.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.AdapterClickListener;
import app.merchandise.ui.ConfirmClickListener;

import com.indbrewardz.R;
import com.talletor.rpgoals.models.MileStoneProductModel;

import java.util.List;

/**
 * Goal products. A row tap opens the product; its button adds it as a goal (ConfirmClickListener).
 */
public class MileStoneProductAdapter extends RecyclerView.Adapter<MileStoneProductAdapter.ProductsViewHolder> {

    public Context context;
    public List<MileStoneProductModel> productList;
    public MileStoneListener listener;

    public MileStoneProductAdapter(Context context, List<MileStoneProductModel> productList, MileStoneListener listener) {
        this.context = context;
        this.productList = productList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProductsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Child order matters: ProductsViewHolder reads index 0 as the TextView and index 1 as the
        // Button, so inserting a view before them breaks those casts.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.addView(new TextView(parent.getContext()));
        row.addView(new Button(parent.getContext()));
        return new ProductsViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductsViewHolder holder, int position) {
        // String.valueOf calls MileStoneProductModel.toString, which returns the name, so the id
        // is never shown.
        holder.tvProductName.setText(String.valueOf(productList.get(position)));
        // The text is reset on every bind, so any text set later on a recycled row does not carry
        // over to another product.
        holder.btnAddGoal.setText(context.getResources().getString(R.string.txt_add_goal));
        // Both click listeners are created anew on each bind with the bound position, so a
        // recycled row never keeps another product's position.
        holder.btnAddGoal.setOnClickListener(new ConfirmClickListener(this, holder, position));
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 20));
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Told which product was opened or acted on; the action follows the button text.
     */
    public interface MileStoneListener {
        void onProductSelected(String productId);

        void onAddGoal(String productId);

        void onBuyNow(String productId);

        void onProductAction(String productId);
    }

    public static class ProductsViewHolder extends RecyclerView.ViewHolder {

        public TextView tvProductName;
        public Button btnAddGoal;

        /**
         * Takes a LinearLayout rather than a View because it reads the children by index.
         */
        public ProductsViewHolder(LinearLayout itemView) {
            super(itemView);
            tvProductName = (TextView) itemView.getChildAt(0);
            btnAddGoal = (Button) itemView.getChildAt(1);
        }
    }
}
