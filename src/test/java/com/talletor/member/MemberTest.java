/*
 * Drives the member screens of MemberActivity under Robolectric against the local backend,
 * asserting both what the screens show and what the server's data ends up holding. Each test opens
 * a fresh activity through open, then walks the screens with helpers: top finds whichever fragment
 * sits in the container once queued work has run, signIn fills and submits the form, and
 * requestOtp moves through a forgot screen to the OTP screen. Server calls finish off the main
 * thread, so every step that waits on the network polls with LocalBackend.await until the expected
 * fragment, toast or counter shows up. The OTP the user would receive is read back from the
 * server's member record.
 */
package com.talletor.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.activity.HomeActivity;
import com.talletor.common.fragments.AccountFragment;
import com.talletor.common.fragments.AccountFragmentTest;
import com.talletor.member.activities.MemberActivity;
import com.talletor.member.fragments.ChangePasswordFragment;
import com.talletor.member.fragments.CreatePasswordFragment;
import com.talletor.member.fragments.CustomerIdTabFragment;
import com.talletor.member.fragments.ForgotOTPFragment;
import com.talletor.member.fragments.ForgotPasswordFragment;
import com.talletor.member.fragments.ResetPasswordFragment;
import com.talletor.member.fragments.SignInFragment;
import com.talletor.member.fragments.SignUpFragment;
import com.talletor.networking.tokenoperation.TokenOperator;

import java.time.Duration;

