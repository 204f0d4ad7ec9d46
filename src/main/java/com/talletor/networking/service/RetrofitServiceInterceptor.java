/*
 * Rewrites every call passing through the OkHttp chain, along with the response it gets back.
 * Before sending, it copies the request's headers, adds a device id, the device IP and fixed
 * client headers, then forwards the rebuilt request. When the reply arrives it decrypts the body
 * with the AES helper and the key derived from CommonController.signingKey, and returns a copy of
 * the response that carries the plain text.
 */
package com.talletor.networking.service;

import android.os.Build;

import androidx.annotation.NonNull;

import com.talletor.common.CommonController;
import com.talletor.networking.encryptoperation.Aes256Algorithm;
import com.talletor.networking.utility.NetworkUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

class RetrofitServiceInterceptor implements Interceptor {

    public final RetrofitService service;

    public RetrofitServiceInterceptor(RetrofitService service)
    {
        this.service = service;
    }

    @NonNull
    @Override
    public final Response intercept(@NonNull Chain chain) throws IOException
    {
        Request request = chain.request();

        // Device id built from the lengths of the build properties and the serial
        String device_id = "";
        // The seed gets one digit per build property, the property's length mod 10; for example a
        // 6-character brand appends 6 and a 12-character model appends 2.
        String sev = "FR";
        sev += Build.BOARD.length() % 10;
        sev += Build.BRAND.length() % 10;
        sev += Build.CPU_ABI.length() % 10;
        sev += Build.DEVICE.length() % 10;
        sev += Build.MANUFACTURER.length() % 10;
        sev += Build.MODEL.length() % 10;
        sev += Build.PRODUCT.length() % 10;
        try {
            Class<?> myClass = Build.class;
            // The serial's hash and the seed's hash form the two halves of a UUID, so one device
            // gives the same id on every call.
            Field field = myClass.getField("SERIAL");
            device_id = field.get(null).toString();
            UUID deviceUuid = new UUID(sev.hashCode(), device_id.hashCode());
            device_id = deviceUuid.toString();

        } catch (Exception e) {
            // If reading SERIAL fails, a fixed constant replaces the serial hash, so devices whose
            // build-property digits match share an id.
            UUID deviceUuid = new UUID(sev.hashCode(), -905839116);
            device_id = deviceUuid.toString();
        }

        Request.Builder ongoing = request.newBuilder();

        Headers.Builder headerBuilder;

        if (request.headers() != null) {
            headerBuilder = request.headers().newBuilder();
        } else {
            headerBuilder = new Headers.Builder();
        }
        // Headers.Builder.add appends rather than replaces, so a same-named header already on the
        // request stays alongside these values.
        headerBuilder.add("Content-Type", "application/json");

        headerBuilder.add("UDID", device_id);
        if (NetworkUtil.getIpAddress() != null)
            headerBuilder.add("UserIp", NetworkUtil.getIpAddress().replace("/", ""));
        else
            headerBuilder.add("UserIp", "");
        headerBuilder.add("UserAgent", "android");
        headerBuilder.add("Channel", "Android_1.13");
        headerBuilder.add("authkey", "");

        ongoing.headers(headerBuilder.build());

        request = ongoing.build();

        RequestBody rb = request.body();
        Buffer buffer = new Buffer();
        if (rb != null) rb.writeTo(buffer);
        String s = buffer.readUtf8();
        Objects.toString(request.headers());
        Aes256Algorithm.decrypt(s, NetworkUtil.getSecretKey(CommonController.signingKey));
        /*-( Pass to the next interceptor)-*/
        Response response = chain.proceed(request);

        // The body string can be read only once, so a new ResponseBody must carry the decrypted
        // text into the returned response.
        String responseBodyString = null;
        /*-( Decode the encrypted response )-*/
        responseBodyString = Aes256Algorithm.decrypt(response.body().string(), NetworkUtil.getSecretKey(CommonController.signingKey));
        // create new response
        okhttp3.Response.Builder builder = response.newBuilder();

        // create response body
        MediaType mediaType = response.body().contentType();
        // With no media type the charset stays UTF-8 and the new body has no type; a type without
        // a charset gets "charset=utf-8" appended so the writer and later readers agree.
        Charset charset = StandardCharsets.UTF_8;
        if (mediaType != null) {
            charset = mediaType.charset();
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                mediaType = MediaType.parse(mediaType + "; charset=utf-8");
            }
        }
        Buffer buff = new Buffer();
        // The length comes from the buffer's byte count, not the string length, so multi-byte
        // characters still give the right content length.
        buff.writeString(responseBodyString, 0, responseBodyString.length(), charset);
        ResponseBody newBody = ResponseBody.create(mediaType, buff.size(), buff);
        builder.body(newBody);

        return builder.build();
    }
}
