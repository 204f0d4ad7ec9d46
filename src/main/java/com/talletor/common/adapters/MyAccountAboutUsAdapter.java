/*
 * Builds a menu list with one row per entry of the titles array, showing the icon at the same
 * index of the icons array. Taps report the row's title string resource id to the listener rather
 * than its position. Both arrays are kept by reference and read on every bind, so they must stay
 * open while the adapter is in use. The row count comes from titles alone, so icons is read at the
 * same positions and needs at least as many entries.
 */
package com.talletor.common.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomTextView;

public class MyAccountAboutUsAdapter extends RecyclerView.Adapter {
    public TypedArray titles;
    public TypedArray icons;
    public Context context;
    public OnClickAboutUsOrAccountOptions listener;

    public MyAccountAboutUsAdapter(FragmentActivity context, TypedArray titles, TypedArray icons, OnClickAboutUsOrAccountOptions listener) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccountViewHolder(LayoutInflater.from(context).inflate(R.layout.my_account_about_us_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AccountViewHolder viewHolder = (AccountViewHolder) holder;
        // The icon's resource id is read at the row's own index. 0 is the fallback when that entry
        // holds no resource.
        viewHolder.imageView.setImageResource(icons.getResourceId(position, 0));
        // Entry 0 is checked on every bind. When its text matches "Select your Program" in any
        // letter case, row 0 shows "Change Program" instead. The click still reports the original
        // resource id.
        String firstTitle=context.getResources().getString(titles.getResourceId(0, 0));
        if(position==0 && firstTitle.equalsIgnoreCase("Select your Program"))
            viewHolder.textTitle.setText("Change Program");
        else {
            viewHolder.textTitle.setText(context.getResources().getString(titles.getResourceId(position, 0)));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the title's resource id, so callers tell rows apart by
                // string resource and not by order.
                listener.onOptionSelected(titles.getResourceId(position, 0));
            }
        });

        // Only the refer-and-earn row shows the coming-soon label. The explicit GONE in the other
        // branch resets the label on recycled holders that last showed that row.
        if (titles.getResourceId(position, 0) == R.string.text_refer_and_earn)
            viewHolder.textComingSoon.setVisibility(View.VISIBLE);
        else
            viewHolder.textComingSoon.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return titles.length();
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        public ImageView imageView;
        @BindView(R.id.textTitle)
        public CustomTextView textTitle;
        @BindView(R.id.textComingSoon)
        public CustomTextView textComingSoon;

        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * type is the string resource id of the tapped row's title.
     */
    public interface OnClickAboutUsOrAccountOptions {
        void onOptionSelected(int type);
    }
}
