/*
 * Fetches the gift card product list on demand. fetchProducts builds a GET for GiftCard/Products
 * with the gift card module headers and sends it, and the inner ProductsListener reports back to
 * the EgvProductListener. Every failure path ends in the same onProductsFailed with no detail: an
 * unsuccessful or empty response, a failure body, or a transport error.
 */
package com.talletor.common.apimanagers;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.egiftcard.models.EgvProductModel;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonArrayModel;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;

import java.util.List;

/**
 * Loads the gift card catalogue for a home strip.
 */
public class EgvProductPresenter {

    public FragmentActivity activity;
    public EgvProductListener listener;

    public EgvProductPresenter(FragmentActivity activity, EgvProductListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * fetch giftCard products
     */
    public final void fetchProducts() {
        Request<EgvProductModel> request = new Request<>();
        // The activity is cast to AppCompatActivity, so the presenter must be built with one.
        request.setmActivityContext((AppCompatActivity) activity);
        request.setBaseUrl("https://egvb9.api.example/V2/");
        request.setUrl("GiftCard/Products");
        request.setHeaders(ModuleHeaderGenerator.getGiftCardHeaders());
        request.setResponseType(new GiftCardResponseType());

        // Each call sends a new request, and each response reaches the listener on its own.
        NetworkService.getInstance().get(new ProductsListener(), request, false);
    }

    public class ProductsListener implements RetrofitListener<CommonJsonArrayModel<EgvProductModel>> {

        @Override
        public void onSuccess(CommonJsonArrayModel<EgvProductModel> response) {
            if (response != null && response.isSuccess() && response.getData() != null) {
                // The list goes to the listener as the response holds it, with no copy or
                // filtering.
                listener.onProductsLoaded(response.getData());
            } else {
                listener.onProductsFailed();
            }
        }

        @Override
        public void onFailure(CommonJsonObjModel failure) {
            listener.onProductsFailed();
        }

        @Override
        public void onError(RetrofitException error) {
            listener.onProductsFailed();
        }
    }

    public interface EgvProductListener {
        void onProductsLoaded(List<EgvProductModel> products);

        void onProductsFailed();
    }
}
