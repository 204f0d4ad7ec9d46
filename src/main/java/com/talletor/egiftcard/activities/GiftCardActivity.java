/*
 * Builds the gift-card screen around a custom action-bar toolbar, then takes one of two paths from
 * the launching intent. A non-empty egvId hides the grid and adds BuyVoucherNewFragment for that
 * product, only on a fresh start. Otherwise loadVouchers binds an EVoucherListAdapter over the
 * vouchers list and asks EgvProductPresenter for the catalogue. It keeps only the requested
 * category and shows tvEmpty when nothing remains or the fetch fails. Taps on the grid open the
 * same purchase fragment through openVoucher.
 */
package com.talletor.egiftcard.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.indbrewardz.R;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.apimanagers.EgvProductPresenter;
import com.talletor.egiftcard.adapters.EVoucherListAdapter;
import com.talletor.egiftcard.fragments.BuyVoucherNewFragment;
import com.talletor.egiftcard.models.EgvProductModel;
import com.talletor.utility.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift-card screen. With an egvId extra it opens the voucher purchase for that product; otherwise
 * (show_e_voucher, a category, or nothing) it lists the catalogue, narrowed to the category when
 * one is given, and a tap opens the purchase.
 */
public class GiftCardActivity extends BaseActivity {

    public TextView tvToolbarTitle;
    public ImageView ivSearch;
    public ImageView ivBack;
    public RecyclerView rvGiftCards;
    public TextView tvEmpty;

    /**
     * Owned here and handed to the adapter by reference. The load callback refills this same list,
     * and that in-place refill is what notifyDataSetChanged then shows.
     */
    public ArrayList<EgvProductModel> vouchers = new ArrayList<>();
    public EVoucherListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card);

        // The toolbar views live in the action bar's custom view.
        ActionBar actionBar = getSupportActionBar();
        // The custom toolbar needs an action bar, so the activity's theme must provide one.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.toolbar_offers);
        View toolbar = actionBar.getCustomView();
        tvToolbarTitle = toolbar.findViewById(R.id.tvToolbarTitle);
        ivSearch = toolbar.findViewById(R.id.ivSearch);
        ivBack = toolbar.findViewById(R.id.ivBack);
        // The toolbar_offers layout also holds a location label and a search box; this screen
        // hides both.
        toolbar.findViewById(R.id.tvLocation).setVisibility(View.GONE);
        toolbar.findViewById(R.id.searchBox).setVisibility(View.GONE);
        ivBack.setOnClickListener(v -> onBackPressed());
        // Runs only after the three toolbar views are found, because it sets their text and
        // visibility.
        refreshToolbar();

        rvGiftCards = findViewById(R.id.rvGiftCards);
        tvEmpty = findViewById(R.id.tvEmpty);

        String egvId = getIntent().getStringExtra("egvId");
        if (!TextUtils.isEmpty(egvId)) {
            rvGiftCards.setVisibility(View.GONE);
            // After recreation the fragment manager restores the fragment already added, so the
            // fragment is added only when savedInstanceState is null.
            if (savedInstanceState == null) openVoucher(egvId, false);
        } else {
            // "View all" (show_e_voucher) lists the whole catalogue; a category narrows the list.
            loadVouchers(getIntent().getBooleanExtra("show_e_voucher", false)
                    ? null : getIntent().getStringExtra("category_id"));
        }
    }

    /**
     * Gift-card title with back; the search stays hidden on this screen.
     */
    public void refreshToolbar() {
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(getString(R.string.gift_card));
        ivBack.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.GONE);
    }

    /**
     * Shows the message under the field's TextInputLayout until the next edit.
     */
    public void showInputError(TextInputEditText editText, String message) {
        Utils.showInputError(editText, message);
    }

    /**
     * Opens the purchase screen of one product in containerBase.
     */
    public void openVoucher(String egvId, boolean addToBackStack) {
        BuyVoucherNewFragment fragment = new BuyVoucherNewFragment();
        Bundle args = new Bundle();
        args.putString("egvId", egvId);
        fragment.setArguments(args);
        addFragment(fragment, R.id.containerBase, addToBackStack);
    }

    /**
     * Fetches the catalogue and lists it; with a category only its products are kept.
     */
    public void loadVouchers(final String categoryId) {
        // Two columns. The adapter gets isHorizontal false, so cards keep their layout width.
        rvGiftCards.setLayoutManager(new GridLayoutManager(this, 2));
        // Grid taps pass true for addToBackStack, unlike the direct egvId path, which passes
        // false.
        adapter = new EVoucherListAdapter(this, vouchers, false, egvProductId -> openVoucher(egvProductId, true));
        rvGiftCards.setAdapter(adapter);
        new EgvProductPresenter(this, new EgvProductPresenter.EgvProductListener() {
            @Override
            public void onProductsLoaded(List<EgvProductModel> products) {
                vouchers.clear();
                for (EgvProductModel product : products) {
                    // An empty or null categoryId keeps every product; otherwise only exact
                    // matches stay. With "12" and products in "12", "7" and "12", two are kept. A
                    // product with no category never matches a given id.
                    if (TextUtils.isEmpty(categoryId) || categoryId.equals(product.getCategoryId())) {
                        vouchers.add(product);
                    }
                }
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(vouchers.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onProductsFailed() {
                // Failure leaves vouchers as it was, which is empty on the first load, and only
                // shows tvEmpty.
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }).fetchProducts();
    }
}
