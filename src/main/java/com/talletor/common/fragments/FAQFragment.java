/*
 * Lists FAQs in a RecyclerView driven by FAQAdapter. onCreateView connects the adapter to faqList
 * and starts a static-content request with this fragment as its callback. onContentReceived
 * rebuilds faqList from the reply, and onError shows the message as a toast.
 */
package com.talletor.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;
import com.talletor.common.adapters.FAQAdapter;
import com.talletor.common.apimanagers.StaticContentApiManager;
import com.talletor.common.model.FaqModel;
import com.talletor.common.model.StaticContentResponseModel;
import com.talletor.utility.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The program's FAQs, fetched as static content (one entry per question: title is the question,
 * description the answer).
 */
public class FAQFragment extends BaseFragment implements StaticContentApiManager.StaticContentListener {

    /**
     * Final and shared with the adapter; it is refilled in place and never replaced.
     */
    public final ArrayList<FaqModel> faqList = new ArrayList<>();
    public FAQAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        RecyclerView rvFaq = view.findViewById(R.id.rvFaq);
        adapter = new FAQAdapter(getActivity(), faqList);
        rvFaq.setAdapter(adapter);

        // Runs on every onCreateView, so a recreated view fetches the FAQs again.
        new StaticContentApiManager().fetchContent(getActivity(),
                getString(R.string.static_content_short_name), getString(R.string.static_content_faqs),
                getString(R.string.static_content_type_page), true, this);
        return view;
    }

    @Override
    public void onContentReceived(List<StaticContentResponseModel> list) {
        // A reply arriving after the fragment has left its activity is dropped.
        if (getActivity() == null) {
            return;
        }
        // Cleared first, so a second reply replaces the entries instead of adding duplicates.
        faqList.clear();
        for (StaticContentResponseModel content : list) {
            faqList.add(new FaqModel(content.getTitle(), content.getDescription()));
        }
        // Reset before the refresh so an index kept from the old list does not carry over to the
        // new rows.
        adapter.expandedPosition = -1;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String errorMsg) {
        if (getActivity() != null) {
            Utils.showToast(getActivity(), Toast.LENGTH_SHORT, errorMsg);
        }
    }
}
