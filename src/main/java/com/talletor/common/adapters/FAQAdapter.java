/*
 * RecyclerView adapter for the FAQ list: each row binds one FaqModel, renders the answer from HTML
 * and shows it only while the model's isExpand flag is set. Taps go to an AdapterClickListener
 * carrying the adapter, the row position and action 0, so the open or closed state lives in the
 * models and takes effect on the next bind.
 */
package com.talletor.common.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;
import com.talletor.common.model.FaqModel;

import java.util.List;

import app.clicks.AdapterClickListener;

/**
 * FAQ accordion: each row shows a question; a tap opens its answer and closes the one open before
 * (AdapterClickListener action 0).
 */
public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.FaqHolder> {

    public Context context;
    public List<FaqModel> faqList;
    // The row opened last; -1 when none was.
    public int expandedPosition = -1;

    public FAQAdapter(Context context, List<FaqModel> faqList) {
        this.context = context;
        this.faqList = faqList;
    }

    @NonNull
    @Override
    public FaqHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_faq, parent, false);
        return new FaqHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FaqHolder holder, int position) {
        FaqModel faq = faqList.get(position);
        holder.tvQuestion.setText(faq.question);
        // Answers come as HTML.
        holder.tvAnswer.setText(faq.answer != null ? Html.fromHtml(faq.answer) : "");
        // Visibility is set on every bind, both ways, so a recycled row never keeps the previous
        // row's open answer.
        holder.tvAnswer.setVisibility(faq.isExpand() ? View.VISIBLE : View.GONE);
        // The listener is rebuilt on each bind with the current position, so it always names the
        // row now shown.
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 0));
    }

    @Override
    public int getItemCount() {
        return faqList.size();
    }

    public static class FaqHolder extends RecyclerView.ViewHolder {
        public TextView tvQuestion;
        public TextView tvAnswer;

        public FaqHolder(@NonNull View itemView) {
            super(itemView);
            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            tvAnswer = itemView.findViewById(R.id.tvAnswer);
        }
    }
}
