/*
 * Runs the merchandise flow in one activity. onCreate wires the toolbar, picks the first screen
 * from the intent extras, and listens to the back stack so restoreToolbar re-applies the toolbar
 * of whichever fragment is on top. Fragments and adapters call the public toolbar methods and read
 * or write the static cart state directly. The badge therefore reflects cartCount only when
 * updateCartCount is called with it.
 */
package com.talletor.merchandise.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.indbrewardz.R;
import com.talletor.common.activity.BaseActivity;
import com.talletor.merchandise.fragments.AddressDetailFragment;
import com.talletor.merchandise.fragments.DealsProductDetailsFragment;
import com.talletor.merchandise.fragments.MerchandiseHomeFragment;
import com.talletor.merchandise.fragments.ProductDetailFragment;
import com.talletor.merchandise.fragments.SearchProductFragment;
import com.talletor.merchandise.fragments.ShoppingCartFragment;
import com.talletor.offers.fragments.OffersHomeFragment;
import com.talletor.utility.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the merchandise screens in fragmentContainer, under a toolbar with a search box, a search
 * icon and the cart icon with its badge.
 */
public class MerchandiseActivity extends BaseActivity {

    /**
     * Units in the cart, shared by every merchandise screen.
     */
    public static int cartCount;
    /**
     * Product ids of the cart lines, rebuilt by Utils.sumCartQuantity.
     */
    public static List<String> cartProductIds = new ArrayList<>();

    /**
     * Public so hosted fragments can change the toolbar views directly.
     */
    public ImageView ivSearch;
    public ImageView ivCart;
    public TextView tvCartBadge;
    public EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the lookups below, which would otherwise return null.
        setContentView(R.layout.activity_merchandise);
        ivSearch = findViewById(R.id.ivSearch);
        ivCart = findViewById(R.id.ivCart);
        tvCartBadge = findViewById(R.id.tvCartBadge);
        etSearch = findViewById(R.id.etSearch);

        ivSearch.setOnClickListener(view -> addFragment(new SearchProductFragment(), R.id.fragmentContainer, true));
        ivCart.setOnClickListener(view -> openCart());
        // The keyboard's search action runs the query in the search screen.
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            // Returning true consumes the search action; other actions return false and keep their
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed, so a query of only spaces becomes empty and search() ignores it.
                search(etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });

        // A screen uncovered by Back is not resumed again, so its toolbar is set here.
        getSupportFragmentManager().addOnBackStackChangedListener(this::restoreToolbar);

        // On recreation the fragment manager restores the screens itself, so adding the first
        // screen again would stack a second copy.
        if (savedInstanceState == null) {
            openFirstScreen();
        }
    }

    /**
     * Sets the toolbar for the screen on top: search box for search, no search on the cart, no
     * search and no cart on the address form, search icon and cart elsewhere.
     */
    public void restoreToolbar() {
        // The fragment shown in the container, which is the latest one added.
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (top instanceof SearchProductFragment) {
            showSearchBox();
        } else if (top instanceof ShoppingCartFragment) {
            updateToolbar();
            // The badge is rebuilt from the shared count, which the cart screen may have changed.
            updateCartCount(cartCount);
        } else if (top instanceof AddressDetailFragment) {
            updateToolbar();
            // Runs after updateToolbar, so the address form ends with neither search nor cart.
            updateMenu();
        } else if (top != null) {
            // hideSearchBox leaves ivSearch alone, so the icon is shown here explicitly.
            hideSearchBox();
            ivSearch.setVisibility(View.VISIBLE);
            updateCartCount(cartCount);
        }
    }

    /**
     * Opens the screen the extras ask for: a product, a category's products, a deal's products,
     * the deals handed in, or else the merchandise home.
     */
    public void openFirstScreen() {
        // The keys are checked in a fixed order and the first match wins: extras carrying both
        // productId and deals_url open the product detail. Empty strings count as absent, so a
        // productId of "" falls through to subCategoryId.
        Bundle extras = getIntent().getExtras();
        Fragment fragment;
        if (extras != null && !TextUtils.isEmpty(extras.getString("productId"))) {
            fragment = new ProductDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("productId", extras.getString("productId"));
            fragment.setArguments(bundle);
        } else if (extras != null && !TextUtils.isEmpty(extras.getString("subCategoryId"))) {
            DealsProductDetailsFragment productsFragment = new DealsProductDetailsFragment();
            // The product list's key is "subCategoryId=" plus the id, so 7 gives
            // "subCategoryId=7".
            productsFragment.searchQuery = "subCategoryId=" + extras.getString("subCategoryId");
            fragment = productsFragment;
        } else if (extras != null && !TextUtils.isEmpty(extras.getString("deals_url"))) {
            // The product list takes the key after the last '=' of the deal's url.
            DealsProductDetailsFragment productsFragment = new DealsProductDetailsFragment();
            productsFragment.searchQuery = extras.getString("deals_url");
            fragment = productsFragment;
        } else if (extras != null && extras.containsKey("offer_list")) {
            // The offers home's exclusive deals ("view all"); a deal opens its products.
            fragment = new OffersHomeFragment();
            // containsKey picks this branch even if offer_list maps to null. The whole extras
            // bundle becomes the offers screen's arguments.
            fragment.setArguments(extras);
        } else {
            fragment = new MerchandiseHomeFragment(0);
        }
        addFragment(fragment, R.id.fragmentContainer, false);
    }

    /**
     * The cart needs a member; a guest is sent to sign in.
     */
    public void openCart() {
        if (Utils.isLoggedIn()) {
            addFragment(new ShoppingCartFragment(), R.id.fragmentContainer, true);
        } else {
            Utils.openMemberActivity(this);
        }
    }

    /**
     * Shows the results of query in the search screen when it is open.
     */
    public void search(String query) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Ignored unless the search screen is on top and the query is non-empty, so the keyboard
        // stays open for an empty query.
        if (fragment instanceof SearchProductFragment && !TextUtils.isEmpty(query)) {
            Utils.hideKeyboard(this);
            ((SearchProductFragment) fragment).search(query);
        }
    }

    public void showSearchBox() {
        etSearch.setVisibility(View.VISIBLE);
        // The box replaces the search icon, and hideSearchBox does not bring the icon back.
        ivSearch.setVisibility(View.GONE);
        etSearch.requestFocus();
    }

    public void hideSearchBox() {
        // Clearing the text means the box reopens empty next time.
        etSearch.setText("");
        etSearch.setVisibility(View.GONE);
    }

    /**
     * Shows the cart icon, with the badge only while the cart holds units.
     */
    public void updateCartCount(int count) {
        // Always shows the icon, which undoes updateMenu; where the cart must stay hidden, call
        // updateMenu after this.
        ivCart.setVisibility(View.VISIBLE);
        // For example, a count of 3 shows "3", while 0 or below hides the badge.
        if (count > 0) {
            tvCartBadge.setText(String.valueOf(count));
            tvCartBadge.setVisibility(View.VISIBLE);
        } else {
            tvCartBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Toolbar of the cart and address screens: no search.
     */
    public void updateToolbar() {
        hideSearchBox();
        // Leaves the cart icon as it is; updateMenu is what hides that.
        ivSearch.setVisibility(View.GONE);
    }

    /**
     * Hides the cart icon and badge on screens that edit the order.
     */
    public void updateMenu() {
        ivCart.setVisibility(View.GONE);
        tvCartBadge.setVisibility(View.GONE);
    }
}
