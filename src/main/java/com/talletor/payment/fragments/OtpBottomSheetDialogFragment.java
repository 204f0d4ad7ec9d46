/*
 * Shows a non-cancelable bottom sheet where the user enters a six-character OTP, which is handed
 * to a listener taken from the parent fragment. On view creation it starts the SMS Retriever and
 * registers a receiver. A retrieved message fills the field, hides the resend row and starts a
 * short countdown that submits automatically when the input validates. The submit button cancels
 * that countdown and submits at once. The resend link calls the listener and then locks itself
 * behind a longer countdown. onDestroyView cancels both timers and unregisters the receiver.
 */
package com.talletor.payment.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.indbrewardz.R;
import com.talletor.common.Application;
import com.talletor.common.customviews.CustomTextView;
import com.talletor.payment.interfaces.OtpInputDialogListener;
import com.talletor.receivers.SmsBroadcastReceiver;
import com.talletor.utility.Utils;
import com.talletor.utility.Validation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import helpers.TextInputHelper;

public class OtpBottomSheetDialogFragment extends BottomSheetDialogFragment {
  @BindView(R.id.etOtp) public TextInputEditText etOtp;

  @BindView(R.id.tvResendTimerMsg) public TextView tvResendTimerMsg;

  @BindView(R.id.textResendOtp) public TextView tvResendOtp;

  @BindView(R.id.llOtpResend) public LinearLayout llOtpResend;

  @BindView(R.id.textAutoFetch) public CustomTextView textAutoFetch;

  /**
   * Set in onAttach from the parent fragment. Every submit, resend and cancel path calls it
   * directly, so the dialog must be added as a child of a fragment implementing
   * OtpInputDialogListener.
   */
  public OtpInputDialogListener listener;

  /**
   * 30,000 ms; divided by tickIntervalMillis this gives the 30 seconds shown when the resend
   * countdown starts.
   */
  public int resendTimeoutMillis = 30 * 1000;
  public CountDownTimer resendTimer;

  public int autoFetchTimeoutMillis = 5 * 1000;
  /**
   * Tick interval for both timers and the divisor for their starting second counts, so it must not
   * be zero; with these values the auto-submit countdown starts at 5000 / 1000 = 5 seconds.
   */
  public int tickIntervalMillis = 1 * 1000;
  public CountDownTimer autoFetchTimer;

