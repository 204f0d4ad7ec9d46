/*
 * Shows the member sign-in form and logs the member in. On the login button the two fields are
 * checked for emptiness, and the user id and password are encrypted and posted to the Login
 * endpoint. The inner LoginResponse listener stores the token and session, then either fetches the
 * point balance first or goes straight to the home or landing screen. An FCM token is requested
 * when the view is created and sent as the fcmId header. The other three links open the
 * forgot-user-id, forgot-password and sign-up fragments in the MemberActivity container, and login
 * results are reported to Matomo with the user id encrypted.
 */
package com.talletor.member.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import app.callbacks.StoreResultCallback;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.customviews.CustomTextView;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.matomo.MatomoUtils;
import com.talletor.member.SessionManager;
import com.talletor.member.activities.MemberActivity;
import com.talletor.member.commonapis.PointBalancePresenter;
import com.talletor.member.models.LoginRequestModel;
import com.talletor.member.models.LoginResponseModel;
import com.talletor.networking.encryptoperation.Aes256Algorithm;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.tokenoperation.TokenOperator;
import com.talletor.networking.utility.RetrofitException;
import com.talletor.utility.Utils;
import com.talletor.utility.Validation;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import handlers.SignInClickListener;

/**
 * Fields are bound in onCreateView and balanceApiRequested is read in onCreate. onResume, the
 * navigation links and the response listener all cast the host to MemberActivity or BaseActivity.
 */
public class SignInFragment extends BaseFragment implements View.OnClickListener {

    public static final int initialFlag=0;
    @BindView(R.id.userID)
    public TextInputEditText edtLoginUserId;
    @BindView(R.id.password)
    public TextInputEditText edtLoginPassword;
    @BindView(R.id.inputUserID)
    public TextInputLayout txtInputLoginUserId;
    @BindView(R.id.inputPassword)
    public TextInputLayout txtInputLoginPassword;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    @BindView(R.id.forgetuserid)
    public CustomTextView txtForgetLoginId;
    @BindView(R.id.forgetpswd)
    public CustomTextView txtForgetLoginPswd;
    @BindView(R.id.text_sign_up)
    public CustomTextView mTxtSignUp;
    public FragmentActivity activity;
    /**
     * Starts empty, so a login sent before any token is stored carries an empty fcmId header. Only
     * a null value skips the header.
     */
    public String fcmToken = "";
    /**
     * True only when the arguments carried callBalanceApi as true. It makes LoginResponse fetch
     * the point balance before navigating.
     */
    public boolean balanceApiRequested;
    /**
     * Created on the first successful login that needs the balance, then reused by later logins.
     */
    public PointBalancePresenter pointBalancePresenter;

    public SignInFragment() {
    }

