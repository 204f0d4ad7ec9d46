/*
 * Hosts the sign-in screen: it inflates the member layout, binds the toolbar views, installs the
 * toolbar as the action bar and loads a SignInFragment into the container. Whether the fragment
 * should call the balance API is passed through from the launching intent.
 */
package com.talletor.member.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.indbrewardz.R;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.customviews.CustomTextView;
import com.talletor.member.fragments.SignInFragment;

public class MemberActivity extends BaseActivity {

    @BindView(R.id.mToolbar)
    public Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle)
    public CustomTextView tvToolbarTitle;
    @BindView(R.id.ivBack)
    public ImageView ivBack;

    public final void setToolbarTitle(String title) {

        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(title);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_member);

        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(MemberActivity.this);

        setSupportActionBar(toolbar);

        // Defaults to false when the launching intent lacks CALL_POINT_BALANCE; the value reaches
        // the fragment under the key callBalanceApi.
        boolean isForBalance = getIntent().getBooleanExtra("CALL_POINT_BALANCE", false);
        Bundle args = new Bundle();
        args.putBoolean("callBalanceApi", isForBalance);
        Fragment fragment = new SignInFragment();
        fragment.setArguments(args);
        loadFragment(fragment, R.id.containerBase,false);
    }

    @OnClick(R.id.ivBack)
    public void onClickBackButton() {

        onBackPressed();
    }
}
