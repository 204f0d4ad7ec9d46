/*
 * Hosts the elite-offers screens: on creation it binds the toolbar, makes it the action bar and
 * loads EliteOfferHomeFragment into containerBase. Toolbar back, up navigation and system back all
 * go through onBackPressed. That method pops the fragment back stack when it has entries and
 * otherwise defers to the base activity. After a pop, onBackStackChanged calls onResume on the
 * fragment now in the container.
 */
package com.talletor.eliteoffers.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.indbrewardz.R;
import com.talletor.common.activity.BaseActivity;
import com.talletor.eliteoffers.fragements.EliteOfferHomeFragment;
import com.talletor.utility.Utils;

public class EliteOfferActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener {

    @BindView(R.id.mToolbar) public Toolbar mToolbar;

    /**
     * Taken once when the activity object is built and used for every back-stack check.
     */
    public FragmentManager fragmentManager = getSupportFragmentManager();

    //********lifecycle methods**********//

    @Override public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_elite_offer);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        loadFragment(new EliteOfferHomeFragment(), R.id.containerBase, false);
    }

    //********UX events handling methods**********//

    @OnClick(R.id.ivBack) public void onClickBackButton() {
        onBackPressed();
    }

    @Override public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    //********overridden methods**********//

    @Override public final void onBackPressed() {
        // The keyboard is hidden before either branch, so it also closes when the activity itself
        // goes back.
        Utils.hideKeyboard(this);
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            // registered once: each registration would call onResume once more
            fragmentManager.removeOnBackStackChangedListener(this);
            fragmentManager.addOnBackStackChangedListener(this);
        } else super.onBackPressed();

    }

    @Override public final void onBackStackChanged() {
        // Looks up whatever fragment fills containerBase after the change; the null check covers
        // an empty container.
        Fragment fragment = fragmentManager.findFragmentById(R.id.containerBase);
        if (fragment != null) fragment.onResume();
    }
}
