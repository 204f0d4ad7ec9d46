/*
 * Shows merchandise categories in an ExpandableListView, loading them when the list is empty on
 * resume and keeping at most one group expanded. Replies go to GetCategoriesList, which either
 * appends to the categories list shared with the adapter or calls showError. showError shows the
 * empty panel with cancel and retry buttons after a failure, and without buttons when a successful
 * reply has no categories. Retry sends the request again, and cancel goes back through the host
 * activity.
 */
package com.talletor.merchandise.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.merchandise.adapters.CategoryListAdapter;
import com.talletor.merchandise.models.Group;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonArrayModel;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;
import com.talletor.utility.Utils;

import java.util.ArrayList;

public class ProductCategoryFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.categoryList)
    public ExpandableListView elvCategoryList;
    @BindView(R.id.ivErrorPic)
    public CustomImageView ivErrorPic;
    @BindView(R.id.tvErrorMsg)
    public TextView tvErrorMsg;
    @BindView(R.id.llBtnLayout)
    public LinearLayout llBtnLayout;
    @BindView(R.id.llEmptyLayout)
    public LinearLayout llEmptyLayout;
    /**
     * The adapter reads this same list, so rows appended here show after notifyDataSetChanged.
     */
    public ArrayList<Group> categories = new ArrayList<>();
    public CategoryListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_category, container, false);
        ButterKnife.bind(this, view);
        if (getActivity() != null) {
            adapter = new CategoryListAdapter(getActivity(), categories);
            elvCategoryList.setAdapter(adapter);

        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading only while the list is empty means a return to this screen keeps the loaded
        // categories and appends no duplicates.
        if (categories.isEmpty()) {
            loadCategories();
        }
    }

    public void loadCategories() {
        // Hides any earlier error panel. The list itself is shown again only by a successful
        // reply.
        llEmptyLayout.setVisibility(View.GONE);

        Request<CommonJsonArrayModel<Group>> getCategories = new Request<>();
        Request.setmActivityContext((AppCompatActivity) getActivity());
        getCategories.setBaseUrl("https://api.example/V2/merchandise/");
        getCategories.setUrl("Categories?categoryId= ");
        getCategories.setHeaders(ModuleHeaderGenerator.getMerchandiseHeaders());
        getCategories.setResponseType(new TypeToken<CommonJsonArrayModel<Group>>() {
        });

        NetworkService.getInstance().get(new GetCategoriesList(), getCategories, true);
    }

    @OnClick(R.id.btnCancel)
    public void cancel() {
        if (getActivity() != null) {
            // Leaves the screen by the host's back handling.
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.btnRetry)
    public void retryApiCall() {
        // The retry button is shown only after a failed load, which added nothing to categories,
        // so a successful reply appends to the same list without duplicating rows.
        llEmptyLayout.setVisibility(View.GONE);
        loadCategories();
    }

    public class GetCategoriesList implements RetrofitListener {

        @Override
        public void onSuccess(Object dataModel) {
            CommonJsonArrayModel<Group> commonObj = (CommonJsonArrayModel<Group>) dataModel;

            if (commonObj != null && getActivity() != null) {
                if (commonObj.isSuccess()) {
                    if (commonObj.getData() != null) {
                        for (Group group : commonObj.getData()) {
                            group.getName();
                            group.getId();
                        }
                    }
                    // A successful reply with a null or empty list falls to showError with false,
                    // which shows the no-products text.
                    if (commonObj.getData() != null && !commonObj.getData().isEmpty()) {
                        categories.addAll(commonObj.getData());
                        adapter.notifyDataSetChanged();
                        elvCategoryList.setVisibility(View.VISIBLE);

                        // Each successful reply sets this listener, replacing any earlier one.
                        elvCategoryList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                            @Override
                            public void onGroupExpand(int groupPosition) {

                                // Every group except the one just opened is collapsed; with four
                                // groups, expanding group 2 collapses 0, 1 and 3.
                                for (int i = 0; i < categories.size(); i++) {
                                    if (i != groupPosition) {
                                        elvCategoryList.collapseGroup(i);
                                    }
                                }
                            }
                        });


                        // Held in the adapter's expandListener field and used to hide the soft
                        // keyboard when categories expand.
                        adapter.expandListener = new CategoryListAdapter.CategoryExpandListener() {
                            @Override
                            public void onCategoriesExpand() {
                                Utils.hideKeyboard(getActivity());
                            }
                        };

                    } else {
                        showError(ProductCategoryFragment.this, false);
                    }
                } else {
                    showError(ProductCategoryFragment.this, true);
                }
            } else {
                showError(ProductCategoryFragment.this, true);
            }
        }

        @Override
        public void onError(RetrofitException error) {
            showError(ProductCategoryFragment.this, true);
        }

        @Override
        public void onFailure(CommonJsonObjModel errorModel) {
            showError(ProductCategoryFragment.this, true);
        }
    }

    /**
     * A static method that takes the fragment, and does nothing once the fragment is detached.
     * With hasError true it shows the error text with the cancel and retry row. With false it
     * shows the no-products text and hides that row.
     */
    public static void showError(ProductCategoryFragment fragment, boolean hasError) {
        if (fragment.getActivity() != null) {
            fragment.elvCategoryList.setVisibility(View.GONE);
            fragment.llEmptyLayout.setVisibility(View.VISIBLE);
            if (hasError) {
                fragment.llBtnLayout.setVisibility(View.VISIBLE);
                fragment.ivErrorPic.loadImage(fragment.getActivity(), R.drawable.ic_merchandise_placeholder);
                fragment.tvErrorMsg.setText(R.string.error_text);

            } else {
                fragment.llBtnLayout.setVisibility(View.GONE);
                fragment.ivErrorPic.loadImage(fragment.getActivity(), R.drawable.ic_merchandise_placeholder);
                fragment.tvErrorMsg.setText(R.string.no_products_txt);
            }
        }
    }


}
