/*
 * Drives the home screen's account tab (index 1) and about-us tab (index 2) through
 * HomeActivity.showTab, reading the shown fragment from R.id.containerBase after the main looper
 * is idled. Each test starts LocalBackend in setUp and loads the controller defaults. Tests that
 * need a member call signIn before opening the tab, so the fragment is built from the signed-in
 * session. tapRow clicks a menu row found by its title resource, page closes the web dialog a row
 * opened, and confirm presses the latest dialog's positive button. Server replies arrive
 * asynchronously and are awaited with LocalBackend.await before anything is asserted on them.
 */
package com.talletor.common.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.Preferences.CommonPreference;
import com.talletor.common.activity.HomeActivity;
import com.talletor.common.adapters.MyAccountAboutUsAdapter;
import com.talletor.common.model.ApplicationDataModel;
import com.talletor.common.model.ProgramConfiguration;
import com.talletor.member.SessionManager;
import com.talletor.member.activities.MemberActivity;
import com.talletor.networking.model.TokenResponse;
import com.talletor.networking.tokenoperation.TokenOperator;
import com.talletor.payment.PaymentFlowTest;
import com.talletor.utility.ProgramSelectionDialog;

import backend.BackendServer;
import backend.LocalBackend;
import backend.TokenEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account and about-us tabs on the home screen: header, menus and what each row does, the
 * program switch and logout, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    /** The home screen of a build that hides points. */
    public static class NoPointsHomeActivity extends HomeActivity {
        /**
         * Every resource lookup on this activity goes through what PaymentFlowTest.withBoolean
         * returns, in which R.bool.show_points reads false, so the test can cover that build flag
         * without a separate resource set.
         */
        @Override
        public Resources getResources() {
            return PaymentFlowTest.withBoolean(super.getResources(), R.bool.show_points, false);
        }
    }

    private BackendServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // The server is kept so that tests can issue tokens and later look into its tokens and
        // refreshTokens maps.
        server = LocalBackend.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CommonController.loadDefaults();
    }

    /** Signs member M1 in the way sign-in leaves the app: its token stored, its details in the session. */
    static BackendServer.Token signIn(BackendServer server, HomeActivity home) {
        BackendServer.Token token = server.issueToken("M1");
        // The new TokenOperator is discarded at once; only its construction with the activity
        // matters, and it happens before the static saveToken call.
        new TokenOperator(home);
        // The token the server issued is turned into JSON by TokenEndpoints.pair and parsed into a
        // TokenResponse, so requests made afterwards carry a token the same server will accept.
        TokenOperator.saveToken(new Gson().fromJson(TokenEndpoints.pair(token), TokenResponse.class));
        ApplicationDataModel member = new ApplicationDataModel();
        member.setLogedin(true);
        member.firstName = "Asha";
        member.lastName = "Rao";
        member.emailId = "ashar@example.com";
        // The session's logged-in flag decides which header and menu the account tab builds, so
        // signIn has to run before the tab is opened. Opening the tab first would show the guest
        // view.
        SessionManager.getInstance().saveApplicationData(member);
        return token;
    }

    private AccountFragment accountTab() throws Exception {
        // The fragment transaction commits on the main looper, so the looper is idled before the
        // container is searched; without it findFragmentById could return the previous fragment or
        // null.
        home.showTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        return (AccountFragment) home.getSupportFragmentManager().findFragmentById(R.id.containerBase);
    }

    /** Taps the menu row titled titleRes. */
    public static void tapRow(RecyclerView list, int titleRes) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are matched on the adapter's title resource ids rather than on the displayed
            // text, so the lookup does not depend on translations or wording.
            if (((MyAccountAboutUsAdapter) list.getAdapter()).titles.getResourceId(i, 0) == titleRes) {
                // Scrolling and idling lays the row out; findViewHolderForAdapterPosition returns
                // null for a position that has not been laid out.
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                // Idling after the click lets any fragment, dialog or activity start that the row
                // triggers finish before tapRow returns.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + list.getContext().getString(titleRes));
    }

    private static void confirm() {
        // Takes the most recently shown dialog, so confirm must follow directly on the action that
        // opens it. The cast assumes an androidx AlertDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aGuestSeesTheSignInRowAndTheLoggedOutMenu() throws Exception {
        AccountFragment account = accountTab();
        assertEquals(View.VISIBLE, account.llSignIn.getVisibility());
        assertEquals(View.GONE, account.llCustomerDetail.getVisibility());
        assertEquals(View.GONE, account.llGreenFund.getVisibility());
        TypedArray titles = home.getResources().obtainTypedArray(R.array.my_acc_logout_title);
        // A guest's menu has exactly one row per entry of the logged-out title array.
        assertEquals(titles.length(), account.recyclerView.getAdapter().getItemCount());
        assertEquals("My Account", home.tvToolbarTitle.getText().toString());

        account.llSignIn.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("CALL_POINT_BALANCE", false));
    }

    @Test
    public void aMemberSeesNameMaskedEmailAndTheServersPointsAndBalance() throws Exception {
        signIn(server, home);
        AccountFragment account = accountTab();
        assertEquals("Asha Rao", account.txtName.getText().toString());
        // The local part of the e-mail keeps its first three characters and has the remaining two
        // replaced by one asterisk each; the domain is shown unchanged.
        assertEquals("ash**@example.com", account.txtEmail.getText().toString());
        assertEquals(View.GONE, account.llSignIn.getVisibility());
        assertEquals(home.getResources().obtainTypedArray(R.array.my_acc_login_title).length(),
                account.recyclerView.getAdapter().getItemCount());

        // The balance is fetched after the tab appears, so the check waits until the points text
        // starts with the server's value before comparing the full strings.
        LocalBackend.await(() -> account.txtPoints.getText().toString().startsWith("1250.5"));
        assertEquals("1250.5 pts", account.txtPoints.getText().toString());
        assertEquals("Rs. 312.63", account.txtAmount.getText().toString());
        // The fetched balance is also written into the session's ApplicationDataModel, not just
        // into the views.
        assertEquals(1250.5, SessionManager.getInstance().getApplicationData().getAvailablePoints(), 0);
    }

    @Test
    public void aBuildThatHidesPointsKeepsThemHiddenWhenTheBalanceArrives() throws Exception {
        // The subclassed activity replaces the one built in setUp, and signIn runs against it so
        // the token is stored with this activity as context.
        home = Robolectric.buildActivity(NoPointsHomeActivity.class).setup().get();
        signIn(server, home);
        AccountFragment account = accountTab();
        // The points view is hidden in this build, so the amount text is used to tell that the
        // balance reply has been applied; only then does the GONE check mean something.
        LocalBackend.await(() -> account.txtAmount.getText().toString().equals("Rs. 312.63"));
        assertEquals(View.GONE, account.txtPoints.getVisibility());
    }

    // The static page a tapped row opened, closed again; its title and its HTML.
    private String[] page() throws Exception {
        // The page is a WebDialogFragment added under the tag web_dialog and may appear only after
        // a reply, hence the wait.
        LocalBackend.await(() -> home.getSupportFragmentManager().findFragmentByTag("web_dialog") != null);
        WebDialogFragment page = (WebDialogFragment) home.getSupportFragmentManager().findFragmentByTag("web_dialog");
        // Dismissing and idling removes the dialog, so the next call to page finds the next page
        // and not this one. The title and HTML are then read from its arguments, which are still
        // held after dismissal.
        page.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return new String[]{page.getArguments().getString("title"), page.getArguments().getString("html")};
    }

    @Test
    public void menuRowsOpenTheStaticPageShareAndAboutUsWithItsBackArrow() throws Exception {
        AccountFragment account = accountTab();
        tapRow(account.recyclerView, R.string.text_overview);
        String[] overview = page();
        assertEquals("Overview", overview[0]);
        assertTrue(overview[1].contains("Earn points"));
        tapRow(account.recyclerView, R.string.text_contact_us);
        assertEquals("Contact Us", page()[0]);

        tapRow(account.recyclerView, R.string.text_share);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text carries a store link whose id is the app's own package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + home.getPackageName()));

        // Signing in and reopening the tab rebuilds the menu as a member's, and the about-us row
        // is tapped from that menu.
        signIn(server, home);
        account = accountTab();
        tapRow(account.recyclerView, R.string.aboutus_tab_txt);
        AboutUsFragment aboutUs = (AboutUsFragment) home.getSupportFragmentManager().findFragmentById(R.id.containerBase);
        // Opened from the account menu, About Us shows a back arrow. Opened from its own tab
        // below, it does not.
        assertTrue(aboutUs.backArrowShown);
        assertEquals(View.VISIBLE, home.ivBack.getVisibility());
        assertEquals("About Us", home.tvToolbarTitle.getText().toString());

        // the about-us tab itself has no back arrow; each page row shows its page, and its FAQ
        // row opens the FAQs from the server
        home.showTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.ivBack.getVisibility());
        aboutUs = (AboutUsFragment) home.getSupportFragmentManager().findFragmentById(R.id.containerBase);
        int[] rows = {R.string.text_program, R.string.text_security, R.string.text_privacy_policy,
                R.string.text_terms_condition, R.string.text_contact_us};
        // titles[i] is the page title expected for the row rows[i]; the two arrays must stay the
        // same length and in the same order.
        String[] titles = {"Program", "Security", "Privacy Policy", "Terms & Conditions", "Contact Us"};
        for (int i = 0; i < rows.length; i++) {
            tapRow(aboutUs.recyclerView, rows[i]);
            assertEquals(titles[i], page()[0]);
        }
        tapRow(aboutUs.recyclerView, R.string.text_faqs);
        FAQFragment faqs = (FAQFragment) home.getSupportFragmentManager().findFragmentById(R.id.containerBase);
        // The FAQ list fills from a server reply, so the question rows exist only after it is
        // non-empty.
        LocalBackend.await(() -> !faqs.faqList.isEmpty());
        RecyclerView questions = faqs.getView().findViewById(R.id.rvFaq);
        questions.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a question expands it, so its answer view becomes visible.
        assertEquals(View.VISIBLE, questions.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvAnswer).getVisibility());
    }

    @Test
    public void theScreenLockRowTurnsTheAppLockOnOnlyWhereTheDeviceCanAuthenticate() throws Exception {
        signIn(server, home);
        tapRow(accountTab().recyclerView, R.string.text_screen_lock);
        // The switch is looked up on the activity because the tapped row shows it inside the home
        // screen's view hierarchy.
        SwitchCompat lock = home.findViewById(R.id.switchScreenLock);
        ShadowBiometricManager device = Shadow.extract(home.getSystemService(BiometricManager.class));
        // With the device unable to authenticate, the tap must leave both the switch and the
        // stored preference off.
        device.setCanAuthenticate(false);
        lock.performClick();
        assertFalse(lock.isChecked() || CommonPreference.getBoolean("is_fingerprint_enabled"));

        device.setCanAuthenticate(true);
        lock.performClick();
        // Once the device can authenticate, each tap toggles is_fingerprint_enabled: on, then off
        // again.
        assertTrue(CommonPreference.getBoolean("is_fingerprint_enabled"));
        lock.performClick();
        assertFalse(CommonPreference.getBoolean("is_fingerprint_enabled"));
    }

    @Test
    public void switchingProgramAsksAMemberFirstThenStoresItAndReloadsTheConfig() throws Exception {
        BackendServer.Token token = signIn(server, home);
        AccountFragment account = accountTab();
        tapRow(account.recyclerView, R.string.title_program_dialog);
        ProgramSelectionDialog dialog = account.programDialog;
        dialog.findViewById(R.id.tvProgramCredit).performClick();
        // Choosing the credit program while already in it only shows a toast, and the dialog is
        // opened again below to pick debit.
        assertEquals(home.getString(R.string.already_in_same_program), ShadowToast.getTextOfLatestToast());

        tapRow(account.recyclerView, R.string.title_program_dialog);
        account.programDialog.findViewById(R.id.tvProgramDebit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking debit first asks for confirmation, and nothing is stored until the positive
        // button is pressed.
        assertFalse(CommonPreference.getBoolean("is_dc_selected"));
        confirm();
        assertTrue(CommonPreference.getBoolean("is_dc_selected"));
        // Switching program also signs the member out.
        assertFalse(SessionManager.getInstance().getApplicationData().isLogedin());
        // the reloaded configuration is the other program's (rate 0.2)
        LocalBackend.await(() -> ProgramConfiguration.instance != null && !server.tokens.containsKey(token.accessToken)
                && ProgramConfiguration.instance.getRedemptionPointRate() == 0.2);
        // After the switch the home screen is started again.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutAsksThenClearsTheSessionAndTheServerRefusesTheOldToken() throws Exception {
        BackendServer.Token token = signIn(server, home);
        AccountFragment account = accountTab();
        tapRow(account.recyclerView, R.string.text_logout);
        confirm();
        assertFalse(SessionManager.getInstance().getApplicationData().isLogedin());
        assertEquals(View.VISIBLE, account.llSignIn.getVisibility());
        // Logout revokes the access token on the server asynchronously, hence the wait; the
        // refresh token must be gone as well.
        LocalBackend.await(() -> !server.tokens.containsKey(token.accessToken));
        assertFalse(server.refreshTokens.containsKey(token.refreshToken));
    }
}
