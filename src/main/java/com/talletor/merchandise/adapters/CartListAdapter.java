/*
 * Shows the cart lines from a list it mutates in place, and sends every tap through a
 * CartItemClickListener holding the row position and an action code. Answers come back through
 * onCartCountChanged, which replaces the lines, recomputes the shared cartCount and badge, then
 * calls notifyDataSetChanged. The observer registered in the constructor turns that call into
 * updateSummary on the owner.
 */
package com.talletor.merchandise.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;
import com.talletor.merchandise.activities.MerchandiseActivity;
import com.talletor.merchandise.commonapi.CartProductPresenter;
import com.talletor.merchandise.models.CartModel;
import com.talletor.merchandise.models.CartProduct;
import com.talletor.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import app.merchandise.ui.CartItemClickListener;

/**
 * Cart lines with +, - and remove. Every change of the list recomputes the summary, and each cart
 * answer replaces the lines and the badge.
 */
public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.CartHolder> implements CartProductPresenter.CartCountListener {

    /**
     * Used for the currency string and, when it is a MerchandiseActivity, to refresh the badge.
     */
    public Context context;
    public List<CartProduct> cartProductList;
    public UpdateSummaryListener summaryListener;

    public interface UpdateSummaryListener {
        void updateSummary(List<CartProduct> cartProductList);
    }

    public CartListAdapter(Context context, ArrayList<CartProduct> cartProductList, UpdateSummaryListener summaryListener) {
        this.context = context;
        this.cartProductList = cartProductList;
        this.summaryListener = summaryListener;
        // The summary follows the rows: a refreshed list gives new totals.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                CartListAdapter.this.summaryListener.updateSummary(CartListAdapter.this.cartProductList);
            }
        });
    }

    @NonNull
    @Override
    public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CartHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CartHolder holder, int position) {
        CartProduct cartProduct = cartProductList.get(position);
        holder.tvProductName.setText(cartProduct.getProduct().getName());
        holder.tvProductPrice.setText(context.getString(R.string.Rs) + " " + cartProduct.getProduct().getFinalPrice());
        holder.tvQuantity.setText(String.valueOf(cartProduct.getQuantity()));
        // Codes 0, 1 and 2 mark plus, minus and remove; the position is fixed at bind time.
        holder.tvPlus.setOnClickListener(new CartItemClickListener(this, position, 0));
        holder.tvMinus.setOnClickListener(new CartItemClickListener(this, position, 1));
        holder.tvRemove.setOnClickListener(new CartItemClickListener(this, position, 2));
    }

    @Override
    public int getItemCount() {
        return cartProductList.size();
    }

    /**
     * The cart as the server now holds it: lines, totals and badge follow it.
     */
    @Override
    public void onCartCountChanged(CartModel cartModel) {
        // A reply without cart products changes nothing: the lines, count and badge stay as they
        // were.
        if (cartModel.getCartProducts() != null) {
            // Cleared and refilled rather than reassigned, so the caller's list object is updated
            // too.
            cartProductList.clear();
            cartProductList.addAll(cartModel.getCartProducts());
            // cartCount counts units, not lines: lines of quantity 2 and 3 give 5. An empty cart
            // gives 0, which hides the badge.
            MerchandiseActivity.cartCount = Utils.sumCartQuantity(cartModel.getCartProducts());
            // With any other context only the static count changes; the toolbar badge waits for
            // the next updateCartCount.
            if (context instanceof MerchandiseActivity) {
                ((MerchandiseActivity) context).updateCartCount(MerchandiseActivity.cartCount);
            }
            // Comes after the list and the count are updated, so the rebind and the summary both
            // see the new cart.
            notifyDataSetChanged();
        }
    }

    public static class CartHolder extends RecyclerView.ViewHolder {
        public TextView tvProductName;
        public TextView tvProductPrice;
        public TextView tvQuantity;
        public TextView tvPlus;
        public TextView tvMinus;
        public TextView tvRemove;

        public CartHolder(View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvProductPrice = itemView.findViewById(R.id.tvProductPrice);
            tvQuantity = itemView.findViewById(R.id.tvQuantity);
            tvPlus = itemView.findViewById(R.id.tvPlus);
            tvMinus = itemView.findViewById(R.id.tvMinus);
            tvRemove = itemView.findViewById(R.id.tvRemove);
        }
    }
}
