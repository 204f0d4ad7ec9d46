/*
 * Runs the account screen. refreshAccountDetails picks a logged-in layout (name, masked email,
 * points, balance and one menu) or a logged-out layout (a sign-in row and another menu), and each
 * layout has its own pair of title and icon arrays for MyAccountAboutUsAdapter. onResume sets up
 * HomeActivity's toolbar, redraws from session data and starts a point-balance fetch whose
 * callback updates the points and amount. Taps from the adapter reach onOptionSelected, which
 * pushes sub-screens, starts outside intents or opens dialogs; program switching goes through
 * ProgramSelectionDialog, which calls back onProgramSelected. Every value shown is read from
 * SessionManager's application data, which logout and program switching clear.
 */
package com.talletor.common.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.indbrewardz.R;
import com.talletor.common.Preferences.CommonPreference;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.activity.HomeActivity;
import com.talletor.common.adapters.MyAccountAboutUsAdapter;
import com.talletor.common.apimanagers.LogoutApiManager;
import com.talletor.common.apimanagers.ProgramConfigManager;
import com.talletor.common.customviews.CustomTextView;
import com.talletor.common.customviews.HorizontalDottedProgressAppColor;
import com.talletor.common.interfaces.OnProgramSelectionClick;
import com.talletor.member.SessionManager;
import com.talletor.member.activities.MemberActivity;
import com.talletor.member.commonapis.PointBalancePresenter;
import com.talletor.member.fragments.ChangePasswordFragment;
import com.talletor.member.fragments.SubscriptionFragment;
import com.talletor.notification.fragments.NotificationFragment;
import com.talletor.rpgoals.activity.RPGoalsActivity;
import com.talletor.utility.ProgramSelectionDialog;
import com.talletor.utility.Utils;

/**
 * Listens to three sources: option taps from the adapter, choices from the program selection
 * dialog, and the program config callback.
 */
