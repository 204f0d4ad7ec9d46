/*
 * Runs the first step of recovering a password or, through ForgotUserIdFragment, a user id.
 * onCreateView embeds a fresh CustomerIdTabFragment and wires the send button. onClick validates
 * that tab, encrypts its values into a LoginRequestModel and posts it to otpUrl. otpUrl and title
 * are the only values a subclass changes.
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

import app.bus.FragmentClickListener;

/**
 * Forgot password: the member is identified on the CustomerIdTabFragment, the server sends an
 * OTP, and the OTP screen follows with the returned state as "ForgotPasswordModel".
 */
public class ForgotPasswordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created anew in each onCreateView; onClick reads its input views directly.
     */
    public CustomerIdTabFragment customerIdTab;
    public Button btnSendOtp;
    public AppCompatActivity activity;
    /** The OTP request's endpoint and the toolbar title (ForgotUserIdFragment sets its own). */
    public String otpUrl = "ForgotPassword";
    /**
     * A string resource id, read in onResume for the toolbar title.
     */
    public int title = R.string.title_forgot_password;

    public ForgotPasswordFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        activity = (AppCompatActivity) getActivity();
        customerIdTab = new CustomerIdTabFragment();
        // Replacing rather than adding keeps a single tab in the container when the view is
        // rebuilt.
        getChildFragmentManager().beginTransaction().replace(R.id.forgotTabContainer, customerIdTab).commit();
        btnSendOtp = view.findViewById(R.id.btn_forgot_password);
        // The tag is chosen by runtime class, so ForgotUserIdFragment reuses this method yet
        // registers its own value.
        btnSendOtp.setOnClickListener(new FragmentClickListener(this, this instanceof ForgotUserIdFragment ? 8 : 7));
        return view;
    }

    @Override
    public void onResume() {
        // The casts below require a MemberActivity host; any other host throws ClassCastException.
        super.onResume();
        ((MemberActivity) getActivity()).setToolbarTitle(getString(title));
        ((MemberActivity) getActivity()).ivBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.resumeLastFragment((AppCompatActivity) getActivity());
    }

    /**
     * Sends POST otpUrl with the tab's customer id, mobile number and e-mail id, encrypted.
     */
    @Override
    public void onClick(View v) {
        Utils.hideKeyboard(activity);
        // validateInputs shows its own error, so a failed check simply ends the click.
        if (!customerIdTab.validateInputs())
            return;
        LoginRequestModel request = new LoginRequestModel();
        Request.setmActivityContext(activity);
        request.setBaseUrl("https://member-api.example/V2/");
        request.setUrl(otpUrl);
        request.setHeaders(ModuleHeaderGenerator.getMemberHeaders());
        request.setResponseType(new TypeToken<CommonJsonObjModel<LoginForgetResponseModel>>() {
        });
        request.setCommunicationModuleId("YOUR_COMMUNICATION_MODULE_ID");
        request.setRequestSource("ANDROID");
        // value carries the customer id, matching the CUSTOMER_ID identification method set here.
        request.setCustomerIdentificationMethod("CUSTOMER_ID");
        // All three values are encrypted with CommonController.key; if any call throws, its
        // message is toasted and nothing is posted.
        try {
            request.setValue(Aes256Algorithm.encrypt(customerIdTab.etCustomerId.getText().toString().trim(), CommonController.key));
            // For NRI members an empty string is encrypted in place of the mobile number, whatever
            // the hidden field holds.
            request.setMobileNumber(Aes256Algorithm.encrypt(customerIdTab.cbIsNri.isChecked() ? ""
                    : customerIdTab.etMobileNo.getText().toString().trim(), CommonController.key));
            // The e-mail id is sent even when empty, encrypted like the other two values.
            request.setEmailId(Aes256Algorithm.encrypt(customerIdTab.etEmailId.getText().toString().trim(), CommonController.key));
        } catch (Exception e) {
            Utils.showToast(activity, Toast.LENGTH_SHORT, e.getMessage());
            return;
        }
        // ForgotResponse is static and receives only the activity, so its callbacks never touch
        // this fragment.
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
            // Success needs both isSuccess and non-null data. An unsuccessful or data-less reply
            // falls to the next branch and only toasts, and a null response shows nothing.
            if (response != null && response.isSuccess() && response.getData() != null) {
                Utils.showToast(activity, Toast.LENGTH_SHORT, response.getMessage());
                // The activity must be a MemberActivity for addFragment below. The OTP screen goes
                // into containerBase with the same boolean SignUpFragment passes.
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
            // Failure and error show their messages only; the form is left as it was.
            Utils.showToast(activity, Toast.LENGTH_SHORT, failure.getMessage());
        }

        @Override
        public void onError(RetrofitException error) {
            Utils.showToast(activity, Toast.LENGTH_SHORT, error.getMessage());
        }
    }
}
