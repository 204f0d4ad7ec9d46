/*
 * Shows the compare-and-buy layout and, when started with a "productId" string extra, places a
 * product detail screen for that id into R.id.fragmentContainer. Without the extra the container
 * is left for other code to fill.
 */
package com.talletor.comparebuy.activities;

import android.os.Bundle;

import com.indbrewardz.R;
import com.talletor.common.activity.BaseActivity;
import com.talletor.comparebuy.fragments.ProductDetailFragment;

/**
 * Compare-and-buy screen. Its screens are added to R.id.fragmentContainer; a "productId" extra
 * opens that product's detail.
 */
public class CompareAndBuyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_and_buy);
        // A product picked outside this screen arrives as the productId extra.
        String productId = getIntent().getStringExtra("productId");
        // No extra means no detail screen is added here.
        if (productId != null) {
            Bundle bundle = new Bundle();
            // The id is copied under the same "productId" key the detail screen reads as its
            // argument.
            bundle.putString("productId", productId);
            ProductDetailFragment productDetailFragment = new ProductDetailFragment();
            productDetailFragment.setArguments(bundle);
            // false is passed through to BaseActivity.addFragment together with the container id.
            addFragment(productDetailFragment, R.id.fragmentContainer, false);
        }
    }
}