public class AccountFragment extends BaseFragment implements
        MyAccountAboutUsAdapter.OnClickAboutUsOrAccountOptions
        , ProgramSelectionDialog.ProgramSelectionListener, OnProgramSelectionClick {

    /**
     * Kept as a field because onProgramSelected and its confirmation callbacks dismiss it later.
     * It is assigned only when the program option is tapped, so onProgramSelected relies on that
     * option having opened it first.
     */
    public ProgramSelectionDialog programDialog;

    @BindView(R.id.llGreenFund) public LinearLayout llGreenFund;
    @BindView(R.id.llSignIn) public LinearLayout llSignIn;
    @BindView(R.id.llCustomerDetail) public LinearLayout llCustomerDetail;
    @BindView(R.id.llPointsDetails) public LinearLayout llPointsDetails;
    @BindView(R.id.txtAmount) public CustomTextView txtAmount;
    @BindView(R.id.txtEmail) public CustomTextView txtEmail;
    @BindView(R.id.txtName) public CustomTextView txtName;
    @BindView(R.id.txtPoints) public CustomTextView txtPoints;
    /**
     * These dot indicators take the place of txtPoints and txtAmount while a balance fetch is
     * running.
     */
    @BindView(R.id.load_dots_point) public HorizontalDottedProgressAppColor loadDotsPoint;
    @BindView(R.id.load_dots_amount) public HorizontalDottedProgressAppColor loadDotsAmount;
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;

    public static final int defaultValue = 0;
    /**
     * Rebuilt on every refreshAccountDetails call, so the menu list follows the current login
     * state.
     */
    public MyAccountAboutUsAdapter accountAdapter;

    /**
     * Needs bound views, so it can run only after ButterKnife.bind in onCreateView. onResume and
     * the logout confirmation call it again to switch layouts when the login state changes.
     */
    public final void refreshAccountDetails() {
        if (SessionManager.getInstance().getApplicationData().isLogedin()) {
            llCustomerDetail.setVisibility(View.VISIBLE);
            llPointsDetails.setVisibility(View.VISIBLE);
            llSignIn.setVisibility(View.GONE);
            llGreenFund.setVisibility(View.VISIBLE);

            // A null last name becomes an empty string, so a user with only a first name sees that
            // name plus a trailing space rather than the word null. The first name has no such
            // guard.
            String lastName = SessionManager.getInstance().getApplicationData().getLastName()!=null?
                    SessionManager.getInstance().getApplicationData().getLastName():"";
            txtName.setText(SessionManager.getInstance().getApplicationData().getFirstName()
                    + " " + lastName);

            txtEmail.setText(Utils.maskEmail(
                    SessionManager.getInstance().getApplicationData().getEmailId()));

            // Shows the raw session value for now; onResume later overwrites it with the "#.##"
            // formatted value.
            txtPoints.setText(SessionManager.getInstance().getApplicationData().getAvailablePoints()
                    + " " + getString(R.string.pts));

            txtAmount.setText(getString(R.string.Rs) + " " +
                    SessionManager.getInstance().getApplicationData().getUserAvailableBalance());

            // The two login states use different title and icon array pairs, so onOptionSelected
            // has to handle the title ids from both.
            accountAdapter = new MyAccountAboutUsAdapter(
                    getActivity(),
                    getActivity().getResources().obtainTypedArray(R.array.my_acc_login_title),
                    getActivity().getResources().obtainTypedArray(R.array.my_acc_login_icons), this);
        } else {
            // The green fund row shows only when logged in.
            llGreenFund.setVisibility(View.GONE);
            llSignIn.setVisibility(View.VISIBLE);
            llCustomerDetail.setVisibility(View.GONE);
            llPointsDetails.setVisibility(View.GONE);

            accountAdapter = new MyAccountAboutUsAdapter(
                    getActivity(),
                    getActivity().getResources().obtainTypedArray(R.array.my_acc_logout_title),
                    getActivity().getResources().obtainTypedArray(R.array.my_acc_logout_icons),this);
        }
        recyclerView.setAdapter(accountAdapter);
    }

    /**
     * Starts MemberActivity to sign in, with the CALL_POINT_BALANCE extra set to true.
     */
    @OnClick(R.id.llSignIn)
    public void onClickSignIn() {
        Intent intent=new Intent(getActivity(), MemberActivity.class);
        intent.putExtra("CALL_POINT_BALANCE",true);
        startActivity(intent);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        ButterKnife.bind(this, view);
        // Fills the views right away, so the layout matches the login state before the first
        // onResume.
        refreshAccountDetails();
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // These are the same toolbar views AboutUsFragment sets, so whichever fragment resumed
        // last decides their state. Here the back arrow and the points label are always hidden.
        if (getActivity() != null) {
            ((HomeActivity)getActivity()).getSupportActionBar().setElevation(10.0f);
            ((HomeActivity)getActivity()).ivSearch.setVisibility(View.GONE);
            ((HomeActivity)getActivity()).ivBankLogo.setVisibility(View.GONE);
            ((HomeActivity)getActivity()).tvToolbarTitle.setVisibility(View.VISIBLE);
            ((HomeActivity)getActivity()).tvToolbarTitle.setText(getString(R.string.account_tab_txt));
            ((HomeActivity)getActivity()).ivBack.setVisibility(View.GONE);
            ((HomeActivity)getActivity()).tvPoints.setVisibility(View.GONE);
            ((HomeActivity)getActivity()).updateToolbar();
        }

        // Shows session values first, then fetches a fresh balance. If a fetch is already running
        // (PointBalancePresenter.isLoading), points and amount are swapped for loading dots until
        // onPointBalanceLoaded swaps them back.
        if (SessionManager.getInstance().getApplicationData().isLogedin()) {
            // Redrawing here picks up session changes made while the fragment was paused, since
            // onCreateView may not run again on resume.
            refreshAccountDetails();
            if (PointBalancePresenter.isLoading) {
                loadDotsPoint.startProgress();
                loadDotsPoint.setVisibility(View.VISIBLE);
                loadDotsAmount.startProgress();
                loadDotsAmount.setVisibility(View.VISIBLE);
                txtPoints.setVisibility(View.GONE);
                txtAmount.setVisibility(View.GONE);
            }

            // The callback takes no arguments, so it rereads points and balance from
            // SessionManager instead of receiving them from the presenter.
            PointBalancePresenter target = new PointBalancePresenter(getActivity(),
                    new PointBalancePresenter.MemberPointListener() {

                @Override
                public void onPointBalanceError(String error) {

                }

                @Override
                public void onPointBalanceLoaded() {
                    // The fragment may be detached by the time the fetch returns; in that case the
                    // view updates are skipped.
                    if (getActivity() != null) {
                        txtPoints.setText(
                                SessionManager.getInstance().getApplicationData().getAvailablePoints() +
                                        " " + getString(R.string.pts));

                        txtAmount.setText(getString(R.string.Rs) + " " +
                                SessionManager.getInstance().getApplicationData().getUserAvailableBalance());

                        // The dots are hidden whether or not onResume showed them, so this
                        // callback works after both the loading path and the non-loading path.
                        loadDotsPoint.clearAnimation();
                        loadDotsPoint.setVisibility(View.GONE);
                        loadDotsAmount.clearAnimation();
                        loadDotsAmount.setVisibility(View.GONE);
                        // Points stay hidden where show_points is false, as onResume hides them.
                        if (getActivity().getResources().getBoolean(R.bool.show_points))
                            txtPoints.setVisibility(View.VISIBLE);
                        txtAmount.setVisibility(View.VISIBLE);
                    }
                }
            }, false);
            // The fetch runs on every resume while logged in, even when an earlier fetch is still
            // loading.
            target.fetchPointBalance();


            if(!SessionManager.getInstance().getApplicationData().isLogedin()){
                llGreenFund.setVisibility(View.GONE);
            }
        }

        // This block runs for logged-out users too and replaces the raw values set above with the
        // "#.##" pattern.
        if(getActivity().getResources().getBoolean(R.bool.show_points)){
            txtPoints.setText(Utils.formatNumber("#.##",SessionManager.getInstance().getApplicationData().getAvailablePoints()) + " " + getString(R.string.pts));
        }else{
            txtPoints.setVisibility(View.GONE);
        }
        txtAmount.setText(getString(R.string.Rs) + " " +
                Utils.formatNumber("#.##",SessionManager.getInstance().getApplicationData().getUserAvailableBalance()));

    }

    @Override
    public final void onProgramConfigLoaded() {

    }

    @Override
    public final void onProgramSelected(final int selectedProgram) {

        // Program 0 matches is_dc_selected being false, and program 1 matches it being true. For
        // example, with is_dc_selected true, choosing 1 lands here and only closes the dialog with
        // a toast, while choosing 0 moves on to the switch.
        if((selectedProgram==0 && !CommonPreference.getBoolean("is_dc_selected"))
                || (selectedProgram==1 && CommonPreference.getBoolean("is_dc_selected"))) {
            programDialog.dismiss();
            Toast.makeText(getActivity(), R.string.already_in_same_program, Toast.LENGTH_SHORT).show();
        } else {
            boolean isUserLoggedIn = false;
            // Any exception while reading the session counts as logged out, which takes the switch
            // path that has no confirmation dialog.
            try {
                isUserLoggedIn = SessionManager.getInstance().getApplicationData().isLogedin();
            } catch (Exception e) {

            }

            if (isUserLoggedIn) {
                // A logged-in user must confirm, because switching ends the session. Cancelling
                // only closes the program dialog and leaves the program unchanged.
                Utils.showConfirmationDialog(getActivity(), getString(R.string.txt_alert),
                        getString(R.string.txt_program_selection_alert),
                        getString(R.string.button_ok), getString(R.string.cancel_btn_txt), true,
                        new ConfirmationDialogFragment.OnConfirmationListener() {

                            @Override
                            public void onCancel() {
                                programDialog.dismiss();
                            }

                            @Override
                            public void onConfirm() {
                                // The session is ended before the new program is recorded. The
                                // config fetch and the landing page navigation come after that, so
                                // they run once the selection is stored.
                                LogoutApiManager.logout(getActivity());
                                SessionManager.getInstance().clearSession(getActivity());
                                Utils.setDcSelected(selectedProgram);

                                // Resets this fragment's own views to the signed-out state, since
                                // they would otherwise still show the previous customer.
                                llSignIn.setVisibility(View.VISIBLE);
                                llCustomerDetail.setVisibility(View.GONE);
                                llPointsDetails.setVisibility(View.GONE);

                                programDialog.dismiss();
                                new ProgramConfigManager((AppCompatActivity) getActivity(),
                                        AccountFragment.this).fetchProgramConfig();
                                Utils.navigateToLandingPage(getActivity());
                            }
                        });
            } else {
                // With no login there is no logout call, but the session is still cleared before
                // the program changes.
                SessionManager.getInstance().clearSession(getActivity());
                Utils.setDcSelected(selectedProgram);
                programDialog.dismiss();
                new ProgramConfigManager((AppCompatActivity) getActivity(), this).fetchProgramConfig();
                Utils.navigateToLandingPage(getActivity());
            }

        }
    }

    /**
     * Handles titles from both the logged-in and the logged-out arrays; ids without a case are
     * ignored.
     */
    @Override
    public final void onOptionSelected(int option) {

        switch (option) {
            case R.string.text_transaction_history:
                ((HomeActivity)getActivity()).addFragment(
                        new TransactionHistoryFragment(), R.id.containerBase, true);
                break;

            case R.string.text_subscription:
                ((HomeActivity)getActivity()).addFragment(
                        new SubscriptionFragment(), R.id.containerBase, true);
                break;

            case R.string.text_change_password:
                ((HomeActivity)getActivity()).addFragment(
                        new ChangePasswordFragment(),R.id.containerBase, true);
                break;

            case R.string.text_notification:
                ((HomeActivity)getActivity()).addFragment(
                        new NotificationFragment(), R.id.containerBase, true);
                break;

            // This option casts to BaseActivity rather than HomeActivity, so it only needs a
            // BaseActivity host.
            case R.string.text_screen_lock:
                ((BaseActivity)getActivity()).addFragment(
                        new FingerprintLockFragment(), R.id.containerBase, true);
                break;

            case R.string.title_program_dialog:
                // The dialog can't be cancelled by the user, so it closes only through
                // onProgramSelected, which dismisses it on each path: same program, cancel,
                // confirm, or a switch while logged out.
                programDialog = new ProgramSelectionDialog(getActivity(), this,  true);
                programDialog.show();
                programDialog.setCancelable(false);
                programDialog.setCanceledOnTouchOutside(false);
                break;

            case R.string.aboutus_tab_txt:
                // Passing isBackArrowShow as true makes AboutUsFragment show the toolbar back
                // arrow when opened from here.
                BaseActivity activity= (BaseActivity) getActivity();
                Bundle bundle= new Bundle();
                bundle.putBoolean("isBackArrowShow",true);
                Fragment fragment = new AboutUsFragment();
                fragment.setArguments(bundle);
                activity.addFragment(fragment,R.id.containerBase, true);
                break;

            case R.string.text_like:
                Intent i = new Intent(Intent.ACTION_VIEW);

                // Tries the page's app URI first; if no activity resolves it, the data is replaced
                // with the same page's web URL before starting.
                i.setData(Uri.parse("fb://page/" + "1000000000000000"));

                if (getActivity().getPackageManager().queryIntentActivities(i,
                        PackageManager.MATCH_DEFAULT_ONLY).size() == 0) { // No Facebook-App was found!
                    i.setData(Uri.parse(
                            "https://www.facebook.com/pages/Example-Page/1000000000000000"));
                }
                startActivity(i);
                break;

            case R.string.text_faqs:
                ((HomeActivity)getActivity()).addFragment(
                        new FAQFragment(), R.id.containerBase, true);
                break;

            case R.string.text_rate_us:
                try {
                    // Opens the store listing for this app's own package name. Any exception, such
                    // as no activity to handle the URL, is swallowed.
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + getContext().getPackageName())));
                }catch (Exception  e){}
                break;

            case R.string.reward_goal:
                Context context = getActivity();
                // Users who are not logged in are sent to the member screen instead of the goals
                // screen.
                if(Utils.isLoggedIn()) {
                    context.startActivity(new Intent(context, RPGoalsActivity.class));
                }else{
                    Utils.openMemberActivity(context);
                }
                break;

            case R.string.text_share:

                // Shares plain text whose subject and body are built from string resources around
                // the app name, and the body ends with the store link for this package.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        getString(R.string.share_msg_get_the) + " "
                        + getString(R.string.app_name) + " " +
                                        getString(R.string.share_msg_redeem_pts));
                intent.putExtra
                        (Intent.EXTRA_TEXT,
                                getString(R.string.share_msg_redeem_now) + " "
                                        + getString(R.string.app_name) + " " +
                                        getString(R.string.text_points) + " "
                                        + getString(R.string.share_text_easy_with) + " "
                                        + getResources().getString(R.string.app_name)
                                        + " " + getString(R.string.share_text_download_from)
                                        + " "
                                        + "https://play.google.com/store/apps/details?id="
                                        + getContext().getPackageName());

                getActivity().startActivity(intent);
                break;

            case R.string.text_logout:
                // On confirm, the fragment redraws itself into the logged-out layout where
                // pre_login is false; otherwise the app goes to the landing page.
                Utils.showConfirmationDialog(getActivity(), getString(R.string.text_logout),
                        getString(R.string.logout_confirmation_message),
                        getString(R.string.yes_btn_txt), getString(R.string.no_btn_txt),
                        true, new ConfirmationDialogFragment.OnConfirmationListener() {

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                LogoutApiManager.logout(getActivity());
                                SessionManager.getInstance().clearSession(getActivity());
                                if (!getActivity().getResources().getBoolean(R.bool.pre_login)) {
                                    refreshAccountDetails();
                                } else {
                                    Utils.navigateToLandingPage(getActivity());
                                }
                            }
                        });

                break;

            case R.string.text_overview:
                // shortName is declared in this case and reused by the cases below, because all
                // cases of a switch share one scope.
                String shortName = getString(R.string.static_content_short_name);
                Utils.showStaticPage(getActivity(),
                        getString(R.string.static_content_overview), shortName);
                break;

            case R.string.text_security:
                shortName = getString(R.string.static_content_short_name);
                Utils.showStaticPage(getActivity(),
                        getString(R.string.static_content_security), shortName);
                break;

            case R.string.text_privacy_policy:
                shortName = getString(R.string.static_content_short_name);
                Utils.showStaticPage(getActivity(),
                        getString(R.string.static_content_privacy_policy), shortName);
                break;

            case R.string.text_terms_condition:
                shortName = getString(R.string.static_content_short_name);
                Utils.showStaticPage(getActivity(),
                        getString(R.string.static_content_tnc), shortName);
                break;

            case R.string.text_contact_us:
                shortName = getString(R.string.static_content_short_name);
                Utils.showStaticPage(getActivity(),
                        getString(R.string.static_content_contact), shortName);
                break;
        }
    }
}
