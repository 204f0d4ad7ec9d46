/*
 * Drives the OTP step of the forgot-password and forgot-username flows, using the
 * LoginForgetResponseModel from the fragment arguments. onCreateView starts the SMS retriever and
 * registers a receiver; an SMS matching Validation.OTP_PATTERN fills the field and starts a
 * countdown that then submits through onClick, and onActivityResult treats request 200 the same
 * way. onClick validates and encrypts the code and posts it to the endpoint chosen by the model's
 * type, or posts a resend. The inner listeners turn replies into navigation, toasts and tracking
 * and keep the counters behind a limit of three, which shows a dialog leading home. onDestroyView
 * cancels both timers and unregisters the receiver.
 */
package com.talletor.member.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.customviews.CustomTextView;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.matomo.MatomoUtils;
import com.talletor.member.activities.MemberActivity;
import com.talletor.member.models.LoginForgetResponseModel;
import com.talletor.member.models.ResendOTPRequestModel;
import com.talletor.member.models.VerifyOtpRequestModel;
import com.talletor.member.models.resendOTPResponseModel;
import com.talletor.networking.encryptoperation.Aes256Algorithm;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;
import com.talletor.receivers.SmsBroadcastReceiver;
import com.talletor.utility.Utils;
import com.talletor.utility.Validation;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * The fragment is its own click listener: both buttons are routed to onClick, which switches on
 * the view id.
 */
