/*
 * Shows the member's earned and expiring points as two separate lists, each loaded by its own GET
 * request started from onCreateView. onCreateView must wire the RecyclerViews and their adapters
 * before the fetches, because every callback ends in showList, which notifies the list's adapter
 * and switches visibility with its empty-text view. The two result lists are fields that are
 * refilled in place. A success replaces their content, while a failure or error only hides the
 * list and leaves the old rows. Every callback first checks that the fragment still has an
 * activity and does nothing otherwise.
 */
package com.talletor.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.adapters.EarnPointAdapter;
import com.talletor.common.adapters.ExpiryPointAdapter;
import com.talletor.common.model.ExpiryPointModel;
import com.talletor.common.model.PointAccrualHistoryDto;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonArrayModel;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;

import java.util.ArrayList;

/**
 * The member's points history: points earned and points about to expire, each in its own list.
 * An empty or failed list shows its "nothing here" text instead.
 */
public class TransactionHistoryFragment extends BaseFragment {

    /**
     * Both lists are given to the adapters at creation and never replaced, only cleared and
     * refilled, so the adapters' list objects always hold the current rows.
     */
    public final ArrayList<PointAccrualHistoryDto> earnedPoints = new ArrayList<>();
    public final ArrayList<ExpiryPointModel> expiryPoints = new ArrayList<>();
    public RecyclerView rvEarnedPoints, rvExpiryPoints;
    public View tvNoEarnedPoints, tvNoExpiryPoints;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_history, container, false);
        rvEarnedPoints = view.findViewById(R.id.rvEarnedPoints);
        rvExpiryPoints = view.findViewById(R.id.rvExpiryPoints);
        tvNoEarnedPoints = view.findViewById(R.id.tvNoEarnedPoints);
        tvNoExpiryPoints = view.findViewById(R.id.tvNoExpiryPoints);
        // The adapters must exist before the fetches below, since showList calls getAdapter() on
        // these lists.
        rvEarnedPoints.setAdapter(new EarnPointAdapter(getActivity(), earnedPoints));
        rvExpiryPoints.setAdapter(new ExpiryPointAdapter(getActivity(), expiryPoints));
        fetchEarnedPoints();
        fetchExpiryPoints();
        return view;
    }

    // Points the member earned, newest first as the server sends them.
    public final void fetchEarnedPoints() {
        Request<PointAccrualHistoryDto> request = new Request<>();
        // The cast throws ClassCastException unless the host activity is an AppCompatActivity.
        request.setmActivityContext((AppCompatActivity) getActivity());
        request.setBaseUrl("https://memb9.api.example/V2/");
        request.setUrl("Points/History");
        request.setHeaders(ModuleHeaderGenerator.getMemberHeaders());
        // The anonymous subclass keeps the full generic type, so the reply can be parsed as an
        // array model of PointAccrualHistoryDto.
        request.setResponseType(new TypeToken<CommonJsonArrayModel<PointAccrualHistoryDto>>() {
        });
        NetworkService.getInstance().get(new RetrofitListener<CommonJsonArrayModel<PointAccrualHistoryDto>>() {
            @Override
            public void onSuccess(CommonJsonArrayModel<PointAccrualHistoryDto> response) {
                // The reply can arrive after the fragment has left its activity, and then nothing
                // is touched.
                if (getActivity() == null) return;
                // The list is cleared even when the reply is unsuccessful, so a reply with
                // isSuccess() false or null data leaves an empty list and shows the empty text
                // instead of stale rows.
                earnedPoints.clear();
                if (response != null && response.isSuccess() && response.getData() != null) {
                    earnedPoints.addAll(response.getData());
                }
                // With 3 rows, hasRows is true, so the list is visible and the empty text is gone;
                // with 0 rows it is the reverse.
                showList(rvEarnedPoints, tvNoEarnedPoints, !earnedPoints.isEmpty());
            }

            @Override
            public void onFailure(CommonJsonObjModel failure) {
                // Unlike a success, this leaves earnedPoints untouched, so the old rows stay in
                // the list but the list is hidden.
                if (getActivity() != null) showList(rvEarnedPoints, tvNoEarnedPoints, false);
            }

            @Override
            public void onError(RetrofitException error) {
                if (getActivity() != null) showList(rvEarnedPoints, tvNoEarnedPoints, false);
            }
        }, request, true);
    }

    // Points that expire in the coming months.
    public final void fetchExpiryPoints() {
        // Same flow as fetchEarnedPoints, applied to the expiry list and its empty text.
        Request<ExpiryPointModel> request = new Request<>();
        request.setmActivityContext((AppCompatActivity) getActivity());
        request.setBaseUrl("https://memb9.api.example/V2/");
        request.setUrl("Points/Expiry");
        request.setHeaders(ModuleHeaderGenerator.getMemberHeaders());
        request.setResponseType(new TypeToken<CommonJsonArrayModel<ExpiryPointModel>>() {
        });
        NetworkService.getInstance().get(new RetrofitListener<CommonJsonArrayModel<ExpiryPointModel>>() {
            @Override
            public void onSuccess(CommonJsonArrayModel<ExpiryPointModel> response) {
                // Skipped once the fragment has no activity, as in the earned-points reply.
                if (getActivity() == null) return;
                expiryPoints.clear();
                if (response != null && response.isSuccess() && response.getData() != null) {
                    expiryPoints.addAll(response.getData());
                }
                showList(rvExpiryPoints, tvNoExpiryPoints, !expiryPoints.isEmpty());
            }

            @Override
            public void onFailure(CommonJsonObjModel failure) {
                if (getActivity() != null) showList(rvExpiryPoints, tvNoExpiryPoints, false);
            }

            @Override
            public void onError(RetrofitException error) {
                if (getActivity() != null) showList(rvExpiryPoints, tvNoExpiryPoints, false);
            }
        }, request, false);
    }

    /**
     * Notifies first so the adapter matches the list before it is shown; after each call exactly
     * one of list and emptyText is visible.
     */
    private void showList(RecyclerView list, View emptyText, boolean hasRows) {
        list.getAdapter().notifyDataSetChanged();
        list.setVisibility(hasRows ? View.VISIBLE : View.GONE);
        emptyText.setVisibility(hasRows ? View.GONE : View.VISIBLE);
    }
}
