/*
 * Lists upcoming point expiries, one row per entry. Each entry's expiry text is parsed as a date
 * and split into a two-digit day and a month-year label, and the points are shown with an optional
 * unit suffix. A null list gives zero rows, and each row comes from one layout with views bound by
 * ButterKnife.
 */
package com.talletor.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.indbrewardz.R;
import com.talletor.common.model.ExpiryPointModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExpiryPointAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<ExpiryPointModel> expiryList;

    public ExpiryPointAdapter(FragmentActivity activity, ArrayList<ExpiryPointModel> expiryPointList) {
        this.context = activity;
        this.expiryList = expiryPointList;
    }

    @Override
    public int getItemCount() {
        return  (expiryList != null ? expiryList.size() : 0);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ExpiryPointViewHolder pointHolder = (ExpiryPointViewHolder) holder;
        // Locale.US lets English month abbreviations parse whatever the device language. The
        // expected text is a short month name, the day without padding, a comma and a four-digit
        // year.
        DateFormat inputFormat = new SimpleDateFormat("MMM d, yyyy", Locale.US);
        Date date = null;
        // Catching Exception covers both text that will not parse and a null expiry month.
        try {
            date = inputFormat.parse(expiryList.get(position).getExpiryMonth());
            // "dd" pads the day to two digits, so day 5 shows as "05", while "MMM yyyy" gives the
            // short month name and the year.
            pointHolder.tvExpiryDate.setText(new SimpleDateFormat("dd",Locale.US).format(date));
            pointHolder.tvExpiryMonth.setText(new SimpleDateFormat("MMM yyyy",Locale.US).format(date));
        } catch (Exception e) {
            // date fields are cleared when the expiry month cannot be parsed, so a recycled row
            // shows no other entry's date
            pointHolder.tvExpiryDate.setText("");
            pointHolder.tvExpiryMonth.setText("");
        }

        // Points are followed by a space and then the pts string when the show_points boolean
        // resource is true. For 120 points with show_points false, the text is "120 " with a
        // trailing space.
        pointHolder.tvExpiryPoints.setText(
                expiryList.get(position).getPoints() + " "
                        + (context.getResources().getBoolean(R.bool.show_points)
                            ? context.getString(R.string.pts) : ""));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_expiry_point, parent, false);
        return new ExpiryPointViewHolder(view);
    }

    public class ExpiryPointViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvExpiryDate)
        public TextView tvExpiryDate;
        @BindView(R.id.tvExpiryMonth)
        public TextView tvExpiryMonth;
        @BindView(R.id.tvExpiryPoints)
        public TextView tvExpiryPoints;

        public ExpiryPointViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
