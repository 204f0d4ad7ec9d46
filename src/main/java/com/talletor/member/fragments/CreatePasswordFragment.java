/*
 * Collects a new password twice, checks it, and posts both copies encrypted to passwordUrl for
 * uniqueCustomerId. onCreateView binds the views and reads the customer id from the arguments. A
 * submit click reaches onClick, which runs validateFields, builds the request and hands a
 * PasswordResponse to NetworkService. Subclasses change passwordUrl in their constructor and may
 * supply uniqueCustomerId themselves, as ChangePasswordFragment does from the session.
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
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.member.activities.MemberActivity;
import com.talletor.member.models.LoginForgetResponseModel;
import com.talletor.member.models.ResetUserPasswordRequest;
import com.talletor.member.models.ResetUserPasswordResponse;
import com.talletor.networking.encryptoperation.Aes256Algorithm;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;
import com.talletor.utility.Utils;
import com.talletor.utility.Validation;

import app.bus.FragmentClickListener;

/**
 * Sets the password of a member who has just signed up (argument "ForgotPasswordModel" names the
 * customer). The same checks as the reset screen apply.
 */
public class CreatePasswordFragment extends BaseFragment implements View.OnClickListener {

    public TextInputLayout inputNewPassword;
    public TextInputLayout inputConfirmPassword;
    public TextInputEditText edtNewPassword;
    public TextInputEditText edtConfirmPassword;
    public Button btnSubmit;
    public AppCompatActivity activity;
    /**
     * Relative url of the call that stores the password.
     */
    public String passwordUrl = "CreatePassword";
    /**
     * Sent unchanged in the request; it stays null if neither the arguments nor a subclass set it.
     */
    public String uniqueCustomerId;

    public CreatePasswordFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_password, container, false);
        activity = (AppCompatActivity) getActivity();
        inputNewPassword = view.findViewById(R.id.inputCreatePassword);
        inputConfirmPassword = view.findViewById(R.id.inputCreateConfirmPassword);
        edtNewPassword = view.findViewById(R.id.edtCreatePassword);
        edtConfirmPassword = view.findViewById(R.id.edtCreateConfirmPassword);
        btnSubmit = view.findViewById(R.id.btn_create_password);
        btnSubmit.setOnClickListener(new FragmentClickListener(this, 6));
        // With no such argument the id is left as it was, which lets ChangePasswordFragment set it
        // in onCreate beforehand.
        if (getArguments() != null && getArguments().containsKey("ForgotPasswordModel")) {
            LoginForgetResponseModel model = getArguments().getParcelable("ForgotPasswordModel");
            uniqueCustomerId = model.getUniqueCustomerId();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and back arrow are set only under a MemberActivity; any other host is left as it
        // is.
        if (getActivity() instanceof MemberActivity) {
            ((MemberActivity) getActivity()).setToolbarTitle(getString(R.string.title_create_password));
            ((MemberActivity) getActivity()).ivBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks in order: new password empty, length, policy, confirm empty, match. Only the first
     * failure shows an error.
     */
    public boolean validateFields() {
        // Trimmed before every check, so surrounding spaces count toward neither the length nor
        // the policy, and they are not sent.
        String password = edtNewPassword.getText().toString().trim();
        int min = getResources().getInteger(R.integer.min_password_length);
        int max = getResources().getInteger(R.integer.max_password_length);
        int policy = getResources().getInteger(R.integer.password_policy);
        if (Validation.isEmpty(password)) {
            Utils.showInputError(edtNewPassword, getString(R.string.error_enter_new_password));
        } else if (password.length() < min || password.length() > max) {
            // Both bounds are inclusive. For example, with min 8 and max 16, a 5-character
            // password fails here and the message reads as the length text, then 8 - 16, then the
            // characters text; 8 or 16 characters pass.
            Utils.showInputError(edtNewPassword, getString(R.string.error_password_length) + " " + min
                    + " - " + max + " " + getString(R.string.text_characters));
        } else if (!Validation.matchesPasswordPolicy(policy, password)) {
            Utils.showInputError(edtNewPassword, Validation.getPasswordPolicyError(getActivity(), policy));
        } else if (Validation.isEmpty(edtConfirmPassword.getText().toString().trim())) {
            // The confirm field is examined only after the new password has passed the empty,
            // length and policy checks.
            Utils.showInputError(edtConfirmPassword, getString(R.string.error_enter_confirm_password));
        } else if (!edtConfirmPassword.getText().toString().trim().equals(password)) {
            // Compared after trimming with equals, so the match is case-sensitive but ignores
            // surrounding spaces.
            Utils.showInputError(edtConfirmPassword, getString(R.string.password_not_match));
        } else {
            // Both layouts' errors are switched off only here, once every check has passed.
            inputNewPassword.setErrorEnabled(false);
            inputConfirmPassword.setErrorEnabled(false);
            return true;
        }
        return false;
    }

    /**
     * Sends the encrypted new and confirm passwords.
     */
    @Override
    public void onClick(View v) {
        Utils.hideKeyboard(activity);
        // A failed check has already shown its error, so the click ends without a request.
        if (!validateFields())
            return;
        ResetUserPasswordRequest request = new ResetUserPasswordRequest();
        Request.setmActivityContext(activity);
        request.setBaseUrl("https://members.example/V2/");
        request.setUrl(passwordUrl);
        request.setHeaders(ModuleHeaderGenerator.getMemberHeaders());
        request.setResponseType(new TypeToken<CommonJsonObjModel<ResetUserPasswordResponse>>() {
        });
        request.setUniqueCustomerId(uniqueCustomerId);
        // Both passwords are encrypted with CommonController.key; if either call throws, its
        // message is toasted and nothing is posted.
        try {
            request.setNewPassword(Aes256Algorithm.encrypt(edtNewPassword.getText().toString().trim(), CommonController.key));
            request.setConfirmPassword(Aes256Algorithm.encrypt(edtConfirmPassword.getText().toString().trim(), CommonController.key));
        } catch (Exception e) {
            Utils.showToast(activity, Toast.LENGTH_SHORT, e.getMessage());
            return;
        }
        // Passes true as NetworkService's third argument, the slot PointBalancePresenter fills
        // with showLoader.
        NetworkService.getInstance().post(new PasswordResponse(), request, true);
    }

    /**
     * Success shows the server message and closes the member screens back to the first one.
     */
    public class PasswordResponse implements RetrofitListener<CommonJsonObjModel<ResetUserPasswordResponse>> {

        @Override
        public void onSuccess(CommonJsonObjModel<ResetUserPasswordResponse> response) {
            // Nothing happens for a null response, or once the fragment has no activity, since the
            // back stack popped below belongs to that activity.
            if (response == null || getActivity() == null)
                return;
            Utils.showToast(activity, Toast.LENGTH_LONG, response.getMessage());
            // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack
            // entry, leaving the activity's first screen; an unsuccessful reply only shows its
            // message.
            if (response.isSuccess())
                getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        @Override
        public void onFailure(CommonJsonObjModel failure) {
            // Failure and error only show a toast; the typed passwords stay in the fields.
            Utils.showToast(activity, Toast.LENGTH_LONG, failure.getMessage());
        }

        @Override
        public void onError(RetrofitException error) {
            Utils.showToast(activity, Toast.LENGTH_LONG, error.getMessage());
        }
    }
}
