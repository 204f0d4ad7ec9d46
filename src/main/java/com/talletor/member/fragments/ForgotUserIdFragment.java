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
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.utility.Utils;
import com.talletor.utility.Validation;

import app.bus.FragmentClickListener;

/**
 * Forgot user id: the member gives the registered mobile number, the server sends an OTP, and
 * the OTP screen follows; its verification tells the user id.
 */
public class ForgotUserIdFragment extends BaseFragment implements View.OnClickListener {

    public TextInputLayout inputMobile;
    public TextInputEditText edtMobile;
    public Button btnSendOtp;
    public AppCompatActivity activity;

    public ForgotUserIdFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_user_id, container, false);
        activity = (AppCompatActivity) getActivity();
        inputMobile = view.findViewById(R.id.inputForgotMobile);
        edtMobile = view.findViewById(R.id.edtForgotMobile);
        btnSendOtp = view.findViewById(R.id.btn_forgot_user_id);
        btnSendOtp.setOnClickListener(new FragmentClickListener(this, 8));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MemberActivity) getActivity()).setToolbarTitle("Forgot User ID");
        ((MemberActivity) getActivity()).ivBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.resumeLastFragment((AppCompatActivity) getActivity());
    }

    /**
     * Sends POST ForgotUserName with the encrypted mobile number.
     */
    @Override
    public void onClick(View v) {
        Utils.hideKeyboard(activity);
        String mobile = edtMobile.getText().toString().trim();
        if (Validation.isEmpty(mobile)) {
            Utils.showInputError(edtMobile, getString(R.string.blank_mobile_no_msg));
            return;
        } else if (!Validation.isValidMobile(mobile)) {
            Utils.showInputError(edtMobile, getString(R.string.invalid_mobile_no_msg));
            return;
        }
        inputMobile.setErrorEnabled(false);
        LoginRequestModel request = new LoginRequestModel();
        Request.setmActivityContext(activity);
        request.setBaseUrl("https://member-api.example/V2/");
        request.setUrl("ForgotUserName");
        request.setHeaders(ModuleHeaderGenerator.getMemberHeaders());
        request.setResponseType(new TypeToken<CommonJsonObjModel<LoginForgetResponseModel>>() {
        });
        request.setCommunicationModuleId("YOUR_COMMUNICATION_MODULE_ID");
        request.setRequestSource("ANDROID");
        request.setCustomerIdentificationMethod("MOBILE");
        try {
            request.setValue(Aes256Algorithm.encrypt(mobile, CommonController.key));
        } catch (Exception e) {
            Utils.showToast(activity, Toast.LENGTH_SHORT, e.getMessage());
            return;
        }
        NetworkService.getInstance().post(new ForgotPasswordFragment.ForgotResponse(activity), request, true);
    }
}
