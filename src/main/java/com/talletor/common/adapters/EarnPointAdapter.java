/*
 * Lists point accrual history entries in a RecyclerView, one row per entry, showing channel,
 * transaction details, denomination and accrual date. Empty text fields show "NA" instead of a
 * blank, and the date goes through the shared timestamp formatter with a month-day-year pattern.
 */
package com.talletor.common.adapters;

import android.content.Context;
import android.text.TextUtils;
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
import com.talletor.common.model.PointAccrualHistoryDto;
import com.talletor.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class EarnPointAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<PointAccrualHistoryDto> pointHistory;

    public EarnPointAdapter(FragmentActivity activity, ArrayList<PointAccrualHistoryDto> history) {
        this.context = activity;
        this.pointHistory = history;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        EarnPointViewHolder earnHolder = (EarnPointViewHolder) holder;

        // An empty or null channel shows "NA", so a recycled row never keeps the channel text of
        // the entry it showed before.
        if (!TextUtils.isEmpty(pointHistory.get(position).getChannel()))
            earnHolder.tvBookingType.setText(pointHistory.get(position).getChannel());
        else
            earnHolder.tvBookingType.setText("NA");

        PointAccrualHistoryDto model = pointHistory.get(position);
        if (model != null) {
            if (!TextUtils.isEmpty(pointHistory.get(position).getTransactiondetails()))
                earnHolder.tvDetail.setText(pointHistory.get(position).getTransactiondetails());
            else
                earnHolder.tvDetail.setText("NA");
            // Denomination is set as given, with no fallback.
            earnHolder.tvEarnedPoints.setText(pointHistory.get(position).getDenomination());

            // The accrual date is joined to an empty string before formatting, so the getter's
            // value reaches the formatter as text whatever its type.
            earnHolder.tvDate.setText(Utils.formatTimestamp("MMM dd, yyyy",""+pointHistory.get(position).getAccrualDate()));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_earned_layout, parent, false);
        return new EarnPointViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any history arrives.
        return (pointHistory != null ? pointHistory.size() : 0);
    }

    public class EarnPointViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvBookingType)
        public CustomTextView tvBookingType;
        @BindView(R.id.tvEarnedPoints)
        public CustomTextView tvEarnedPoints;
        @BindView(R.id.tvDetail)
        public CustomTextView tvDetail;
        @BindView(R.id.tvDate)
        public CustomTextView tvDate;

        public EarnPointViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
