/*
 * Runs three global search lookups (gift cards, merchandise and offers), each as a GET through the
 * shared network service. Results go straight into the search fragment's public lists, adapters
 * and section views. Each lookup builds a request from the stored activity, a base URL, a path,
 * module headers and a response type, then hands it to an inner listener class. Every listener
 * casts the stored response listener to GlobalSearchFragment, so the object passed in must be that
 * fragment. The activity must be an AppCompatActivity, because each request casts it. A failure,
 * error, unsuccessful reply or empty reply hides only the matching section.
 */
package com.talletor.common.apimanagers;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.fragments.GlobalSearchFragment;
import com.talletor.common.model.GlobalSearchModel;
import com.talletor.common.model.HomeOffersModel;
import com.talletor.common.model.HomePageDataModel;
import com.talletor.egiftcard.models.EgvProductModel;
import com.talletor.merchandise.models.SalesProductModel;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonArrayModel;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchApis {

    /**
     * Only used by casting it to GlobalSearchFragment in the callbacks; the interface itself
     * declares nothing.
     */
    public OnGlobalSearchResponse responseListener;
    /**
     * Held as a plain Context but cast to AppCompatActivity on every request, so it must be one.
     */
    public Context context;

    /**
     * Keeps both references for later requests; nothing is sent until one of the fetch or search
     * methods is called.
     */
    public GlobalSearchApis(FragmentActivity activity, OnGlobalSearchResponse apiResponseListener) {
        this.context = activity;
        this.responseListener = apiResponseListener;
    }

    /**
     * fetch giftCard products
     */
    public final void fetchGiftCardProducts() {
        // No query is sent: all products are fetched, and the fragment filters them locally by the
        // search text in the callback.
        Request request = new Request<>();
        request.setmActivityContext((AppCompatActivity) this.context);
        request.setBaseUrl("https://egvb9.api.example/V2/");
        request.setUrl("GiftCard/Products");
        request.setHeaders(ModuleHeaderGenerator.getGiftCardHeaders());
        request.setResponseType(new GiftCardResponseType());

        NetworkService.getInstance().get(new GetGiftCardProducts(), request, false);
    }

    /**
     * Search merchandise products
     */
    public final void searchMerchandise(String query) {
        Request<SalesProductModel> request = new Request<>();
        request.setmActivityContext((AppCompatActivity) this.context);
        request.setBaseUrl("https://merb9.api.example/V2/merchandise/");
        // The query is percent-encoded before it joins the path, so "red shoes" is sent as the key
        // red%20shoes.
        request.setUrl("Products?e.key=" + Uri.encode(query));
        request.setHeaders(ModuleHeaderGenerator.getMerchandiseHeaders());
        request.setResponseType(new MerchandiseResponseType());

        NetworkService.getInstance().get(new GetMerchandiseProducts(), request, false);
    }

    public final void searchOffers(String query){
        Request<HomePageDataModel> request = new Request<>();
        request.setmActivityContext((AppCompatActivity) this.context);
        request.setBaseUrl("https://ofrb9.api.example/V6/");
        // Same encoding as the merchandise search, under the offers service's own parameter name.
        request.setUrl("eliteoffers/offers?request.key=" + Uri.encode(query));
        request.setHeaders(ModuleHeaderGenerator.getOffersHeaders());
        request.setResponseType(new OfferResponseType());

        NetworkService.getInstance().get(new OfferListResponseListener(), request, false);
    }

    /**
     * Handles the gift card reply; every path that does not deliver at least one product hides the
     * e-voucher section.
     */
    public class GetGiftCardProducts implements RetrofitListener<CommonJsonArrayModel<EgvProductModel>> {

        @Override
        public void onFailure(CommonJsonObjModel failure) {
            ((GlobalSearchFragment) responseListener).viewEVoucherList.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(CommonJsonArrayModel<EgvProductModel> data) {
            if (data != null && data.isSuccess()) {
                if (data.getData() != null && !data.getData().isEmpty()) {
                    GlobalSearchFragment fragment = (GlobalSearchFragment) responseListener;
                    // Products are appended without clearing the list first. The fragment then
                    // filters them against whatever the search box holds now, which may have
                    // changed since the request was sent.
                    fragment.giftCardList.addAll(data.getData());
                    fragment.filterGiftCards(fragment.searchView.getQuery().toString());
                } else {
                    ((GlobalSearchFragment) responseListener).viewEVoucherList.setVisibility(View.GONE);
                }
            } else {
                ((GlobalSearchFragment) responseListener).viewEVoucherList.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(RetrofitException e) {
            ((GlobalSearchFragment) responseListener).viewEVoucherList.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the merchandise reply by rebuilding the fragment's merchandise rows from the
     * returned products.
     */
    public class GetMerchandiseProducts implements RetrofitListener<CommonJsonObjModel<SalesProductModel>> {

        @Override
        public void onFailure(CommonJsonObjModel failure) {
            ((GlobalSearchFragment) responseListener).viewMerchandiseList.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(CommonJsonObjModel<SalesProductModel> salesProductModel) {
            if (salesProductModel != null && salesProductModel.isSuccess()) {
                if (salesProductModel.getData() != null && salesProductModel.getData().getProducts() != null && !salesProductModel.getData().getProducts().isEmpty()) {
                    List<SalesProductModel.Products> products = salesProductModel.getData().getProducts();
                    GlobalSearchFragment fragment = (GlobalSearchFragment) responseListener;
                    // The old rows are cleared first, so a new search replaces the previous
                    // results rather than extending them.
                    fragment.merchandiseSearchList.clear();
                    for (SalesProductModel.Products product : products) {
                        // Each row keeps only the name, the id and the merchandise type tag; the
                        // fourth argument is null here, unlike in offer rows.
                        fragment.merchandiseSearchList.add(new GlobalSearchModel(product.getName(), product.getId(), fragment.typeMerchandise, null));
                    }
                    if (fragment.merchandiseSearchList.isEmpty()) {
                        fragment.viewMerchandiseList.setVisibility(View.GONE);
                    } else {
                        // The list is changed in place, so the adapter must be told before the
                        // section is shown.
                        fragment.merchandiseAdapter.notifyDataSetChanged();
                        fragment.viewMerchandiseList.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((GlobalSearchFragment) responseListener).viewMerchandiseList.setVisibility(View.GONE);
                }
            } else {
                ((GlobalSearchFragment) responseListener).viewMerchandiseList.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(RetrofitException e) {
            ((GlobalSearchFragment) responseListener).viewMerchandiseList.setVisibility(View.GONE);
        }
    }


    /**
     * Handles the offers reply the same way as the merchandise listener, but reads the offer list
     * and updates the offers section.
     */
    public class OfferListResponseListener implements RetrofitListener<CommonJsonObjModel<HomePageDataModel>> {
        @Override
        public void onFailure(CommonJsonObjModel failure) {
            ((GlobalSearchFragment) responseListener).viewOffersList.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(CommonJsonObjModel<HomePageDataModel> commonJsonObjModel) {
            if (commonJsonObjModel != null && commonJsonObjModel.isSuccess()) {
                if (commonJsonObjModel.getData() != null
                        && commonJsonObjModel.getData().getLstOffers() != null
                        && !commonJsonObjModel.getData().getLstOffers().isEmpty()) {
                    ArrayList<HomeOffersModel> lstOffers = commonJsonObjModel.getData().getLstOffers();
                    GlobalSearchFragment fragment = (GlobalSearchFragment) responseListener;
                    // Cleared first, as with merchandise, so each search replaces the previous
                    // offer rows.
                    fragment.offerSearchList.clear();
                    for (HomeOffersModel offer : lstOffers) {
                        // Offer rows also carry the full offer model as the fourth argument,
                        // alongside the offer type tag.
                        fragment.offerSearchList.add(new GlobalSearchModel(offer.getName(), offer.getId(), fragment.typeOffer, offer));
                    }
                    if (fragment.offerSearchList.isEmpty()) {
                        fragment.viewOffersList.setVisibility(View.GONE);
                    } else {
                        fragment.offersAdapter.notifyDataSetChanged();
                        fragment.viewOffersList.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((GlobalSearchFragment) responseListener).viewOffersList.setVisibility(View.GONE);
                }
            } else {
                ((GlobalSearchFragment) responseListener).viewOffersList.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(RetrofitException e) {
            ((GlobalSearchFragment) responseListener).viewOffersList.setVisibility(View.GONE);
        }
    }

    /**
     * Declares no methods; it serves only as the constructor's parameter type before being cast in
     * the callbacks.
     */
    public interface OnGlobalSearchResponse {


    }
}