public class ForgotOTPFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.inputEnterOTP) public TextInputLayout mInputEnterOTP;
    @BindView(R.id.edtEnterOTP)
    public TextInputEditText mEdtEnterOTP;
    @BindView(R.id.btn_verify_otp)
    public Button mBtnVerifyOTP;
    @BindView(R.id.text_resend_otp) public CustomTextView mTxtResendOTP;

    @BindView(R.id.tvResendTimerMsg)
    public CustomTextView tvResendTimerMsg;
    /**
     * Number of successful resends so far; onClick stops at 3 and shows the blocking dialog
     * instead of posting another request.
     */
    public int resendCount = 0;

    /**
     * Created and registered in onCreateView and unregistered in onDestroyView, so those two steps
     * must stay paired.
     */
    public SmsBroadcastReceiver smsReceiver;
    public AppCompatActivity activity;
    /**
     * Set from the arguments in onActivityCreated; its type, customer id, status and OTP reference
     * feed every request, and a successful resend replaces its OTP reference.
     */
    public LoginForgetResponseModel forgotPasswordModel;
    /**
     * Timer lengths in milliseconds; dividing by tickIntervalMs gives the first number shown, e.g.
     * 30000 / 1000 = 30 for the resend wait and 5000 / 1000 = 5 before auto-submit.
     */
    public int resendTimeoutMs = 30 * 1000;
    public int autoFetchTimeoutMs = 5 * 1000;
    /**
     * Counts verify calls that reached onFailure in either listener; the third shows the dialog
     * that leads home.
     */
    public int invalidOtpCount = 0;
    public int tickIntervalMs = 1 * 1000;
    /**
     * Kept in fields so onDestroyView, and for the auto-fetch timer a manual verify, can cancel
     * them.
     */
    public CountDownTimer resendTimer;
    public CountDownTimer autoFetchTimer;
    @BindView(R.id.textAutoFetch) public CustomTextView textAutoFetch;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_otp, container, false);
        // Cached activity used by the toasts and tracking calls in the response listeners.
        activity = (AppCompatActivity) getActivity();
        ButterKnife.bind(this, view);

        // Asks Play services to wait, for a limited time, for an SMS carrying this app's hash and
        // deliver it as a broadcast; success and failure are ignored, so if starting fails no
        // broadcast arrives and the user types the code.
        Task<Void> task = SmsRetriever.getClient(getActivity()).startSmsRetriever();
        task.addOnSuccessListener((Void aVoid) -> {
            // Successfully started retriever, expect broadcast intent
        });
        task.addOnFailureListener((Exception e) -> {
            // Failed to start retriever
        });

        smsReceiver = new SmsBroadcastReceiver();
        // The first match of Validation.OTP_PATTERN in the delivered message text becomes the OTP;
        // a message with no match leaves the field untouched and starts no timer.
        smsReceiver.listener = intent -> {
            String otp = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            Pattern pattern = Pattern.compile(Validation.OTP_PATTERN);
            Matcher matcher = pattern.matcher(otp);
            if (matcher.find()) {
                mEdtEnterOTP.setText(matcher.group(0));
                // Only while attached, a 5-second label is shown and a countdown started whose
                // onFinish submits by calling onClick with the verify button, the same path as a
                // tap.
                if(getActivity() != null){
                    int second = autoFetchTimeoutMs / tickIntervalMs;
                    String timerText = getString(R.string.submit_otp_after)  + "<br/> <b>" + second + " Seconds </b>";
                    Spanned htmlTimerText = Html.fromHtml(timerText);
                    textAutoFetch.setText(htmlTimerText);
                    autoFetchTimer = new CountDownTimer(autoFetchTimeoutMs,tickIntervalMs) {
                        @Override
                        public void onTick(long l) {
                            // l is the remaining time in milliseconds, and integer division turns
                            // e.g. 3999 into 3.
                            String timerText = getActivity().getResources().getString(R.string.submit_otp_after)
                                    + "<br/><b> "+l/1000+" Seconds</b>";
                            Spanned htmlTimerText = Html.fromHtml(timerText);
                            textAutoFetch.setText(htmlTimerText);
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown ends the label is reset and verification runs as
                            // if the button were pressed; a manual verify before then cancels this
                            // timer in onClick.
                            textAutoFetch.setText(getString(R.string.auto_fetching_otp));
                            onClick(mBtnVerifyOTP);

                        }
                    }.start();
                }

            }
        };

        // Only broadcasts with this action, from a sender holding the SMS retriever's SEND
        // permission, reach smsReceiver.
        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        getActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        return view;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 with RESULT_OK is handled like the SMS broadcast: extract the OTP from
        // the message extra, fill the field and start the auto-submit countdown; other codes or
        // results only reach super.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Get SMS message contents
                String otp = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                Pattern pattern = Pattern.compile(Validation.OTP_PATTERN);
                Matcher matcher = pattern.matcher(otp);
                if (matcher.find()) {
                    mEdtEnterOTP.setText(matcher.group(0));
                    if(getActivity() != null){
                        int second = autoFetchTimeoutMs / tickIntervalMs;
                        String timerText = getString(R.string.submit_otp_after)  + "<br/> <b>" + second + " Seconds </b>";
                        Spanned htmlTimerText = Html.fromHtml(timerText);
                        textAutoFetch.setText(htmlTimerText);
                        autoFetchTimer = new CountDownTimer(autoFetchTimeoutMs,tickIntervalMs) {
                            @Override
                            public void onTick(long l) {
                                String timerText = getActivity().getResources().getString(R.string.submit_otp_after)
                                        + "<br/><b> "+l/1000+" Seconds</b>";
                                Spanned htmlTimerText = Html.fromHtml(timerText);
                                textAutoFetch.setText(htmlTimerText);
                            }

                            @Override
                            public void onFinish() {
                                textAutoFetch.setText(getString(R.string.auto_fetching_otp));
                                onClick(mBtnVerifyOTP);

                            }
                        }.start();
                    }

                }
            }
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The model is read only if the key is present; verify and resend both dereference
        // forgotPasswordModel, so callers must supply it under "ForgotPasswordModel".
        if(getArguments() != null) {
            if (getArguments().containsKey("ForgotPasswordModel"))
                forgotPasswordModel = getArguments().getParcelable("ForgotPasswordModel");
        }

        // Both listeners call this fragment's onClick, which tells the two views apart by id.
        mTxtResendOTP.setOnClickListener(view -> onClick(view));

        mBtnVerifyOTP.setOnClickListener(view -> onClick(view));



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verify_otp:
                Utils.hideKeyboard(activity);

                // Any submit, manual or automatic, stops the pending auto-submit countdown so it
                // cannot fire a second verify.
                if(autoFetchTimer != null) {
                    autoFetchTimer.cancel();
                    textAutoFetch.setText(getString(R.string.auto_fetching_otp));
                }
                boolean isValid = false;

                // Checks run in order: empty first, then a trimmed length other than 6, e.g. "
                // 12345 " trims to 5 and is rejected; only a 6-character code clears the layout
                // error and proceeds.
                if (Validation.isEmpty(mEdtEnterOTP.getText().toString())) {
                    Utils.showInputError(mEdtEnterOTP, getString(R.string.error_otp_number_empty));
                    isValid = false;
                } else if (mEdtEnterOTP.getText().toString().trim().length() != 6) {
                    Utils.showInputError(mEdtEnterOTP, getString(R.string.error_otp_number_invalid));
                    isValid = false;
                } else {
                    isValid = true;
                    mInputEnterOTP.setErrorEnabled(false);
                }

                if(isValid) {
                    VerifyOtpRequestModel verifyOtpRequestModel = new VerifyOtpRequestModel();
                    try {
                        // The OTP is sent AES-encrypted with CommonController.otpKey; status,
                        // customer id and OTP reference come from the model passed in, the
                        // reference possibly replaced by an earlier resend.
                        verifyOtpRequestModel.setOtp(Aes256Algorithm.encrypt(
                                mEdtEnterOTP.getText().toString().trim(), CommonController.otpKey));
                        verifyOtpRequestModel.setoStatus(forgotPasswordModel.getoStatus());
                        verifyOtpRequestModel.setUniqueCustomerId(forgotPasswordModel.getUniqueCustomerId());
                        verifyOtpRequestModel.setBaseUrl("https://member-api.example/V2/");
                        verifyOtpRequestModel.setOtpReference(forgotPasswordModel.getOtpReference());
                        verifyOtpRequestModel.setHeaders(ModuleHeaderGenerator.getMemberHeaders());
                        // The model's type, compared ignoring case, selects endpoint, response
                        // type and listener; any other type posts nothing.
                        if(forgotPasswordModel.getType().equalsIgnoreCase("FORGET_PASSWORD")) {
                            verifyOtpRequestModel.setUrl("ForgotPassword/VerifyOtp");
                            verifyOtpRequestModel.setResponseType(new TypeToken<CommonJsonObjModel>() {
                            });
                            NetworkService.getInstance().post(new VerifyOtpPasswordResponse(), verifyOtpRequestModel, true);
                        } else if(forgotPasswordModel.getType().equalsIgnoreCase("FORGET_USERNAME")) {
                            verifyOtpRequestModel.setUrl("ForgotUserName/VerifyOtp");
                            verifyOtpRequestModel.setResponseType(new TypeToken<resendOTPResponseModel>(){});
                            NetworkService.getInstance().post(new VerifyOtpUserNameResponse(), verifyOtpRequestModel, true);
                        }
                    } catch (Exception e) {

                    }
                }
                break;
            case R.id.text_resend_otp:
                // Checked before posting: resendCount rises only on a successful resend, so after
                // three successes the user gets the dialog that opens home.
                if(resendCount == 3) {
                    showDialog(getString(R.string.otp_blocked_msg));
                    return;
                }
                ResendOTPRequestModel resendOTPRequestModel = new ResendOTPRequestModel();
                resendOTPRequestModel.setType(forgotPasswordModel.getType());
                resendOTPRequestModel.setUniqueCustomerId(forgotPasswordModel.getUniqueCustomerId());
                resendOTPRequestModel.setBaseUrl("https://member-api.example/V2/");
                resendOTPRequestModel.setCommunicationModuleId("YOUR_COMMUNICATION_MODULE_ID");
                resendOTPRequestModel.setResponseType(new TypeToken<resendOTPResponseModel>(){});
                resendOTPRequestModel.setHeaders(ModuleHeaderGenerator.getMemberHeaders());
                resendOTPRequestModel.setUrl("ResendOtp");
                NetworkService.getInstance().post(new ResendOTPResponse(),resendOTPRequestModel,true);
                break;
        }
    }

    /**
     * Handles the resend reply: on success it stores the new OTP reference and hides the resend
     * link for resendTimeoutMs behind a countdown; the server's message is toasted whether or not
     * it succeeded.
     */
    public class ResendOTPResponse implements RetrofitListener {

        @Override
        public void onSuccess(Object result) {
            resendOTPResponseModel responseModel = (resendOTPResponseModel)result;
            if(getActivity() != null && responseModel != null) {
                if (responseModel.isSuccess()) {
                    // The new reference must be stored here, because the next verify request reads
                    // it from forgotPasswordModel.
                    forgotPasswordModel.setOtpReference(
                            responseModel.getData().getOtpReference());

                    resendCount++;
                    // 30000 / 1000 = 30 for the first label; each onTick then shows the remaining
                    // milliseconds divided by 1000.
                    int second = resendTimeoutMs / tickIntervalMs;
                    String timerText = getString(R.string.resend_otp_activation) + " " + second + " seconds";
                    mTxtResendOTP.setVisibility(View.GONE);
                    tvResendTimerMsg.setText(timerText);
                    tvResendTimerMsg.setVisibility(View.VISIBLE);
                    resendTimer = new CountDownTimer(resendTimeoutMs,tickIntervalMs) {
                        @Override
                        public void onTick(long l) {
                            String timerText = getString(R.string.resend_otp_activation) + " " + l/1000 + " seconds";
                            tvResendTimerMsg.setText(timerText);
                        }

                        @Override
                        public void onFinish() {
                            // When the wait ends the countdown text is hidden and the resend link
                            // shown again.
                            tvResendTimerMsg.setVisibility(View.GONE);
                            mTxtResendOTP.setVisibility(View.VISIBLE);
                        }
                    }.start();

                }
                Utils.showToast(activity, Toast.LENGTH_LONG, responseModel.getMessage());
            }
        }

        /**
         * Failures and errors only toast; they do not change resendCount.
         */
        @Override
        public void onFailure(CommonJsonObjModel model) {
            Utils.showToast(activity, Toast.LENGTH_LONG, model.getMessage());
        }

        @Override
        public void onError(RetrofitException error) {
            Utils.showToast(activity, Toast.LENGTH_LONG, error.getMessage());
        }
    }

    /**
     * Handles the forgot-password verify reply: success records a tracking event and swaps this
     * screen for ResetPasswordFragment carrying the same model; an unsuccessful result, failure or
     * error is tracked and toasted.
     */
    public class VerifyOtpPasswordResponse implements RetrofitListener {
        @Override
        public void onSuccess(Object result) {
            CommonJsonObjModel forgotResponseModel = (CommonJsonObjModel)result;
            if(getActivity() != null && forgotResponseModel != null) {
                if (forgotResponseModel.isSuccess()) {
                    try {
                        // Load the key on first use
                        if (TextUtils.isEmpty(CommonController.trackingKey)) {
                            CommonController.initTrackingKey();
                        }
                        // The tracked customer id is encrypted with CommonController.trackingKey;
                        // if encryption throws, the trace is printed and navigation still goes
                        // ahead.
                        trackSuccess(ForgotOTPFragment.this, "FORGOT_PASSWORD", Aes256Algorithm.encrypt(
                                forgotPasswordModel.getUniqueCustomerId(), CommonController.trackingKey));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (InvalidKeyException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (NoSuchPaddingException e) {
                        e.printStackTrace();
                    } catch (InvalidAlgorithmParameterException e) {
                        e.printStackTrace();
                    } catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    } catch (BadPaddingException e) {
                        e.printStackTrace();
                    }
                    // This OTP screen is popped from the back stack before the reset screen is
                    // added.
                    if (getActivity() != null) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    Fragment fragment = new ResetPasswordFragment();
                    Bundle bundle = new Bundle();
                    // The model is passed on under the same key this fragment reads it from.
                    bundle.putParcelable("ForgotPasswordModel", forgotPasswordModel);
                    fragment.setArguments(bundle);
                    ((MemberActivity) getActivity()).addFragment(fragment,R.id.containerBase, true);
                } else {
                    trackFailure(forgotResponseModel.getMessage());
                    Utils.showToast(activity, Toast.LENGTH_SHORT, forgotResponseModel.getMessage());
                }
            }
        }

        @Override
        public void onFailure(CommonJsonObjModel model) {
            if(getActivity() != null) {
                trackFailure(model.getMessage());
                Utils.showToast(activity, Toast.LENGTH_SHORT, model.getMessage());
                // Only onFailure counts; onError and an unsuccessful onSuccess do not, and the
                // dialog appears on exactly the third count, so failures 1 and 2 only toast.
                invalidOtpCount++;
                if(invalidOtpCount == 3) {
                    showDialog(getString(R.string.invalid_otp_try));
                }
            }
        }

        @Override
        public void onError(RetrofitException error) {
            trackFailure(error.getMessage());
            Utils.showToast(activity, Toast.LENGTH_SHORT, error.getMessage());
        }

        /**
         * Sends a FAILURE event under FORGOT_PASSWORD with the message after a "$message:" label.
         */
        public void trackFailure(String message) {
            MatomoUtils.trackUserEvent((BaseActivity) activity, "FORGOT_PASSWORD",
                    "$message:" + message, "FAILURE", "FORGOT_OTP");
        }
    }

    /**
     * Alert whose button opens the home activity; used for both the resend limit and the
     * invalid-OTP limit.
     */
    public void showDialog(String message) {
        Utils.showAlertDialog(getContext(), message, (dialog, i) ->
                Utils.openHomeActivity(getActivity()));
    }

    /**
     * Handles the forgot-username verify reply: on success it toasts, tracks the customer id
     * returned in the response encrypted with CommonController.getKey(), and pops the whole back
     * stack with POP_BACK_STACK_INCLUSIVE.
     */
    public class VerifyOtpUserNameResponse implements RetrofitListener {
        @Override
        public void onSuccess(Object result) {
            resendOTPResponseModel responseModel = (resendOTPResponseModel)result;
            try {
                if(getActivity() != null && responseModel != null) {
                    if (responseModel.isSuccess()) {
                        Utils.showToast(activity, Toast.LENGTH_LONG, responseModel.getMessage());
                        String encryptUniqueCustomerId = Aes256Algorithm.encrypt(
                                responseModel.getData().uniqueCustomerId,
                                CommonController.getKey());
                        trackSuccess(ForgotOTPFragment.this, "FORGOT_USER_NAME", encryptUniqueCustomerId);
                        ((MemberActivity)getActivity()).getSupportFragmentManager().popBackStack(null,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } else {
                        trackFailure(responseModel.getMessage());
                        Utils.showToast(activity, Toast.LENGTH_LONG, responseModel.getMessage());
                    }
                }
            } catch (Exception e) {

            }
        }
        @Override
        public void onFailure(CommonJsonObjModel model) {
            if(getActivity() != null) {
                trackFailure(model.getMessage());
                Utils.showToast(activity, Toast.LENGTH_LONG, model.getMessage());
                // Shares invalidOtpCount with the password listener, so failures from either path
                // add up to the same limit of three.
                invalidOtpCount++;
                if(invalidOtpCount == 3) {
                    showDialog(getString(R.string.invalid_otp_try));
                }
            }
        }
        @Override
        public void onError(RetrofitException error) {
            trackFailure(error.getMessage());
            Utils.showToast(activity, Toast.LENGTH_LONG, error.getMessage());
        }

        /**
         * Same event shape as the password listener, but under FORGOT_USER_NAME.
         */
        public void trackFailure(String message) {
            MatomoUtils.trackUserEvent((BaseActivity) activity, "FORGOT_USER_NAME",
                    "$message:" + message, "FAILURE", "FORGOT_OTP");
        }
    }

    /**
     * Static, so the inner listeners pass ForgotOTPFragment.this explicitly; records a SUCCESS
     * event with the encrypted id after a "$customerID:" label.
     */
    public static void trackSuccess(ForgotOTPFragment fragment, String method, String uniqueCustomerId) {
        MatomoUtils.trackUserEvent((BaseActivity) fragment.getActivity(), method,
                "$customerID:" + uniqueCustomerId, "SUCCESS", "FORGOT_OTP");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and elevation are set on every resume, so they are restored whenever this screen
        // comes back to the front.
        if(getActivity() != null) {
            ((MemberActivity)getActivity()).setToolbarTitle(getString(R.string.toolbar_verifyAccount));
            ((MemberActivity)getActivity()).toolbar.setElevation(10);
        }
    }


    /**
     * Timers are cancelled so their callbacks stop updating views and cannot submit after
     * teardown; the receiver is unregistered only while an activity is attached, matching the
     * registration in onCreateView.
     */
    @Override
    public void onDestroyView() {
        if(resendTimer != null) {
            resendTimer.cancel();
        }
        if(autoFetchTimer != null){
            autoFetchTimer.cancel();
        }
        if (getActivity() != null) {
            getActivity().unregisterReceiver(smsReceiver);
        }
        super.onDestroyView();
        // Called last, after this view's teardown, with the host activity.
        Utils.resumeLastFragment((AppCompatActivity) getActivity());
    }
}