  public SmsBroadcastReceiver smsReceiver;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_otp_bottomsheet_dialog, container, false);
    ButterKnife.bind(this, rootView);
    // With cancelling disabled, the back key and outside taps do not dismiss the sheet; leaving it
    // goes through the cancel button and the listener.
    setCancelable(false);

    // Started before the receiver is registered; the retrieved message arrives as an SMS_RETRIEVED
    // broadcast, and the receiver's listener is set to onSmsRetrieved below.
    SmsRetriever.getClient(Application.getInstance()).startSmsRetriever();
    llOtpResend.setVisibility(View.VISIBLE);

    smsReceiver = new SmsBroadcastReceiver();
    smsReceiver.listener = this::onSmsRetrieved;

    IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
    // Passing the permission limits delivery to senders that hold it. Registration is skipped when
    // no activity is attached, and onDestroyView unregisters under the same condition.
    if (getActivity() != null) {
      getActivity().registerReceiver(smsReceiver, intentFilter,
          "com.google.android.gms.auth.api.phone.permission.SEND", null);
    }

    return rootView;
  }

  private void onSmsRetrieved(Intent intent) {
    if (intent == null) {
      return;
    }
    String otp = intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
    Pattern pattern = Pattern.compile(Validation.OTP_PATTERN);
    Matcher matcher = pattern.matcher(otp);
    // Each match overwrites the field, so when several matches are found the last one remains.
    while (matcher.find()) {
      etOtp.setText(matcher.group(0));
    }
    llOtpResend.setVisibility(View.GONE);
    // Sets the initial label, e.g. 5000 / 1000 = 5 seconds; onTick then refreshes it about once a
    // second.
    int seconds = autoFetchTimeoutMillis / tickIntervalMillis;
    if (getActivity() != null) {
      Spanned text = Html.fromHtml(getActivity().getResources().getString(
          R.string.submit_otp_after) + "<br/> <b>"
          + seconds + " Seconds </b>");
      textAutoFetch.setText(text);
    }
    autoFetchTimer = new CountDownTimer(autoFetchTimeoutMillis, tickIntervalMillis) {
      @Override
      public void onTick(long millisUntilFinished) {
        if (getActivity() == null) {
          return;
        }
        // Whole seconds by integer division: 4,300 ms left shows 4.
        Spanned text = Html.fromHtml(getActivity().getResources().getString(
            R.string.submit_otp_after) + "<br/><b> "
            + millisUntilFinished / 1000 + " Seconds</b>");
        textAutoFetch.setText(text);
      }

      @Override
      public void onFinish() {
        // When the countdown ends, the label and resend row come back. If validateOtp passes, the
        // current field text is submitted, including any edits the user made during the countdown.
        if (getActivity() != null) {
          textAutoFetch.setText(
              getActivity().getResources().getString(R.string.auto_fetching_otp));
          llOtpResend.setVisibility(View.VISIBLE);
          if (validateOtp() && etOtp.getText() != null) {
            listener.onOtpSubmitted(etOtp.getText().toString());
          }
        }
      }
    }.start();
  }

  /**
   * Returns false and shows an error on the field for empty input, and then for any length other
   * than 6; e.g. "12345" fails the second check with the invalid-number message. The auto-submit
   * timers and the submit button both call this before the listener.
   */
  public final boolean validateOtp() {
    if (etOtp.getText() != null && getActivity() != null && Validation.isEmpty(
        etOtp.getText().toString())) {
      Utils.showInputError(etOtp,
          getActivity().getResources().getString(R.string.input_otp_sent_on_registered_mobile));
      return false;
    }
    if (etOtp.getText() != null && TextInputHelper.getTextLength(etOtp) != 6) {
      Utils.showInputError(etOtp,
          getActivity().getResources().getString(R.string.error_otp_number_invalid));
      return false;
    }
    return true;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onDestroyView() {
    // Timers are cancelled so that no tick or finish callback updates views or submits after the
    // view is gone.
    if (resendTimer != null) {
      resendTimer.cancel();
    }
    if (autoFetchTimer != null) {
      autoFetchTimer.cancel();
    }
    if(getActivity()!=null) {
      getActivity().unregisterReceiver(smsReceiver);
    }
    super.onDestroyView();
  }

  @OnClick(R.id.textResendOtp)
  public void onClickResendOtp() {
    // The listener is told first. The link is then hidden and replaced by a countdown message
    // starting at 30 seconds, and onFinish swaps them back so the link can be used again.
    listener.onClickResendOtp();
    int seconds = resendTimeoutMillis / tickIntervalMillis;
    tvResendOtp.setVisibility(View.GONE);
    if (getActivity() != null) {
      tvResendTimerMsg.setText(getActivity().getResources().getString(R.string.resend_otp_activation)
          + " " + seconds + " seconds");
    }
    tvResendTimerMsg.setVisibility(View.VISIBLE);
    resendTimer = new CountDownTimer(resendTimeoutMillis, tickIntervalMillis){

      @Override
      public void onTick(long millisUntilFinished) {
        if (getActivity() != null) {
          tvResendTimerMsg.setText(getActivity().getResources().getString(R.string.resend_otp_activation)
              + " " + millisUntilFinished / 1000 + " seconds");
        }
      }

      @Override
      public void onFinish() {
        tvResendTimerMsg.setVisibility(View.GONE);
        tvResendOtp.setVisibility(View.VISIBLE);
      }
    }.start();
  }

  @OnClick(R.id.buttonSubmit)
  public void onClickSubmitButton() {
    // Cancelling the auto-submit countdown keeps its onFinish from submitting a second time after
    // this manual submit; the label returns to the auto-fetching text.
    if (autoFetchTimer != null) {
      autoFetchTimer.cancel();
      if (getActivity() != null) {
        textAutoFetch.setText(getActivity().getResources().getString(R.string.auto_fetching_otp));
      }
    }
    if (validateOtp() && etOtp.getText() != null) {
      listener.onOtpSubmitted(etOtp.getText().toString());
    }
  }

  @OnClick(R.id.buttonCancel)
  public void onClickCancelButton() {
    listener.onClickCancel();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (getActivity() != null) {
      // The parent fragment is cast to the listener type; a parent that does not implement it
      // makes the cast throw ClassCastException here.
      listener = (OtpInputDialogListener) getParentFragment();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode,
      @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Handles request code 200 the same way as onSmsRetrieved, but keeps only the first match. A
    // message with no match leaves the field unchanged and starts no timer.
    if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
      // Get SMS message content
      if (data != null) {
        String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
        Matcher matcher = Pattern.compile(Validation.OTP_PATTERN).matcher(message);
        if (matcher.find()) {
          etOtp.setText(matcher.group(0));
          llOtpResend.setVisibility(View.GONE);
          int seconds = autoFetchTimeoutMillis / tickIntervalMillis;
          if (getActivity() != null) {
            Spanned text = Html.fromHtml(getActivity().getResources().getString(
                R.string.submit_otp_after) + "<br/> <b>"
                + seconds + " Seconds </b>");
            textAutoFetch.setText(text);
          }
          autoFetchTimer = new CountDownTimer(autoFetchTimeoutMillis, tickIntervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
              if (getActivity() == null) {
                return;
              }
              Spanned text = Html.fromHtml(getActivity().getResources().getString(
                  R.string.submit_otp_after) + "<br/><b> "
                  + millisUntilFinished / 1000 + " Seconds</b>");
              textAutoFetch.setText(text);
            }

            @Override
            public void onFinish() {
              if (getActivity() != null) {
                textAutoFetch.setText(
                    getActivity().getResources().getString(R.string.auto_fetching_otp));
                llOtpResend.setVisibility(View.VISIBLE);
                if (validateOtp() && etOtp.getText() != null) {
                  listener.onOtpSubmitted(etOtp.getText().toString());
                }
              }
            }
          }.start();
        }
      }
    }
  }
}
