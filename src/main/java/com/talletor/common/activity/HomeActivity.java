/*
 * Builds the custom toolbar and three tabs, then keeps one tab screen in containerBase at a time.
 * Selecting or reselecting a tab calls showTab, which clears the back stack before loading the
 * tab's fragment, so screens pushed over a tab, such as the search screen opened from the toolbar,
 * are dropped. Tab screens set the public toolbar views, and updateToolbar then fills the points
 * from the session. A push payload in the launch intent is handled last, after the first tab is in
 * place.
 */
package com.talletor.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.indbrewardz.R;
import com.talletor.common.DashboardFragment;
import com.talletor.common.fragments.AboutUsFragment;
import com.talletor.common.fragments.AccountFragment;
import com.talletor.common.fragments.GlobalSearchFragment;
import com.talletor.member.SessionManager;
import com.talletor.utility.Utils;

/**
 * The home screen: the dashboard, account and about-us tabs in one container, under a toolbar the
 * tabs share. Each tab sets the toolbar views it needs in its onResume.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Toolbar views the tab screens show, hide or fill; all are looked up once in onCreate from
     * the action bar's custom view.
     */
    public TextView tvToolbarTitle;
    public TextView tvPoints;
    public TextView tvLocation;
    public ImageView ivSearch;
    public ImageView ivBankLogo;
    public ImageView ivBack;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The toolbar views live in the action bar's custom view.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.toolbar_home);
        View toolbar = actionBar.getCustomView();
        tvToolbarTitle = toolbar.findViewById(R.id.tvToolbarTitle);
        tvPoints = toolbar.findViewById(R.id.tvPoints);
        tvLocation = toolbar.findViewById(R.id.tvLocation);
        ivSearch = toolbar.findViewById(R.id.ivSearch);
        ivBankLogo = toolbar.findViewById(R.id.ivBankLogo);
        ivBack = toolbar.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> onBackPressed());
        // Search is added over the current tab with a back-stack entry, so Back or the toolbar
        // back arrow returns to the tab.
        ivSearch.setOnClickListener(v -> addFragment(new GlobalSearchFragment(), R.id.containerBase, true));

        tabLayout = findViewById(R.id.homeTabs);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.home_tab_txt));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.account_tab_txt));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.aboutus_tab_txt));
        // The listener is attached after the tabs are added, so the selection TabLayout makes
        // while adding them loads nothing; the first screen comes from showTab(0) below.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab reloads it too, which also drops any screens pushed
                // over it.
                showTab(tab.getPosition());
            }
        });
        // After recreation the fragment manager restores the shown screen itself; loading tab 0
        // here would replace it with the dashboard.
        if (savedInstanceState == null) {
            showTab(0);
        }

        // A push payload forwarded by the splash or the sign-in screen opens the screen it names.
        Bundle pushData = getIntent().getBundleExtra("push_notification_data");
        if (pushData != null) {
            Utils.handlePushAction(this, pushData);
        }
    }

    /**
     * Shows the tab's fragment alone in the container, dropping any screens pushed over the
     * previous tab.
     */
    public void showTab(int position) {
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack entry;
        // the replace below is committed after it, so it lands on the bare container.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment fragment;
        // Position 1 is account and 2 is about us; any other value, 0 included, falls back to the
        // dashboard.
        if (position == 1) {
            fragment = new AccountFragment();
        } else if (position == 2) {
            fragment = new AboutUsFragment();
        } else {
            fragment = new DashboardFragment();
        }
        loadFragment(fragment, R.id.containerBase, false);
    }

    /**
     * Applies the toolbar state the current screen set: the points shown are the member's current
     * balance, and the points stay hidden for a guest.
     */
    public void updateToolbar() {
        // Only a points view that the current screen left visible is touched: a member gets the
        // balance formatted with the pattern "#.##" plus the pts string, and a guest gets the view
        // hidden.
        if (tvPoints.getVisibility() == View.VISIBLE) {
            if (Utils.isLoggedIn()) {
                tvPoints.setText(Utils.formatNumber("#.##",
                        SessionManager.getInstance().getApplicationData().getAvailablePoints())
                        + " " + getString(R.string.pts));
            } else {
                tvPoints.setVisibility(View.GONE);
            }
        }
    }
}
