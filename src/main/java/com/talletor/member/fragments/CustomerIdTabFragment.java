/*
 * Holds the identification inputs shared by the sign-up and forgot flows. Parent fragments embed
 * it, read its fields directly, and call validateInputs before building their requests.
 * ButterKnife wires the views and handlers. The NRI checkbox swaps the mobile field for a note and
 * empties it, which changes what validateInputs asks for.
 */
package com.talletor.member.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.indbrewardz.R;
import com.talletor.common.customviews.CustomTextView;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.utility.Utils;
import com.talletor.utility.Validation;

/**
 * Identifies a member for sign up: customer id, plus the registered mobile number or e-mail id.
 * NRI members give the e-mail id only.
 */
public class CustomerIdTabFragment extends BaseFragment {

    @BindView(R.id.tilMobileNo)
    public TextInputLayout tilMobileNo;
    @BindView(R.id.tilEmailId)
    public TextInputLayout tilEmailId;
    @BindView(R.id.etCustomerId)
    public TextInputEditText etCustomerId;
    @BindView(R.id.etMobileNo)
    public TextInputEditText etMobileNo;
    @BindView(R.id.etEmailId)
    public TextInputEditText etEmailId;
    @BindView(R.id.rel_know_more)
    public RelativeLayout mRelKnowMore;
    @BindView(R.id.tvMembershipNo)
    public CustomTextView tvMembershipNo;
    @BindView(R.id.tvMobileNoInfo)
    public CustomTextView tvMobileNoInfo;
    @BindView(R.id.ll_mobile_view)
    public LinearLayout llMobileView;
    @BindView(R.id.is_nri)
    public CheckBox cbIsNri;

    public CustomerIdTabFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_id_tab, container, false);
        // Must run before any handler fires or validateInputs is called, since every annotated
        // field is null until bound.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * A typed mobile number clears its error.
     */
    @OnTextChanged(value = R.id.etMobileNo, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Only the mobile field has a text handler here; the customer id and e-mail fields get
        // none.
        tilMobileNo.setErrorEnabled(false);
    }

    /**
     * Shows where the membership number is found.
     */
    @OnClick(R.id.tvMembershipNo)
    public void onClickMembershipNumber() {
        mRelKnowMore.setVisibility(View.VISIBLE);
    }

    /**
     * NRI members have no registered Indian mobile number: the mobile field gives way to a note.
     */
    @OnCheckedChanged(R.id.is_nri)
    public void onSelectedNri(CompoundButton button, boolean isChecked) {
        llMobileView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        tvMobileNoInfo.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // Emptying the hidden field keeps a number typed before ticking out of validateInputs;
        // unticking does not restore it.
        if (isChecked)
            etMobileNo.setText("");
    }

    /**
     * Closes the membership number note.
     */
    @OnClick(R.id.txtKnowMore)
    public void onClick(View view) {
        mRelKnowMore.setVisibility(View.GONE);
    }

    /**
     * Needs the customer id and a valid mobile number or e-mail id (e-mail only for NRI members);
     * the first wrong input shows its error.
     */
    public boolean validateInputs() {
        String customerId = etCustomerId.getText().toString().trim();
        String mobile = etMobileNo.getText().toString().trim();
        String email = etEmailId.getText().toString().trim();
        boolean isNri = cbIsNri.isChecked();
        // Checks run in this order: customer id, then mobile or e-mail, then the e-mail format.
        // They stop at the first failure.
        if (Validation.isEmpty(customerId)) {
            Utils.showInputError(etCustomerId, getString(R.string.error_enter_customer_id));
            return false;
        }
        // A non-NRI member with a number that isValidMobile rejects fails as an invalid mobile. A
        // non-NRI member with both fields empty sees the blank-mobile text on the mobile field. An
        // NRI member with an empty e-mail sees the blank-e-mail text on the e-mail field. A
        // non-NRI member with an empty mobile but a filled e-mail goes on to the format check.
        if (!Validation.isEmpty(mobile) && !isNri) {
            if (!Validation.isValidMobile(mobile)) {
                Utils.showInputError(etMobileNo, getString(R.string.invalid_mobile_no_msg));
                return false;
            }
        } else if (Validation.isEmpty(email)) {
            Utils.showInputError(isNri ? etEmailId : etMobileNo,
                    getString(isNri ? R.string.blank_email_msg : R.string.blank_mobile_no_msg));
            return false;
        }
        // Runs on every path, so a valid mobile number with a badly formed e-mail still fails. An
        // empty e-mail is allowed once the mobile number has passed.
        if (!Validation.isEmpty(email) && !Validation.isValidEmail(email)) {
            Utils.showInputError(etEmailId, getString(R.string.invalid_email_msg));
            return false;
        }
        return true;
    }
}