import backend.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The member screens against the replacement server: sign in, sign up, forgot password / user id
 * with the OTP, reset / create / change password, and the point balance.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    /**
     * Holds the activity built by the most recent open; top, requestOtp and the view lookups all
     * read it, so a second open, as signsIn does, moves every later lookup to the new screen.
     */
    MemberActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test begins with the local server running, because every sign-in, OTP and password
        // call goes to it and otpOf and the token checks read its data.
        LocalBackend.start();
        // as the splash does before any screen
        CommonController.loadDefaults();
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T top() {
        // Idling the main looper first lets queued fragment transactions commit, so the lookup
        // sees the screen a click has just asked for rather than the one before it.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast is unchecked, so a wrong expected type only fails where the caller assigns the
        // result, as a ClassCastException.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.containerBase);
    }

    SignInFragment open(Intent intent) {
        // setup takes the activity through create, start and resume, so its first fragment, the
        // sign-in form, is already queued when top runs.
        activity = Robolectric.buildActivity(MemberActivity.class, intent).setup().get();
        return top();
    }

    void signIn(SignInFragment signIn, String userId, String password) {
        signIn.edtLoginUserId.setText(userId);
        signIn.edtLoginPassword.setText(password);
        // The click only submits the form; the caller has to await whatever the server's answer
        // produces.
        signIn.btnLogin.performClick();
    }

    // The member's OTP as the server keeps it (the console stands in for the SMS).
    static String otpOf(String memberId) {
        // Reads member, members, the given id and its otp field from the server's JSON; an id the
        // data lacks fails with a NullPointerException.
        return LocalBackend.server.data.getAsJsonObject("member").getAsJsonObject("members")
                .getAsJsonObject(memberId).get("otp").getAsString();
    }

    /**
     * The link id chooses which forgot flow starts; both lead to the same form with a customer id
     * tab and then to the OTP screen.
     */
    ForgotOTPFragment requestOtp(int link, String customerId, String mobile) throws Exception {
        SignInFragment signIn = top();
        activity.findViewById(link).performClick();
        ForgotPasswordFragment forgot = top();
        forgot.customerIdTab.etCustomerId.setText(customerId);
        forgot.customerIdTab.etMobileNo.setText(mobile);
        forgot.btnSendOtp.performClick();
        // Sending the OTP needs a server round trip, so the test waits until the OTP screen
        // replaces the form.
        LocalBackend.await(() -> top() instanceof ForgotOTPFragment);
        return top();
    }

    @Test
    public void signInSavesTheSessionAndReachesTheLandingScreen() throws Exception {
        signIn(open(new Intent()), "testmember", "Test@1234");
        // Peeking leaves the started intent queued, so the assertion below can still take it.
        LocalBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SessionManager.getInstance().getApplicationData().logedin);
        assertEquals("TLM1001", SessionManager.getInstance().getApplicationData().uniqueCustomerId);
        // The token saved on the device must be one the server issued to this member, which shows
        // that the sign-in response was stored.
        assertEquals("TLM1001", LocalBackend.server.tokens.get(TokenOperator.getToken()).memberId);
    }

    @Test
    public void wrongOrMissingInputIsRefused() throws Exception {
        SignInFragment signIn = open(new Intent());
        // A password of only spaces is refused on the device: the field shows an error and no
        // token is ever issued.
        signIn(signIn, "testmember", "  ");
        // One second of idle time lets any delayed validation run before the error is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.error_enter_password), signIn.txtInputLoginPassword.getError().toString());
        assertTrue(LocalBackend.server.tokens.isEmpty());

        // A password with the right shape but the wrong value reaches the server, whose refusal
        // comes back as a toast; the session stays signed out and nothing is started.
        signIn(signIn, "testmember", "Wrong@123");
        LocalBackend.await(() -> "Invalid user id or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SessionManager.getInstance().getApplicationData().logedin);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordResetsItWithTheOtp() throws Exception {
        open(new Intent());
        ForgotOTPFragment otp = requestOtp(R.id.forgetpswd, "TLM1001", "9876543210");
        // Enters the OTP as the server holds it, the value an SMS would have carried.
        otp.mEdtEnterOTP.setText(otpOf("TLM1001"));
        otp.mBtnVerifyOTP.performClick();
        LocalBackend.await(() -> top() instanceof ResetPasswordFragment);

        ResetPasswordFragment reset = top();
        reset.mEdtNewPassword.setText("Fresh4321");
        reset.mEdtConfirmPassword.setText("Fresh4321");
        reset.mBtnUpdate.performClick();
        // A successful reset returns to the sign-in form, where the new password is proved by
        // signing in with it.
        LocalBackend.await(() -> top() instanceof SignInFragment);
        assertEquals("Password reset successfully", ShadowToast.getTextOfLatestToast());

        signIn(top(), "testmember", "Fresh4321");
        LocalBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(SessionManager.getInstance().getApplicationData().logedin);
    }

    /**
     * Puts the same text in both fields, so these tests cover only the path where the confirmation
     * matches.
     */
    void setPassword(CreatePasswordFragment screen, String password) {
        screen.edtNewPassword.setText(password);
        screen.edtConfirmPassword.setText(password);
        screen.btnSubmit.performClick();
    }

    // Signs in afresh on a new member screen; true when it reaches the landing screen.
    boolean signsIn(String userId, String password) throws Exception {
        // an earlier refusal's toast is no answer to this sign-in
        ShadowToast.reset();
        // A new activity each time means a screen left over from a failed attempt cannot answer
        // for this one.
        signIn(open(new Intent()), userId, password);
        // Either outcome ends the wait: an activity start means success, and the refusal toast
        // means failure, so a refused password returns false rather than hanging.
        LocalBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null
                || "Invalid user id or password".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity takes the intent off the queue, so a later signsIn on another
        // activity cannot see this one.
        return shadowOf(activity).getNextStartedActivity() != null;
    }

    @Test
    public void signUpThenCreatePasswordLetsTheNewMemberSignIn() throws Exception {
        open(new Intent());
        activity.findViewById(R.id.text_sign_up).performClick();
        SignUpFragment signUp = top();
        // TLM1003 with this mobile number is a customer the server knows who has no password yet,
        // so sign-up goes on to the create-password screen.
        signUp.customerIdTab.etCustomerId.setText("TLM1003");
        signUp.customerIdTab.etMobileNo.setText("9000011111");
        signUp.btnSignUp.performClick();
        LocalBackend.await(() -> top() instanceof CreatePasswordFragment);

        setPassword(top(), "Start4321");
        LocalBackend.await(() -> top() instanceof SignInFragment);
        assertEquals("Password created successfully", ShadowToast.getTextOfLatestToast());
        // The new password is checked by signing in with a user id the server ties to TLM1003, not
        // with the customer id.
        assertTrue(signsIn("newmember", "Start4321"));
    }

    @Test
    public void theAccountMenusChangePasswordRowChangesIt() throws Exception {
        assertTrue(signsIn("testmember", "Test@1234"));
        // Changing the password needs the session saved by the sign-in above; the home activity is
        // then built directly, not reached through the started intent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tab 1 holds the account menu, whose change-password row replaces the container's
        // fragment with the password form.
        home.showTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        AccountFragment account = (AccountFragment) home.getSupportFragmentManager().findFragmentById(R.id.containerBase);
        AccountFragmentTest.tapRow(account.recyclerView, R.string.text_change_password);
        setPassword((ChangePasswordFragment) home.getSupportFragmentManager().findFragmentById(R.id.containerBase), "Change4321");
        LocalBackend.await(() -> "Password changed successfully".equals(ShadowToast.getTextOfLatestToast()));

        // Both sign-ins go to the server, so the old password now failing and the new one working
        // show the change was stored there, not just on the device.
        assertFalse(signsIn("testmember", "Test@1234"));
        assertTrue(signsIn("testmember", "Change4321"));
    }

    @Test
    public void forgotUserIdTakesTheOtpFromTheSms() throws Exception {
        open(new Intent());
        // TLM1002 with its mobile number starts the forgot user id flow, whose OTP screen listens
        // for retrieved SMS broadcasts.
        ForgotOTPFragment otp = requestOtp(R.id.forgetuserid, "TLM1002", "9123456780");
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your OTP is " + otpOf("TLM1002"));
        // only a sender holding the SMS retriever's permission is heard
        activity.sendBroadcast(sms);
        // Idle lets a receiver run if it was going to; the field still being empty shows a sender
        // without the permission is ignored.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", otp.mEdtEnterOTP.getText().toString());
        // The same intent sent with SmsRetriever.SEND_PERMISSION gets through, and the OTP is
        // taken out of the message text.
        activity.sendBroadcast(sms, SmsRetriever.SEND_PERMISSION);
        // filled in, then submitted after the 5-second countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        LocalBackend.await(() -> top() instanceof SignInFragment);
        // The server answers with the member's user id, shown as a toast once the flow has gone
        // back to sign-in.
        assertEquals("Your user id is lowpoints", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongOtpsLockAndResendsAreLimited() throws Exception {
        open(new Intent());
        ForgotOTPFragment otp = requestOtp(R.id.forgetpswd, "TLM1001", "9876543210");
        // Saved before any resend so it can be tried later as a code that has been replaced.
        String first = otpOf("TLM1001");
        // a resend replaces the OTP: the first one is refused from then on
        for (int i = 0; i < 3; i++) {
            // The loop index copied into a final local so the await lambda can use it.
            int sent = i;
            otp.mTxtResendOTP.performClick();
            // Each resend is a server call; waiting for resendCount to grow by one keeps the
            // clicks from overlapping.
            LocalBackend.await(() -> otp.resendCount == sent + 1);
        }
        // After three resends the link is hidden; performClick below still runs its listener,
        // which answers with the blocked dialog instead of another resend.
        assertEquals(View.GONE, otp.mTxtResendOTP.getVisibility());
        otp.mTxtResendOTP.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.otp_blocked_msg), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        ShadowDialog.getLatestDialog().dismiss();

        String current = otpOf("TLM1001");
        // Picks a six-digit code sure to differ from the current OTP: 000000, or 111111 when
        // 000000 happens to be the current one.
        String wrong = current.equals("000000") ? "111111" : "000000";
        // The first try uses the replaced OTP when it differs from the current one, so a stale
        // code counts as wrong; if a resend repeated it, a wrong code is used instead.
        String[] tries = {first.equals(current) ? wrong : first, wrong, wrong};
        for (int i = 0; i < 3; i++) {
            int tried = i + 1;
            otp.mEdtEnterOTP.setText(tries[i]);
            otp.mBtnVerifyOTP.performClick();
            // invalidOtpCount grows once per refused verify; waiting for it keeps each try apart.
            LocalBackend.await(() -> otp.invalidOtpCount == tried);
        }
        AlertDialog lock = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        // The third wrong code brings up the lock dialog while the OTP screen stays in place.
        assertEquals(activity.getString(R.string.invalid_otp_try), shadowOf(lock).getMessage());
        assertTrue(top() instanceof ForgotOTPFragment);
    }

    @Test
    public void signInWithTheBalanceStoresThePoints() throws Exception {
        // The CALL_POINT_BALANCE extra makes sign-in also fetch the point balance before leaving
        // the member screen.
        signIn(open(new Intent().putExtra("CALL_POINT_BALANCE", true)), "testmember", "Test@1234");
        LocalBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The server's 12500 points and 3125 balance are both stored in the session; the zero
        // delta requires exact equality of these doubles.
        assertEquals(12500, SessionManager.getInstance().getApplicationData().availablePoints, 0);
        assertEquals(3125, SessionManager.getInstance().getApplicationData().userAvailableBalance, 0);
    }

    @Test
    public void customerIdTabInputsWorkAsBound() throws Exception {
        open(new Intent());
        activity.findViewById(R.id.forgetpswd).performClick();
        CustomerIdTabFragment tab = this.<ForgotPasswordFragment>top().customerIdTab;
        // Tapping the membership number shows the know-more panel, and its own link closes it once
        // queued work has run.
        tab.tvMembershipNo.performClick();
        assertEquals(View.VISIBLE, tab.mRelKnowMore.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.txtKnowMore).performClick();
        assertEquals(View.GONE, tab.mRelKnowMore.getVisibility());

        tab.etCustomerId.setText("TLM1001");
        // A two-digit mobile number fails validation with the invalid-number error; entering a
        // full number clears the error without another validate.
        tab.etMobileNo.setText("12");
        assertFalse(tab.validateInputs());
        assertEquals(activity.getString(R.string.invalid_mobile_no_msg), tab.tilMobileNo.getError().toString());
        tab.etMobileNo.setText("9876543210");
        assertFalse(tab.tilMobileNo.isErrorEnabled());

        // Checking NRI hides the mobile row, shows the info text and clears the number already
        // entered.
        tab.cbIsNri.setChecked(true);
        assertEquals(View.GONE, tab.llMobileView.getVisibility());
        assertEquals(View.VISIBLE, tab.tvMobileNoInfo.getVisibility());
        assertEquals("", tab.etMobileNo.getText().toString());
        // In NRI mode an email is required instead, so validation fails with the blank email
        // error.
        assertFalse(tab.validateInputs());
        assertEquals(activity.getString(R.string.blank_email_msg), tab.tilEmailId.getError().toString());
    }
}
