/*
 * Home screen of the merchandise section: a ViewPager with two tabs, categories then sale, linked
 * to a TabLayout and opened on a chosen tab. For a logged-in user it fetches the cart once per
 * view creation. The cart reply is summed into the static MerchandiseActivity.cartCount and pushed
 * to the host's cart badge. Each resume hides the host search box, shows the search icon and
 * repeats the badge update.
 */
package com.talletor.merchandise.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.indbrewardz.R;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.matomo.MatomoUtils;
import com.talletor.merchandise.activities.MerchandiseActivity;
import com.talletor.merchandise.adapters.MerchandiseTabAdapter;
import com.talletor.merchandise.commonapi.CartProductPresenter;
import com.talletor.merchandise.models.CartModel;
import com.talletor.utility.Utils;

public class MerchandiseHomeFragment extends BaseFragment implements CartProductPresenter.CartCountListener {
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Position of the first tab shown: 0 for categories, 1 for sale. The no-argument constructor
     * leaves it at 0.
     */
    public int initialTabIndex;

    /**
     * Android recreates fragments through the no-argument constructor, so a restored instance
     * opens on tab 0.
     */
    public MerchandiseHomeFragment() {}

    public MerchandiseHomeFragment(int tabIndex) {
        initialTabIndex = tabIndex;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchandise_home, container, false);
        ButterKnife.bind(this, view);

        // The child fragment manager is used because the tab pages are nested inside this
        // fragment.
        MerchandiseTabAdapter adapter = new MerchandiseTabAdapter(getChildFragmentManager());

        // The order of addFragment calls fixes tab positions, which initialTabIndex refers to.
        adapter.addFragment(new ProductCategoryFragment(),
            getString(R.string.merchandise_category_tab));

        adapter.addFragment(new SaleFragment(),
            getString(R.string.merchandise_sale_tab));

        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's pages, so it must follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        Utils.setTabDividers(tabLayout, getActivity());
        // This has to come after setAdapter, since before it the pager has no pages to select.
        viewPager.setCurrentItem(initialTabIndex);

        if (getActivity() != null && Utils.isLoggedIn()) {
            // The presenter reports the fetched cart back through onCartCountChanged.
            CartProductPresenter cartProductPresenter = new CartProductPresenter(getActivity(), this);
            cartProductPresenter.fetchCart(false);
        }
        MatomoUtils.trackEvent((BaseActivity) getActivity(), "", "", "SUCCESS", "MERCHANDISE", "HOME");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((MerchandiseActivity) getActivity()).hideSearchBox();
            ((MerchandiseActivity) getActivity()).ivSearch.setVisibility(View.VISIBLE);
            ((MerchandiseActivity) getActivity()).updateCartCount(MerchandiseActivity.cartCount);
        }
    }

    @Override
    public void onCartCountChanged(CartModel cartModel) {
        if (cartModel.getCartProducts() != null && getActivity() != null) {
            MerchandiseActivity.cartCount = Utils.sumCartQuantity(cartModel.getCartProducts());
            ((MerchandiseActivity) getActivity()).updateCartCount(MerchandiseActivity.cartCount);
        }
    }
}
