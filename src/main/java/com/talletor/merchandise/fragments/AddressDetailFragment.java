/*
 * Shows a delivery-address form, fills it from an optional AddressModel argument, checks the input
 * and posts it to the merchandise "Address" endpoint. In onCreateView, ButterKnife binds the
 * fields, and each non-empty value from the "addressModel" argument is copied into them. The
 * confirm button runs saveAddress, which stops at the first invalid field and marks that field
 * with an error on its TextInputLayout. The request is sent only when every check passes. On a
 * successful reply with a non-empty list, UpdateAddress sets the typed email on the first address
 * and hands the list to changeListener as a ShoppingCartFragment. It then shows a confirmation
 * toast and pops the back stack; failures and errors show their message as a toast.
 */
package com.talletor.merchandise.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.merchandise.activities.MerchandiseActivity;
import com.talletor.merchandise.models.AddressModel;
import com.talletor.merchandise.models.AddressRequestModel;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonArrayModel;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;
import com.talletor.utility.Utils;
import com.talletor.utility.Validation;

import helpers.TextInputHelper;

public class AddressDetailFragment extends BaseFragment {

    /**
     * These edit texts are assigned when ButterKnife.bind runs in onCreateView and are set back to
     * null when the binding is unbound.
     */
    @BindView(R.id.etName)
    public TextInputEditText etName;
    @BindView(R.id.etEmailAdd)
    public TextInputEditText etEmailAdd;
    @BindView(R.id.etMobile)
    public TextInputEditText etMobile;
    @BindView(R.id.etAdd1)
    public TextInputEditText etAdd1;
    @BindView(R.id.etAdd2)
    public TextInputEditText etAdd2;
    @BindView(R.id.etState)
    public TextInputEditText etState;
    @BindView(R.id.etCity)
    public TextInputEditText etCity;
    @BindView(R.id.etPin)
    public TextInputEditText etPin;


    /**
     * Must refer to a ShoppingCartFragment by the time a save succeeds, since UpdateAddress casts
     * it to one; the interface declares no methods.
     */
    public AddressChangeListener changeListener;

