/*
 * Lets a member who came through the forgot-password flow set a new password. The new-password
 * field is checked as the user types, and the whole form is checked when the update button is
 * pressed. Only after both checks pass are the two passwords encrypted and posted to the
 * ResetPassword endpoint. The forgot-password model must arrive in the arguments under
 * "ForgotPasswordModel" before onActivityCreated; without it, or with a type other than
 * FORGET_PASSWORD, a valid form sends nothing. The inner ResetPasswordResponse listener receives
 * the server result and, on success, empties the whole back stack.
 */
package com.talletor.member.fragments;

import android.app.Activity;
import android.os.Bundle;
import com.talletor.common.ScreenHelpers;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.customviews.CustomButton;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.member.activities.MemberActivity;
import com.talletor.member.models.LoginForgetResponseModel;
import com.talletor.member.models.ResetUserPasswordRequest;
import com.talletor.member.models.ResetUserPasswordResponse;
import com.talletor.networking.encryptoperation.Aes256Algorithm;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;
import com.talletor.utility.Utils;
import com.talletor.utility.Validation;

import app.bus.FragmentClickListener;

/**
 * Views are injected by ButterKnife in onCreateView. The activity and forgotPasswordModel fields
 * are set during creation and later read by the response listener.
 */
public class ResetPasswordFragment extends BaseFragment
    implements View.OnClickListener {
    @BindView(R.id.edtNewPassword)
    public TextInputEditText mEdtNewPassword;
    @BindView(R.id.edtConfirmPassword)
    public TextInputEditText mEdtConfirmPassword;
    @BindView(R.id.inputNewPassword)
    public TextInputLayout mInputNewPassword;
    @BindView(R.id.inputConfirmPassword)
    public TextInputLayout mInputConfirmPassword;
    @BindView(R.id.btn_update)
    public CustomButton mBtnUpdate;
    /**
     * Set in onCreateView and kept so the response callbacks can show toasts through it.
     */
    public AppCompatActivity activity;
    public LoginForgetResponseModel forgotPasswordModel;
    /**
     * Both start at 0 and are loaded from resources only when afterTextChanged reaches its
     * accepting branch. Until then the length check compares against 0, and policy 0 is passed to
     * Validation.
     */
    public int minPasswordLength, passwordPolicy;


    public ResetPasswordFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        activity = (AppCompatActivity) getActivity();
        // Binding must come before any use of the @BindView fields, because ButterKnife fills them
        // from this inflated view.
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // If the key is missing, forgotPasswordModel stays null and onClick will not send a
            // request.
            if (getArguments().containsKey("ForgotPasswordModel"))
                forgotPasswordModel = getArguments().getParcelable("ForgotPasswordModel");
        }
        // Update clicks go through a FragmentClickListener given this fragment and the code 9.
        // onClick below acts only on the btn_update id.
        mBtnUpdate.setOnClickListener(new FragmentClickListener(this, 9));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Utils.resumeLastFragment((AppCompatActivity) getActivity());
    }

    /**
     * The title is set on every resume, so it is restored whenever this screen comes back. The
     * host must be a MemberActivity.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((MemberActivity) getActivity()).setToolbarTitle(getString(R.string.heading_reset_password));

    }

    /**
     * Runs after each completed edit of the new-password field, through the binding's TextWatcher.
     * A too-short entry and a policy-breaking entry both get the same policy error on the layout.
     * Otherwise the limits are loaded, both fields are capped and restricted, and the error is
     * cleared.
     */
    @OnTextChanged(value = R.id.edtNewPassword,
        callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged() {
        // Length is taken from the raw text, while the policy check below uses the trimmed text.
        if (mEdtNewPassword.getText().length() < minPasswordLength) {
            mInputNewPassword.setError(Validation.getPasswordPolicyError(getActivity(), passwordPolicy));
        } else if (!Validation.matchesPasswordPolicy(passwordPolicy, ScreenHelpers.trimmedText(mEdtNewPassword))) {
            mInputNewPassword.setError(Validation.getPasswordPolicyError(getActivity(), passwordPolicy));
        } else {
            minPasswordLength = getResources().getInteger(R.integer.min_password_length);
            passwordPolicy = getResources().getInteger(R.integer.password_policy);

            // setFilters replaces whatever filters the field already had, so each accepting pass
            // resets both fields to a single 16-character LengthFilter before restrictInput runs.
            mEdtNewPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            mEdtConfirmPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            Validation.restrictInput(mEdtConfirmPassword);
            Validation.restrictInput(mEdtNewPassword);
            mInputNewPassword.setErrorEnabled(false);
        }
        // Keep the focus and the soft keyboard on the new password field
        mEdtNewPassword.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until after the current text-change callback returns.
                // getActivity() is read only at that later moment.
                mEdtNewPassword.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEdtNewPassword, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error shows at a
     * time: empty, length, policy, confirm empty, then mismatch. Emptiness uses trimmed text but
     * length uses the raw text. For example, if the limits are 8 and 16, "abc" shows the length
     * message with "8 - 16" in it, while "   " counts as empty.
     */
    private boolean validateFields() {
        boolean validData = false;

        if (Validation.isEmpty(mEdtNewPassword.getText().toString().trim())) {
            Utils.showInputError(mEdtNewPassword, getString(R.string.error_enter_new_password));
        } else {
            if (mEdtNewPassword.getText().length() < getResources().getInteger(R.integer.min_password_length) ||
                mEdtNewPassword.getText().length() > getResources().getInteger(R.integer.max_password_length)) {
                Utils.showInputError(mEdtNewPassword, getString(R.string.error_password_length) + " " + getResources().getInteger(R.integer.min_password_length)
                    + " - " + getResources().getInteger(R.integer.max_password_length) + " " + getString(R.string.text_characters));
            } else {
                if (Validation.matchesPasswordPolicy(getResources().getInteger(R.integer.password_policy), ScreenHelpers.trimmedText(mEdtNewPassword))) {
                    if (Validation.isEmpty(mEdtConfirmPassword.getText().toString().trim())) {
                        Utils.showInputError(mEdtConfirmPassword, getString(R.string.error_enter_confirm_password));
                    } else {
                        // Both sides are compared trimmed, so surrounding spaces on either field
                        // do not cause a mismatch.
                        if (ScreenHelpers.trimmedText(mEdtConfirmPassword).equals(mEdtNewPassword.getText().toString().trim())) {
                            // Errors on both layouts are cleared only when every check has passed.
                            mInputConfirmPassword.setErrorEnabled(false);
                            mInputNewPassword.setErrorEnabled(false);

                            validData = true;
                        } else {
                            Utils.showInputError(mEdtConfirmPassword, getString(R.string.password_not_match));
                        }
                    }

                } else {
                    Utils.showInputError(mEdtNewPassword, Validation.getPasswordPolicyError(getActivity(), getResources().getInteger(R.integer.password_policy)));
                }
            }
        }
        return validData;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btn_update) {
            if (validateFields()) {
                if (forgotPasswordModel != null) {
                    // The type is compared ignoring case; any other type ends the click with no
                    // request.
                    if (forgotPasswordModel.getType().equalsIgnoreCase("FORGET_PASSWORD")) {
                        Utils.hideKeyboard(getActivity());
                        ResetUserPasswordRequest resetUserPasswordRequest = new ResetUserPasswordRequest();
                        resetUserPasswordRequest.setBaseUrl("https://members.example/V2/");
                        resetUserPasswordRequest.setUrl("ResetPassword");
                        resetUserPasswordRequest.setHeaders(ModuleHeaderGenerator.getMemberHeaders());
                        // The anonymous TypeToken subclass keeps the generic type at runtime, so
                        // Gson can parse the body as
                        // CommonJsonObjModel<ResetUserPasswordResponse>.
                        resetUserPasswordRequest.setResponseType(new TypeToken<CommonJsonObjModel<ResetUserPasswordResponse>>() {
                        });
                        try {
                            resetUserPasswordRequest.setUniqueCustomerId(forgotPasswordModel.getUniqueCustomerId());
                            // Both passwords are trimmed as in validation, then encrypted with the
                            // shared CommonController.key.
                            resetUserPasswordRequest.setNewPassword(Aes256Algorithm.encrypt(mEdtNewPassword.getText().toString().trim(), CommonController.key));
                            resetUserPasswordRequest.setConfirmPassword(Aes256Algorithm.encrypt(mEdtConfirmPassword.getText().toString().trim(), CommonController.key));
                        } catch (Exception e) {

                        }
                        // ResetPasswordResponse receives the outcome of this post.
                        NetworkService.getInstance().post(new ResetPasswordResponse(), resetUserPasswordRequest, true);
                    }
                }
            }
        }
    }
    /**
     * Receives the reset result. All three callbacks report to the user through the activity
     * stored in onCreateView.
     */
    public class ResetPasswordResponse implements RetrofitListener {

        @Override
        public final void onSuccess(Object object) {

            CommonJsonObjModel commonJsonObjModel = (CommonJsonObjModel) object;
            // When the fragment is no longer attached, a success response is dropped without a
            // toast.
            if (getActivity() != null) {
                if (commonJsonObjModel.isSuccess()) {

                    Utils.showToast(activity, Toast.LENGTH_LONG, commonJsonObjModel.getMessage());
                    // popBackStack with a null name and POP_BACK_STACK_INCLUSIVE pops every
                    // back-stack entry, leaving the stack empty after a reset.
                    if (getActivity() != null)
                        ((MemberActivity) getActivity()).getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                } else {
                    Utils.showToast(activity, Toast.LENGTH_LONG, commonJsonObjModel.getMessage());
                }
            }
        }

        @Override
        public final void onFailure(CommonJsonObjModel commonJsonObjModel) {
            // Unlike onSuccess, onFailure and onError toast without checking that the fragment is
            // still attached.
            Utils.showToast(activity, Toast.LENGTH_LONG, commonJsonObjModel.getMessage());

        }

        @Override
        public final void onError(RetrofitException error) {
            Utils.showToast(activity, Toast.LENGTH_LONG, error.getMessage());

        }
    }


}
