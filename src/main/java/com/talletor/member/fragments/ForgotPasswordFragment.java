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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.member.activities.MemberActivity;
import com.talletor.member.models.LoginForgetResponseModel;
import com.talletor.member.models.LoginRequestModel;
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
 * Forgot password: the member gives the user id, the server sends an OTP, and the OTP screen
 * follows with the returned state as "ForgotPasswordModel".
 */
public class ForgotPasswordFragment extends BaseFragment implements View.OnClickListener {

    public TextInputLayout inputUserId;
    public TextInputEditText edtUserId;
    public Button btnSendOtp;
    public AppCompatActivity activity;

    public ForgotPasswordFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        activity = (AppCompatActivity) getActivity();
        inputUserId = view.findViewById(R.id.inputForgotUserId);
        edtUserId = view.findViewById(R.id.edtForgotUserId);
        btnSendOtp = view.findViewById(R.id.btn_forgot_password);
        btnSendOtp.setOnClickListener(new FragmentClickListener(this, 7));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MemberActivity) getActivity()).setToolbarTitle("Forgot Password");
        ((MemberActivity) getActivity()).ivBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.resumeLastFragment((AppCompatActivity) getActivity());
    }

    /**
     * Sends POST ForgotPassword with the encrypted user id.
     */
    @Override
    public void onClick(View v) {
        Utils.hideKeyboard(activity);
        if (Validation.isEmpty(edtUserId.getText().toString().trim())) {
            Utils.showInputError(edtUserId, getString(R.string.error_enter_user_id));
            return;
        }
        inputUserId.setErrorEnabled(false);
        LoginRequestModel request = new LoginRequestModel();
        Request.setmActivityContext(activity);
        request.setBaseUrl("https://member-api.example/V2/");
        request.setUrl("ForgotPassword");
        request.setHeaders(ModuleHeaderGenerator.getMemberHeaders());
        request.setResponseType(new TypeToken<CommonJsonObjModel<LoginForgetResponseModel>>() {
        });
        request.setCommunicationModuleId("YOUR_COMMUNICATION_MODULE_ID");
        request.setRequestSource("ANDROID");
        request.setCustomerIdentificationMethod("USERNAME");
        try {
            request.setValue(Aes256Algorithm.encrypt(edtUserId.getText().toString().trim(), CommonController.key));
        } catch (Exception e) {
            Utils.showToast(activity, Toast.LENGTH_SHORT, e.getMessage());
            return;
        }
        NetworkService.getInstance().post(new ForgotResponse(activity), request, true);
    }

    /**
     * On success opens the OTP screen with the returned state; otherwise shows the message.
     */
    public static class ForgotResponse implements RetrofitListener<CommonJsonObjModel<LoginForgetResponseModel>> {

        public final AppCompatActivity activity;

        public ForgotResponse(AppCompatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(CommonJsonObjModel<LoginForgetResponseModel> response) {
            if (response != null && response.isSuccess() && response.getData() != null) {
                Utils.showToast(activity, Toast.LENGTH_SHORT, response.getMessage());
                ForgotOTPFragment fragment = new ForgotOTPFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("ForgotPasswordModel", response.getData());
                fragment.setArguments(bundle);
                ((MemberActivity) activity).addFragment(fragment, R.id.containerBase, true);
            } else if (response != null) {
                Utils.showToast(activity, Toast.LENGTH_SHORT, response.getMessage());
            }
        }

        @Override
        public void onFailure(CommonJsonObjModel failure) {
            Utils.showToast(activity, Toast.LENGTH_SHORT, failure.getMessage());
        }

        @Override
        public void onError(RetrofitException error) {
            Utils.showToast(activity, Toast.LENGTH_SHORT, error.getMessage());
        }
    }
}