    /**
     * Sends the success event with the untrimmed user id encrypted with CommonController.getKey().
     * Each checked encryption exception is printed and swallowed, so a failed encryption skips the
     * event without interrupting navigation.
     */
    public static void trackLoginSuccess(SignInFragment fragment) {
        try {
            MatomoUtils.trackEvent((BaseActivity) fragment.getActivity(), "",
                    "$userId:" + Aes256Algorithm.encrypt(fragment.edtLoginUserId.getText().toString(), CommonController.getKey()),
                    "SUCCESS", "USER", "LOGIN");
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
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        // Stored for later use by validation, onClick and the response listener's toasts.
        activity = getActivity();
        ButterKnife.bind(this, view);
        // The token is requested on every view creation, so a recreated view asks again.
        getFcmToken();
        return view;
    }

    // Requests the FCM registration token asynchronously
    private void getFcmToken() {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        Task task = messaging.getToken();
        // Completion is handed to a StoreResultCallback given the code 16 and this fragment.
        task.addOnCompleteListener(new StoreResultCallback(16, this));
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Validation.restrictInput(edtLoginUserId);
        Validation.restrictInput(edtLoginPassword);
        // Each control gets a SignInClickListener with this fragment and its own code from 0 to 3.
        // onClick then chooses the action by view id.
        btnLogin.setOnClickListener(new SignInClickListener(this, 0));
        txtForgetLoginId.setOnClickListener(new SignInClickListener(this, 1));
        txtForgetLoginPswd.setOnClickListener(new SignInClickListener(this, 2));
        mTxtSignUp.setOnClickListener(new SignInClickListener(this, 3));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Utils.resumeLastFragment((AppCompatActivity) getActivity());
    }

    /**
     * Every resume resets the toolbar title, sets its elevation, hides the back arrow, empties
     * both fields and focuses the user id. A screen shown again always starts blank.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((MemberActivity) getActivity()).setToolbarTitle(getString(R.string.toolbar_signin));
        ((MemberActivity) getActivity()).toolbar.setElevation(10.0f);
        ((MemberActivity) getActivity()).ivBack.setVisibility(View.GONE);
        edtLoginUserId.setText("");
        edtLoginUserId.requestFocus();
        edtLoginPassword.setText("");

    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The keyboard is hidden before validation, so it closes even when a field error
                // is then shown.
                Utils.hideKeyboard(activity);
                if (performValidations()) {
                    LoginRequestModel loginRequest = new LoginRequestModel();
                    loginRequest.setResponseType(new TypeToken<CommonJsonObjModel<LoginResponseModel.LoginData>>() {
                    });
                    // Request's activity context is set statically before this request is posted.
                    Request.setmActivityContext((AppCompatActivity) SignInFragment.this.getActivity());
                    loginRequest.setBaseUrl("https://members.example/V2/");
                    loginRequest.setUrl("Login");
                    loginRequest.setHeaders(ModuleHeaderGenerator.getMemberHeaders());
                    // The fcmId header is added to the map that getMemberHeaders returned and
                    // setHeaders stored.
                    if (fcmToken != null) {
                        loginRequest.getHeaders().put("fcmId", fcmToken);
                    }
                    loginRequest.setCommunicationModuleId("YOUR_COMMUNICATION_MODULE_ID");
                    loginRequest.setRequestSource("ANDROID");
                    loginRequest.setCustomerIdentificationMethod("USERNAME");
                    try {
                        // The user id and password are trimmed and then encrypted with
                        // CommonController.key, matching the emptiness checks in
                        // performValidations.
                        loginRequest.setValue(Aes256Algorithm.encrypt(edtLoginUserId.getText().toString().trim(), CommonController.key));
                        loginRequest.setPassword(Aes256Algorithm.encrypt(edtLoginPassword.getText().toString().trim(), CommonController.key));
                    } catch (Exception e) {

                    }
                    // LoginResponse receives the outcome of this post.
                    NetworkService.getInstance().post(new LoginResponse(), loginRequest, true);
                }
                break;

            // Each link stacks its screen on R.id.containerBase through
            // MemberActivity.addFragment.
            case R.id.forgetuserid:

                ((MemberActivity) getActivity()).addFragment(new ForgotUserIdFragment(), R.id.containerBase, true);

                break;

            case R.id.forgetpswd:
                ((MemberActivity) getActivity()).addFragment(new ForgotPasswordFragment(), R.id.containerBase, true);

                break;
            case R.id.text_sign_up:
                ((MemberActivity) getActivity()).addFragment(new SignUpFragment(), R.id.containerBase, true);

                break;

        }
    }

    /**
     * Checks the user id first, then the password, so only the first empty field gets an error.
     * Whitespace-only text counts as empty, and sign-in applies no length or policy rule. When
     * both are filled, both layout errors are cleared.
     */
    private boolean performValidations() {
        boolean validData = false;

        if (Validation.isEmpty(edtLoginUserId.getText().toString().trim())) {
            Utils.showInputError(edtLoginUserId, activity.getResources().getString(R.string.error_enter_user_id));
        } else if (Validation.isEmpty(edtLoginPassword.getText().toString().trim())) {
            Utils.showInputError(edtLoginPassword, activity.getResources().getString(R.string.error_enter_password));

        } else {
            txtInputLoginUserId.setErrorEnabled(false);
            txtInputLoginPassword.setErrorEnabled(false);
            validData = true;

        }

        return validData;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getBoolean returns false when the key is absent, so without the argument no balance
            // is fetched.
            balanceApiRequested = getArguments().getBoolean("callBalanceApi");
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();

    }

    /**
     * Handles the login result and, when balanceApiRequested is set, also the balance fetch that
     * follows it.
     */
    public class LoginResponse implements RetrofitListener, PointBalancePresenter.MemberPointListener {
        @Override
        public final void onSuccess(Object object) {

            CommonJsonObjModel commonJsonObjModel = (CommonJsonObjModel) object;
            // Any exception thrown while handling the result is caught here and ignored.
            try {

                if (commonJsonObjModel.isSuccess()) {
                    // The data has the type named by the TypeToken in onClick.
                    LoginResponseModel.LoginData loginData = (LoginResponseModel.LoginData) commonJsonObjModel.getData();

                    if (loginData != null) {
                        if (commonJsonObjModel.isSuccess()) {
                            // TokenOperator is constructed with the activity before the static
                            // saveToken call stores the new token.
                            new TokenOperator(activity);
                            TokenOperator.saveToken(loginData.getToken());
                            loginData.setLogedin(true);

                            // The session is saved with the logged-in flag before any balance
                            // fetch or navigation, so the following screens see a signed-in
                            // member.
                            SessionManager.getInstance().saveApplicationData(loginData);
                            // Here navigation and success tracking wait for onPointBalanceLoaded
                            // or onPointBalanceError.
                            if (balanceApiRequested) {
                                if (pointBalancePresenter == null)
                                    pointBalancePresenter = new PointBalancePresenter(getActivity(), this, true);
                                pointBalancePresenter.fetchPointBalance();
                            }
                            else {
                                // Intent extras, such as push data, lead to openHomeWithPushData;
                                // otherwise the landing page opens. On this path success is
                                // tracked only when the landing page is chosen.
                                if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null)
                                    Utils.openHomeWithPushData(getActivity(), getActivity().getIntent().getExtras());
                                else {
                                    Utils.navigateToLandingPage(getActivity());
                                    trackLoginSuccess(SignInFragment.this);
                                }
                            }
                        } else {
                            trackLoginFailure(commonJsonObjModel.getMessage());
                            Utils.showToast(activity, Toast.LENGTH_SHORT, commonJsonObjModel.getMessage());
                        }

                    } else {
                        // A successful response with no data is handled as a failure: it is
                        // tracked and the server message is shown.
                        trackLoginFailure(commonJsonObjModel.getMessage());
                        Utils.showToast(activity, Toast.LENGTH_SHORT, commonJsonObjModel.getMessage());
                    }
                } else {
                    trackLoginFailure(commonJsonObjModel.getMessage());
                    Utils.showToast(activity, Toast.LENGTH_SHORT, commonJsonObjModel.getMessage());
                }
            } catch (Exception e) {
            }
        }

        /**
         * Builds the failure event from the error message plus the raw user id encrypted with
         * getKey(). Encryption exceptions are printed and the event is skipped.
         */
        public final void trackLoginFailure(String mError) {
            try {
                MatomoUtils.trackUserEvent(((BaseActivity) activity),
                        "LOGIN",
                        "$message:" + mError + "$userId:" + Aes256Algorithm.encrypt(edtLoginUserId.getText().toString(), CommonController.getKey()),
                        "FAILURE",
                        "LOGIN");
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
        }

        @Override
        public final void onFailure(CommonJsonObjModel commonJsonObjModel) {
            // Every failure path, server-side or transport, is tracked first and then shown as a
            // short toast.
            trackLoginFailure(commonJsonObjModel.getMessage());
            Utils.showToast(activity, Toast.LENGTH_SHORT, commonJsonObjModel.getMessage());
        }

        @Override
        public final void onError(RetrofitException error) {
            trackLoginFailure(error.getMessage());
            Utils.showToast(activity, Toast.LENGTH_SHORT, error.getMessage());
        }

        @Override
        public final void onPointBalanceLoaded() {
            // Runs only while attached. Success is tracked first, then intent extras choose
            // between the push-data home screen and the landing page.
            if (getActivity() != null) {
                trackLoginSuccess(SignInFragment.this);
                if (getActivity() != null && getActivity().getIntent().getExtras() != null)
                    Utils.openHomeWithPushData(getActivity(), getActivity().getIntent().getExtras());
                else
                    Utils.navigateToLandingPage(getActivity());
            }
        }

        /**
         * The member is signed in already, so after the message the app goes on as after a
         * loaded balance.
         */
        @Override
        public final void onPointBalanceError(String errorMsg) {
            Utils.showToast(activity, Toast.LENGTH_SHORT, errorMsg);
            onPointBalanceLoaded();
        }
    }

}