    public interface AddressChangeListener {
    }


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_address_detail,container,false);
        ButterKnife.bind(this,view);
        // Without arguments the form starts empty; with arguments, a Parcelable under
        // "addressModel" must be present, because its getters are called directly.
        if(getArguments()!=null){
            AddressModel addressModel=getArguments().getParcelable("addressModel");
            // Only non-empty values are copied, so a blank value in the model leaves the field as
            // inflated.
            if(!TextUtils.isEmpty(addressModel.getFullName()))
                etName.setText(addressModel.getFullName());
            if(!TextUtils.isEmpty(addressModel.getAddress1()))
                etAdd1.setText(addressModel.getAddress1());
            if(!TextUtils.isEmpty(addressModel.getAddress2()))
                etAdd2.setText(addressModel.getAddress2());
            if(!TextUtils.isEmpty(addressModel.getCity()))
                etCity.setText(addressModel.getCity());
            if(!TextUtils.isEmpty(addressModel.getState()))
                etState.setText(addressModel.getState());
            if(!TextUtils.isEmpty(addressModel.getPincode()))
                etPin.setText(addressModel.getPincode());
            if(!TextUtils.isEmpty(addressModel.getContactNo()))
                etMobile.setText(addressModel.getContactNo());
            if(!TextUtils.isEmpty(addressModel.getEmail()))
                etEmailAdd.setText(addressModel.getEmail());
        }
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The host must be a MerchandiseActivity so its toolbar and menu can be refreshed on every
        // resume; the name field then takes focus.
        if (getActivity() != null) {
            ((MerchandiseActivity) getActivity()).updateToolbar();
            ((MerchandiseActivity) getActivity()).updateMenu();
        }
        etName.requestFocus();
    }

    @OnClick(R.id.btnConfirm)
    public void saveAddress() {
        if (validateFields()) {
            Utils.hideKeyboard(getActivity());
            AddressRequestModel addressRequestModel = new AddressRequestModel();
            // The request carries the name, mobile, both address lines, state, city and PIN, each
            // trimmed of surrounding spaces.
            addressRequestModel.setFullName(etName.getText().toString().trim());
            addressRequestModel.setContactNo(etMobile.getText().toString().trim());
            addressRequestModel.setAddress1(etAdd1.getText().toString().trim());
            addressRequestModel.setAddress2(etAdd2.getText().toString().trim());
            addressRequestModel.setState(etState.getText().toString().trim());
            addressRequestModel.setCity(etCity.getText().toString().trim());
            addressRequestModel.setPincode(etPin.getText().toString().trim());

            Request.setmActivityContext((AppCompatActivity) getActivity());
            addressRequestModel.setBaseUrl("https://api.example/V2/merchandise/");
            addressRequestModel.setUrl("Address");
            addressRequestModel.setHeaders(ModuleHeaderGenerator.getMerchandiseHeaders());
            // The reply is parsed as a list of addresses, which UpdateAddress reads.
            addressRequestModel.setResponseType(new TypeToken<CommonJsonArrayModel<AddressModel>>() {
            });
            NetworkService.getInstance().post(new UpdateAddress(), addressRequestModel, true);
        }
    }

    private boolean validateFields() {
        boolean isValid = true;
        if (TextInputHelper.isEmpty(etName)) {
            isValid = false;
            showFieldError(etName, getString(R.string.blank_name_msg));
        } else if (!com.talletor.common.ScreenHelpers.trimmedText(etName).matches("^[a-zA-Z ]+$")) {
            isValid = false;
            showFieldError(etName, getString(R.string.invalid_name_msg));
        } else if (TextInputHelper.isEmpty(etEmailAdd)) {
            isValid = false;
            showFieldError(etEmailAdd, getString(R.string.blank_email_msg));
        } else if (!Validation.isValidEmail(etEmailAdd.getText().toString().trim())) {
            isValid = false;
            showFieldError(etEmailAdd, getString(R.string.invalid_email_msg));
        } else if (TextInputHelper.isEmpty(etMobile)) {
            isValid = false;
            showFieldError(etMobile, getString(R.string.blank_mobile_no_msg));
        } else if (!Validation.isValidMobile(etMobile.getText().toString().trim())) {
            isValid = false;
            showFieldError(etMobile, getString(R.string.invalid_mobile_no_msg));
        } else if (TextInputHelper.isEmpty(etAdd1)) {
            isValid = false;
            showFieldError(etAdd1, getString(R.string.blank_address_msg));
        } else if (TextInputHelper.isEmpty(etState)) {
            isValid = false;
            showFieldError(etState, getString(R.string.blank_state_msg));
        } else if (TextInputHelper.isEmpty(etCity)) {
            isValid = false;
            showFieldError(etCity, getString(R.string.blank_city_msg));
        } else if (TextInputHelper.isEmpty(etPin)) {
            isValid = false;
            showFieldError(etPin, getString(R.string.blank_pincode_msg));
        } else {
            // The PIN is checked only after every earlier field passes; "560001" passes, while
            // "56001" and "000000" get the invalid-PIN message.
            String pincode = com.talletor.common.ScreenHelpers.trimmedText(etPin);
            // six digits, not all zeros
            if (!pincode.matches("^[0-9]{6}$") || pincode.equals("000000")) {
                isValid = false;
                showFieldError(etPin, getString(R.string.invalid_pincode_msg));
            }
        }
        return isValid;
    }
    /**
     * Relies on the Material layout where the edit text's parent is a frame inside the
     * TextInputLayout, so the double getParent reaches the layout; the cast fails for any other
     * nesting.
     */
    public final void showFieldError(TextInputEditText et, String error) {
        TextInputLayout til = (TextInputLayout) et.getParent().getParent();
        til.setErrorEnabled(true);
        til.requestFocus();
        // Asking the layout's parent to focus this child lets an enclosing scroll container bring
        // the field into view.
        til.getParent().requestChildFocus(til, til);
        til.setError(error);
        // Each call adds another watcher, and any edit after that turns the error off; extra
        // watchers from repeated errors all do the same thing.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                til.setErrorEnabled(false);
            }
        });
    }
    public class UpdateAddress implements RetrofitListener {
        @Override
        public final void onSuccess(Object response) {
            CommonJsonArrayModel<AddressModel> objModel = (CommonJsonArrayModel<AddressModel>) response;
            // A null reply, an unsuccessful reply or one without data is ignored with no message.
            if (objModel != null && objModel.isSuccess() && objModel.getData() != null) {
                if (getActivity() != null && !objModel.getData().isEmpty()) {
                    // Only the first returned address receives the typed email; a reply holding
                    // three addresses changes only index 0.
                    objModel.getData().get(0).setEmail(etEmailAdd.getText().toString().trim());
                    ((ShoppingCartFragment) changeListener).updateAddressList(objModel.getData());
                    Utils.showToast(getContext(), Toast.LENGTH_SHORT, getString(R.string.address_update_msg));
                    // The list is handed over before the pop, so the previous screen already holds
                    // the new addresses when it returns.
                    getFragmentManager().popBackStack();
                }
            }
        }

        @Override
        public final void onFailure(CommonJsonObjModel response) {
            Utils.showToast(getContext(), Toast.LENGTH_SHORT, response.getMessage());
        }

        @Override
        public final void onError(RetrofitException error) {
            Utils.showToast(getContext(), Toast.LENGTH_SHORT, error.getMessage());
        }
    }
}
