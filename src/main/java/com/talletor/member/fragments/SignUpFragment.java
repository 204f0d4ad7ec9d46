/*
 * Runs the first step of sign-up. onCreateView embeds a fresh CustomerIdTabFragment and points the
 * button at signUp. signUp validates the tab and posts its values to SignUp. On success,
 * SignUpResponse opens CreatePasswordFragment with the returned LoginForgetResponseModel, whose
 * customer id that screen then uses.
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
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.member.activities.MemberActivity;
import com.talletor.member.models.LoginForgetResponseModel;
import com.talletor.member.models.SignUpRequestModel;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;
import com.talletor.utility.Utils;

/**
 * Sign up: the member is identified on the CustomerIdTabFragment, the server checks the details,
 * and CreatePasswordFragment follows to set the password.
 */
public class SignUpFragment extends BaseFragment {

    public CustomerIdTabFragment customerIdTab;
    public Button btnSignUp;
    public AppCompatActivity activity;

    public SignUpFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        activity = (AppCompatActivity) getActivity();
        customerIdTab = new CustomerIdTabFragment();
        // replace keeps a single tab in the container; signUp reads that tab's views directly.
        getChildFragmentManager().beginTransaction().replace(R.id.signUpTabContainer, customerIdTab).commit();
        btnSignUp = view.findViewById(R.id.btn_sign_up);
        btnSignUp.setOnClickListener(v -> signUp());
        return view;
    }

    @Override
    public void onResume() {
        // The casts below require a MemberActivity host; any other host throws ClassCastException.
        super.onResume();
        ((MemberActivity) getActivity()).setToolbarTitle(getString(R.string.title_sign_up));
        ((MemberActivity) getActivity()).ivBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.resumeLastFragment((AppCompatActivity) getActivity());
    }

    /**
     * Needs the tab's inputs valid, then sends POST SignUp.
     */
    public void signUp() {
        Utils.hideKeyboard(activity);
        // validateInputs shows its own error, so a failed check ends here with no request.
        if (!customerIdTab.validateInputs())
            return;
        String customerId = customerIdTab.etCustomerId.getText().toString().trim();
        // May be empty for a non-NRI member who gave an e-mail id, which validateInputs allows.
        String mobile = customerIdTab.etMobileNo.getText().toString().trim();
        String email = customerIdTab.etEmailId.getText().toString().trim();
        boolean isNri = customerIdTab.cbIsNri.isChecked();
        SignUpRequestModel request = new SignUpRequestModel();
        Request.setmActivityContext(activity);
        request.setBaseUrl("https://members.example/V2/");
        request.setUrl("SignUp");
        request.setHeaders(ModuleHeaderGenerator.getMemberHeaders());
        request.setResponseType(new TypeToken<CommonJsonObjModel<LoginForgetResponseModel>>() {
        });
        // Values are set as trimmed text with no encryption step, and the NRI flag goes as a field
        // of its own.
        request.setCustomerId(customerId);
        // An NRI member sends an empty mobile number, whatever the hidden field holds.
        request.setMobileNumber(isNri ? "" : mobile);
        request.setEmailId(email);
        request.setNri(isNri);
        NetworkService.getInstance().post(new SignUpResponse(), request, true);
    }

    /**
     * Success opens CreatePasswordFragment for the returned customer; otherwise the message is
     * shown.
     */
    public class SignUpResponse implements RetrofitListener<CommonJsonObjModel<LoginForgetResponseModel>> {

        @Override
        public void onSuccess(CommonJsonObjModel<LoginForgetResponseModel> response) {
            // This inner class can reach the fragment, so it stops once the fragment has no
            // activity; a null response is ignored.
            if (response == null || getActivity() == null)
                return;
            Utils.showToast(activity, Toast.LENGTH_SHORT, response.getMessage());
            // The message is toasted either way; the next screen opens only when the reply
            // succeeded and carries data.
            if (response.isSuccess() && response.getData() != null) {
                CreatePasswordFragment fragment = new CreatePasswordFragment();
                Bundle bundle = new Bundle();
                // The key must be ForgotPasswordModel, since CreatePasswordFragment.onCreateView
                // takes the customer id only from that argument.
                bundle.putParcelable("ForgotPasswordModel", response.getData());
                fragment.setArguments(bundle);
                ((MemberActivity) getActivity()).addFragment(fragment, R.id.containerBase, true);
            }
        }

        @Override
        public void onFailure(CommonJsonObjModel failure) {
            // Failure and error only show a toast; the form stays filled.
            Utils.showToast(activity, Toast.LENGTH_SHORT, failure.getMessage());
        }

        @Override
        public void onError(RetrofitException error) {
            Utils.showToast(activity, Toast.LENGTH_SHORT, error.getMessage());
        }
    }
}
