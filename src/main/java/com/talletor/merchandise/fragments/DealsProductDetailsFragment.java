/*
 * Shows a paged list of sale products for a search key, with a shimmer placeholder while the first
 * page loads and an empty-state panel when nothing comes back or a request fails. onResume sends
 * the first request only while the products list is empty and searchQuery holds text. The scroll
 * listener asks for the next page when the list reaches its bottom and the last reply reported
 * more pages. Each request goes out through loadProducts and its reply arrives in
 * GetSearchedProducts. That handler appends to the products list shared with the adapter, updates
 * hasMorePages and switches between the list and the empty state.
 */
package com.talletor.merchandise.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.matomo.MatomoUtils;
import com.talletor.merchandise.activities.MerchandiseActivity;
import com.talletor.merchandise.adapters.SalesListAdapter;
import com.talletor.merchandise.models.SalesProductModel;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;

import java.util.ArrayList;

public class DealsProductDetailsFragment extends Fragment implements SalesListAdapter.ItemClickListener {

    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.rvProductList)
    public RecyclerView rvProductList;
    @BindView(R.id.shimmer_layout)
    public ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.ivErrorPic)
    public CustomImageView ivErrorPic;
    @BindView(R.id.tvErrorMsg)
    public TextView tvErrorMsg;
    @BindView(R.id.llBtnLayout)
    public LinearLayout llBtnLayout;
    @BindView(R.id.llEmptyLayout)
    public LinearLayout llEmptyLayout;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.relLayProductList)
    public RelativeLayout relLayProductList;
    /**
     * The adapter is built on this same list, so rows appended here show after
     * notifyDataSetChanged. Rows from every page pile up in order.
     */
    public ArrayList<SalesProductModel.Products> products = new ArrayList<>();
    public SalesListAdapter adapter;
    public String searchQuery;
    public int pageSize = 20;
    /**
     * One-based page number sent as e.pageIndex. It is raised by one before each next-page request
     * and reset to 1 when a reply has no products.
     */
    public Integer pageIndex = 1;
    /**
     * Serves as both flag and guard. It is cleared as soon as a next-page request starts, so
     * further onScrolled calls at the bottom send no duplicate. Only a reply with a nonzero next
     * page index sets it again.
     */
    public boolean hasMorePages = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deals_product_details, container, false);
        // Binding must happen before the views are touched below. Without it rvProductList and the
        // other view fields stay null.
        ButterKnife.bind(this, view);
        if (getActivity() != null) {

            // Passing this fragment as the click listener routes taps on a row to
            // openProductDetail.
            adapter = new SalesListAdapter(getActivity(), products, this);
            rvProductList.setAdapter(adapter);

            rvProductList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // canScrollVertically(1) is false once the last row is fully shown. This is
                    // also the case when the list is shorter than the screen.
                    if (!rvProductList.canScrollVertically(1)) {
                        if (hasMorePages) {
                            hasMorePages = false;

                            // After page 1 has loaded, the next call asks for page 2.
                            pageIndex += 1;
                            if (!searchQuery.isEmpty()) {
                                // the search key is the part after the last '='
                                String key;
                                try {
                                    if (!TextUtils.isEmpty(searchQuery)) {
                                        // For a query "e.key=shoes" the key is "shoes". With no
                                        // '=' present, lastIndexOf gives -1, so substring(0) keeps
                                        // the whole query.
                                        key = searchQuery.substring(searchQuery.lastIndexOf("=") + 1);
                                    } else {
                                        key = "";
                                    }
                                } catch (Exception e) {
                                    key = "";
                                }
                                loadProducts(key);
                                // The bottom spinner marks a later-page load. The shimmer in
                                // loadProducts appears only while the list is empty.
                                progressBar.setVisibility(View.VISIBLE);
                            } else {
                                showEmptyState();
                            }
                        }
                    }
                }
            });
        }
        return view;
    }

    /**
     * Builds the request path with the key inserted as given, for example key "shoes" on page 2
     * gives Products?e.key=shoes&e.pageIndex=2&e.pageSize=20. The shimmer and the hidden empty
     * panel apply only to a first load, so later pages leave the loaded rows on screen.
     */
    public void loadProducts(String key) {
        if (products.isEmpty()) {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            llEmptyLayout.setVisibility(View.GONE);
        }
        Request<CommonJsonObjModel<SalesProductModel>> getProductList = new Request<>();
        // This is a static setter on Request, so it applies to the class rather than to this one
        // request. The cast requires the host to be an AppCompatActivity.
        Request.setmActivityContext((AppCompatActivity) getActivity());
        getProductList.setBaseUrl("https://api.example/V2/merchandise/");
        getProductList.setUrl("Products?e.key=" + key + "&e.pageIndex=" + pageIndex + "&e.pageSize=" + pageSize);
        getProductList.setHeaders(ModuleHeaderGenerator.getMerchandiseHeaders());
        getProductList.setResponseType(new TypeToken<CommonJsonObjModel<SalesProductModel>>() {
        });

        NetworkService.getInstance().get(new GetSearchedProducts(), getProductList, false);
    }

    /**
     * Calls showProductList first to stop the shimmer and reset the spinner, then hides the list
     * and its container. It shows the no-products panel with the button row hidden. After the
     * fragment is detached it does nothing.
     */
    public void showEmptyState() {
        if (getActivity() != null) {
            showProductList();
            rvProductList.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            relLayProductList.setVisibility(View.GONE);
            llEmptyLayout.setVisibility(View.VISIBLE);
            llBtnLayout.setVisibility(View.GONE);
            ivErrorPic.loadImage(getActivity(), R.drawable.ic_merchandise_placeholder);
            tvErrorMsg.setText(R.string.no_products_txt);
        }
    }

    /**
     * Turns each reply outcome into a view state. Only a successful reply carrying at least one
     * product adds rows.
     */
    public class GetSearchedProducts implements RetrofitListener {

        @Override
        public void onSuccess(Object dataModel) {
            // The unchecked cast relies on the response type that loadProducts set on the request.
            CommonJsonObjModel<SalesProductModel> commonObj = (CommonJsonObjModel<SalesProductModel>) dataModel;

            if (commonObj != null && getActivity() != null) {
                if (commonObj.isSuccess()) {

                    if (commonObj.isSuccess() && commonObj.getData() != null && commonObj.getData().getProducts() != null
                            && !commonObj.getData().getProducts().isEmpty()) {

                        // Appending keeps earlier pages. The adapter holds this list, so the
                        // notify call is enough to redraw.
                        products.addAll(commonObj.getData().getProducts());
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);

                        // A next page index of 0 ends paging. Any other value re-arms the scroll
                        // listener, which then advances pageIndex on its own rather than using the
                        // returned index.
                        if (commonObj.getData().getNextPageIndex() == 0) {
                            hasMorePages = false;
                        } else {
                            hasMorePages = true;
                        }
                        showProductList();

                    } else {
                        // An empty or missing product list drops every row already loaded, even
                        // when it answers a later page; a reload starts at the first page.
                        products.clear();
                        pageIndex = 1;
                        showEmptyState();
                    }
                } else {
                    showEmptyState();
                }
            } else {
                showEmptyState();
            }
        }

        @Override
        public void onError(RetrofitException error) {
            // On an error or failure pageIndex stays advanced and hasMorePages stays false, so
            // scrolling does not resend the request.
            showEmptyState();
        }

        @Override
        public void onFailure(CommonJsonObjModel errorModel) {
            showEmptyState();
        }
    }

    public void showProductList() {
        // The shimmer is stopped before it is hidden. showEmptyState reuses this method as its
        // common reset.
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        rvProductList.setVisibility(View.VISIBLE);
        relLayProductList.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The casts require a MerchandiseActivity host. When a SearchProductFragment sits in
        // fragmentContainer the search box stays shown. Otherwise the box is hidden, the search
        // icon is shown and the cart badge is refreshed from the static cartCount.
        if (getActivity() != null) {
            if (getActivity().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof SearchProductFragment) {
                ((MerchandiseActivity) getActivity()).showSearchBox();
            } else {
                ((MerchandiseActivity) getActivity()).hideSearchBox();
                ((MerchandiseActivity) getActivity()).ivSearch.setVisibility(View.VISIBLE);
                ((MerchandiseActivity) getActivity()).updateCartCount(MerchandiseActivity.cartCount);
            }
        }

        // Loading only an empty list means returning from a product page keeps the rows already
        // loaded. Without a query the empty state is shown instead.
        if (products != null && products.isEmpty()) {
            if (searchQuery != null && !searchQuery.isEmpty()) {
                // the search key is the part after the last '='
                String key;
                try {
                    if (!TextUtils.isEmpty(searchQuery)) {
                        key = searchQuery.substring(searchQuery.lastIndexOf("=") + 1);
                    } else {
                        key = "";
                    }
                } catch (Exception e) {
                    key = "";
                }
                loadProducts(key);
            } else {
                showEmptyState();
            }
        }
    }


    @Override
    public void openProductDetail(SalesProductModel.Products product) {
        if (getActivity() != null) {
            Bundle cartBundle = new Bundle();

            // The tracking event carries the product id before navigation.
            MatomoUtils.trackEvent((BaseActivity) getActivity(), "", "$productId:" + product.getId(), "SUCCESS", "MERCHANDISE", "PRODUCT");

            // ProductDetailFragment receives the product under the "productId" argument key and is
            // added to fragmentContainer.
            cartBundle.putString("productId", product.getId());
            ProductDetailFragment nextFrag = new ProductDetailFragment();
            nextFrag.setArguments(cartBundle);
            ((MerchandiseActivity) getActivity()).addFragment(nextFrag, R.id.fragmentContainer, true);
        }
    }
}
