/*
 * Relays SMS Retriever results. On the retrieved action it reads the Status extra and, on success,
 * passes the whole Intent to listener, which pulls the message out itself.
 */
package com.talletor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS Retriever broadcast and hands a successfully read message on to its listener.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    /**
     * Public and set from outside; while it is null, a successful retrieval is dropped.
     */
    public SmsListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored. A timeout or any other failed status also reaches no one.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            // The intent carries the message as SmsRetriever.EXTRA_SMS_MESSAGE.
            if (status.getStatusCode() == CommonStatusCodes.SUCCESS && listener != null)
                listener.onSmsRetrieved(intent);
        }
    }

    /**
     * Told the retrieved SMS intent.
     */
    public interface SmsListener {
        void onSmsRetrieved(Intent intent);
    }
}
