/*
 * Loads the featured merchandise products for the dashboard and shows them in its product list.
 * fetchFeaturedProducts sends a GET filtered to featured items. On a successful reply, the
 * listener casts the stored response listener to DashboardFragment, stops the loading shimmer,
 * reveals the list and binds the products to the fragment's adapter. Failures, errors and
 * unsuccessful replies change nothing on screen.
 */
package com.talletor.common.apimanagers;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.talletor.common.DashboardFragment;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.adapters.ProductsListAdapter;
import com.talletor.merchandise.models.SalesProductModel;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;

import java.util.List;

public class ProductListPresenter {

    public ProductListResponseListener listener;
    public Context context;

    public ProductListPresenter(FragmentActivity activity, ProductListResponseListener apiResponseListener) {
        this.context = activity;
        this.listener = apiResponseListener;
    }

    /**
     * fetch featured products
     */
    public final void fetchFeaturedProducts() {
        Request<SalesProductModel> request = new Request<>();
        request.setmActivityContext((AppCompatActivity) this.context);
        request.setBaseUrl("https://merb9.api.example/V2/merchandise/");
        // The featured filter is a fixed query parameter; this call takes no search text.
        request.setUrl("Products?e.IsFeatured=true");
        request.setHeaders(ModuleHeaderGenerator.getMerchandiseHeaders());
        request.setResponseType(new ProductsResponseType());

        NetworkService.getInstance().get(new GetProductList(), request, false);
    }

    public class GetProductList implements RetrofitListener<CommonJsonObjModel<SalesProductModel>> {

        @Override
        public void onFailure(CommonJsonObjModel failure) {
        }

        @Override
        public void onSuccess(CommonJsonObjModel<SalesProductModel> salesProductModel) {
            // An empty but non-null product list still passes, so the shimmer is hidden and an
            // empty list is shown.
            if (salesProductModel.isSuccess() && salesProductModel.getData() != null
                    && salesProductModel.getData().getProducts() != null) {
                List<SalesProductModel.Products> products = salesProductModel.getData().getProducts();
                DashboardFragment fragment = (DashboardFragment) listener;
                fragment.shimmerProductsHome.stopShimmer();
                fragment.shimmerProductsHome.setVisibility(View.GONE);
                fragment.rvProducts.setVisibility(View.VISIBLE);
                // The fragment keeps its own reference to the same list object the adapter is
                // given.
                fragment.productsList = products;
                // The adapter is built once, from the first list. Later responses reuse it with
                // their own list.
                if (fragment.productsAdapter == null) {
                    fragment.productsAdapter = new ProductsListAdapter(fragment.getActivity(), products, fragment);
                }
                // Needed because a reused adapter still holds the list from its first response;
                // setting the adapter again rebinds the view to it.
                fragment.productsAdapter.products = products;
                fragment.rvProducts.setAdapter(fragment.productsAdapter);
            }
        }

        @Override
        public void onError(RetrofitException e) {
        }
    }

    /**
     * Has no methods; the object passed in must be a DashboardFragment, since the callback casts
     * it.
     */
    public interface ProductListResponseListener {
    }
}
