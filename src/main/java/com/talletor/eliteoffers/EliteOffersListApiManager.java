/*
 * Builds and sends the elite-offers network calls (a paged offer listing, the wishlist, opted
 * offers, and pin or unpin) and turns each reply into a success or failure callback. Each fetch
 * method fills a Request with the base URL, path, headers from ModuleHeaderGenerator and a Gson
 * TypeToken for the reply shape. It then posts the request through the NetworkService singleton
 * with one of the inner listeners. Listing and wishlist results go to offerListListener and opted
 * offers go to collectedOfferListener, so a manager serves the family that matches the constructor
 * used. The static optedOffersRefreshPending flag, shared by all instances, gates the opted-offers
 * request and is cleared only by a successful reply.
 */
package com.talletor.eliteoffers;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.talletor.common.CommonController;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.model.HomeOffersModel;
import com.talletor.common.model.HomePageDataModel;
import com.talletor.eliteoffers.models.EliteOptedOffersApiResponse;
import com.talletor.eliteoffers.models.PinUnpinRequest;
import com.talletor.eliteoffers.models.PinUnpinResponse;
import com.talletor.member.SessionManager;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonArrayModel;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;
import com.talletor.utility.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class EliteOffersListApiManager {

    /**
     * Set only by the first constructor; every callback in OfferListResponseListener and
     * OfferWishListResponseListener reports here.
     */
    public OnOfferListApiResponse offerListListener;
    /**
     * Set only by the second constructor; OptedOffersListResponseListener reports here.
     */
    public OnCollectedOfferListResponse collectedOfferListener;
    /**
     * Static, so one value spans every manager: fetchOptedOffers sends nothing while it is false,
     * and a successful opted-offers reply sets it back to false.
     */
    public static boolean optedOffersRefreshPending = false;

    public interface OnOfferListApiResponse {

        /**
         * totalRecords is the server's count for the paged listing; the wishlist path always
         * passes 0.
         */
        void onOffersLoaded(ArrayList<HomeOffersModel> offerModels, int totalRecords);

        /**
         * Called alike for transport errors, unsuccessful replies and empty lists.
         */
        void onOffersFailed();
    }

    public interface OnCollectedOfferListResponse {

        void onOptedOffersLoaded(EliteOptedOffersApiResponse eliteOptedOffersApiResponse);

        void onOptedOffersFailed();
    }

    /**
     * Use this form for fetchOffers and fetchWishList, whose listeners call offerListListener.
     */
    public EliteOffersListApiManager(OnOfferListApiResponse offerListApiResponse) {
        this.offerListListener = offerListApiResponse;
    }

    /**
     * Use this form for fetchOptedOffers, whose listener calls collectedOfferListener.
     */
    public EliteOffersListApiManager(OnCollectedOfferListResponse collectedOfferListener) {
        this.collectedOfferListener = collectedOfferListener;
    }

    /**
     * Static and fire-and-forget: the reply goes to PinUnpinResponseListener, which hands nothing
     * back to the caller. context must be an AppCompatActivity, or the cast throws
     * ClassCastException.
     */
    public static void pinOffer(Context context, String offerId) {
        PinUnpinRequest pinUnpinRequest = new PinUnpinRequest();
        // The activity is passed to a static method on Request, not to this request object, before
        // the request is posted.
        Request.setmActivityContext((AppCompatActivity) context);
        pinUnpinRequest.setBaseUrl("https://offers.example/V6/");
        pinUnpinRequest.setUrl("eliteoffers/pin");
        pinUnpinRequest.setHeaders(ModuleHeaderGenerator.generateHeaders());
        pinUnpinRequest.setResponseType(new TypeToken<CommonJsonObjModel<PinUnpinResponse>>() {
        });
        pinUnpinRequest.setOfferId(offerId);
        // The member id comes from the current session; both ids are set on the request object
        // that NetworkService posts.
        pinUnpinRequest.setMemberUniqueId(SessionManager.getInstance().getApplicationData().getUniqueCustomerId());
        NetworkService.getInstance().post(new PinUnpinResponseListener(), pinUnpinRequest,
                false);
    }

    /**
     * Same steps as pinOffer, with only the path changed to unpin.
     */
    public static void unpinOffer(Context context, String offerId) {
        PinUnpinRequest pinUnpinRequest = new PinUnpinRequest();
        Request.setmActivityContext((AppCompatActivity) context);
        pinUnpinRequest.setBaseUrl("https://offers.example/V6/");
        pinUnpinRequest.setUrl("eliteoffers/unpin");
        pinUnpinRequest.setHeaders(ModuleHeaderGenerator.generateHeaders());
        pinUnpinRequest.setResponseType(new TypeToken<CommonJsonObjModel<PinUnpinResponse>>() {
        });
        pinUnpinRequest.setOfferId(offerId);
        pinUnpinRequest.setMemberUniqueId(SessionManager.getInstance().getApplicationData().getUniqueCustomerId());
        NetworkService.getInstance().post(new PinUnpinResponseListener(), pinUnpinRequest,
                false);
    }

    /**
     * Shared by pinOffer and unpinOffer; none of its callbacks notifies anyone, so callers learn
     * nothing of the outcome.
     */
    public static class PinUnpinResponseListener implements RetrofitListener {
        @Override
        public final void onFailure(CommonJsonObjModel commonJsonObjModel) {
        }

        @Override
        public final void onSuccess(Object response) {
            CommonJsonObjModel<PinUnpinResponse> pinUnpinResponse = (CommonJsonObjModel<PinUnpinResponse>) response;
        }

        @Override
        public final void onError(RetrofitException retrofitError) {

        }
    }

    /**
     * Requests one page of offers; each filter adds a query parameter only when set. Results reach
     * offerListListener, so the manager must be built with the first constructor.
     */
    public final void fetchOffers(FragmentActivity activity, String offerCategorySKU, boolean isPinnedOffersOnly,
                            boolean isRecommended, boolean isSellable, String offerType,
                            int pageIndex, int pageSize,
                            double latitude, double longitude) {

        Request request = new Request();
        // The activity must be an AppCompatActivity, or the cast throws ClassCastException.
        Request.setmActivityContext((AppCompatActivity) activity);
        request.setBaseUrl("https://offers.example/V6/");
        // Optional parts are added only for a non-empty string, a true flag or a nonzero
        // coordinate. For example, pageIndex 0, pageSize 20, isRecommended true and everything
        // else empty, false or 0 gives
        // eliteoffers/offers?request.pageIndex=0&request.pageSize=20&request.isRecommended=true. A
        // coordinate of exactly 0 counts as absent, and values are appended as they stand.
        request.setUrl("eliteoffers/offers?request.pageIndex=" + pageIndex +
                "&request.pageSize=" + pageSize +
                (TextUtils.isEmpty(offerCategorySKU) ? "" : "&request.categorySKU=" + offerCategorySKU) +
                (TextUtils.isEmpty(offerType) ? "" : "&request.type=" + offerType) +
                (isRecommended ? "&request.isRecommended=" + isRecommended : "") +
                (isPinnedOffersOnly ? "&request.isPinnedOffers=" + isPinnedOffersOnly : "") +
                (isSellable ? "&request.isSellable=" + isSellable : "") +
                (latitude == 0 ? "" : "&request.latitude=" + latitude) +
                (longitude == 0 ? "" : "&request.longitude=" + longitude)
        );

        request.setHeaders(ModuleHeaderGenerator.generateHeaders());
        // The listing reply is one object wrapping HomePageDataModel, unlike the wishlist, which
        // comes back as an array model.
        request.setResponseType(new TypeToken<CommonJsonObjModel<HomePageDataModel>>() {
        });
        NetworkService.getInstance().get(new OfferListResponseListener(), request,
                false);
    }

    /**
     * Fetches the wishlist with no paging or filters; the reply is sorted and then sent to
     * offerListListener like a listing page.
     */
    public final void fetchWishList(FragmentActivity activity) {

        Request request = new Request<CommonJsonArrayModel<HomeOffersModel>>();
        Request.setmActivityContext((AppCompatActivity) activity);
        request.setBaseUrl("https://offers.example/V6/");
        request.setUrl("eliteoffers/wishlist");
        request.setHeaders(ModuleHeaderGenerator.generateHeaders());
        // This shape must match the cast to CommonJsonArrayModel in OfferWishListResponseListener.
        request.setResponseType(new TypeToken<CommonJsonArrayModel<HomeOffersModel>>() {
        });
        NetworkService.getInstance().get(new OfferWishListResponseListener(), request,
                false);
    }

    /**
     * Does nothing unless optedOffersRefreshPending is true; once a successful reply clears it,
     * later calls stay silent until the flag is set to true again.
     */
    public final void fetchOptedOffers(FragmentActivity activity) {

        if (optedOffersRefreshPending) {
            Request request = new Request<CommonJsonArrayModel<HomeOffersModel>>();
            Request.setmActivityContext((AppCompatActivity) activity);
            request.setBaseUrl("https://offers.example/V6/");
            // The member id from the session and the static CommonController.programId both go
            // into the query string.
            request.setUrl("eliteoffers/optedoffers?request.memberUniqueId=" + SessionManager.getInstance().getApplicationData().getUniqueCustomerId() +
                    "&request.programId=" + CommonController.programId);
            request.setHeaders(ModuleHeaderGenerator.generateHeaders());
            // Although the Request is typed as an array model, this TypeToken makes the reply one
            // object wrapping EliteOptedOffersApiResponse, which is the type the listener casts
            // to.
            request.setResponseType(new TypeToken<CommonJsonObjModel<EliteOptedOffersApiResponse>>() {
            });
            NetworkService.getInstance().get(new OptedOffersListResponseListener(), request,
                    false);
        }
    }

    /**
     * An inner, non-static class, so it reaches the outer offerListListener; each callback ends in
     * exactly one of onOffersLoaded or onOffersFailed.
     */
    public class OfferListResponseListener implements RetrofitListener {

        @Override
        public final void onFailure(CommonJsonObjModel commonJsonObjModel) {
            offerListListener.onOffersFailed();
        }

        @Override
        public final void onSuccess(Object response) {
            CommonJsonObjModel<HomePageDataModel> homePageData = (CommonJsonObjModel<HomePageDataModel>) response;
            // A null reply, isSuccess false, null data or a null or empty offer list all end in
            // onOffersFailed, so the caller cannot tell an empty page from an error.
            if (homePageData != null && homePageData.isSuccess()) {

                if (homePageData.getData() != null &&
                        homePageData.getData().getLstOffers() != null &&
                        !homePageData.getData().getLstOffers().isEmpty()) {

                    offerListListener.onOffersLoaded(homePageData.getData().getLstOffers(), homePageData.getData().getTotalRecords());
                } else {
                    offerListListener.onOffersFailed();
                }
            } else {
                offerListListener.onOffersFailed();
            }
        }

        @Override
        public final void onError(RetrofitException retrofitError) {
            offerListListener.onOffersFailed();
        }

    }

    /**
     * Follows the same outcome rules as OfferListResponseListener, but sorts the list before
     * delivering it.
     */
    public class OfferWishListResponseListener implements RetrofitListener {

        @Override
        public final void onFailure(CommonJsonObjModel commonJsonObjModel) {
            offerListListener.onOffersFailed();
        }

        @Override
        public final void onSuccess(Object response) {
            CommonJsonArrayModel<HomeOffersModel> homePageData = (CommonJsonArrayModel<HomeOffersModel>) response;
            if (homePageData != null && homePageData.isSuccess()) {

                if (homePageData.getData() != null && !homePageData.getData().isEmpty()) {
                    // newest start date first
                    Collections.sort(homePageData.getData(), new Comparator<HomeOffersModel>() {

                        public int compare(HomeOffersModel i1,
                                           HomeOffersModel i2) {

                            // Each comparison parses both start-date strings again, so sorting n
                            // offers parses dates on the order of n log n times.
                            Date date1 = Utils.parseDateTime(i1.getStartDate());
                            Date date2 = Utils.parseDateTime(i2.getStartDate());

                            // Reversed operands give descending order: if i1 starts on the 5th and
                            // i2 on the 3rd, date2.compareTo(date1) is negative, so i1 sorts
                            // first.
                            return date2.compareTo(date1);
                        }

                    });
                    // The list is sorted in place inside the response object and passed on as is,
                    // with 0 as totalRecords.
                    offerListListener.onOffersLoaded(homePageData.getData(), 0);
                } else {
                    offerListListener.onOffersFailed();
                }
            } else {
                offerListListener.onOffersFailed();
            }
        }

        @Override
        public final void onError(RetrofitException retrofitError) {
            offerListListener.onOffersFailed();
        }

    }

    /**
     * Reports to collectedOfferListener; only this listener clears optedOffersRefreshPending.
     */
    public class OptedOffersListResponseListener implements RetrofitListener {

        @Override
        public final void onFailure(CommonJsonObjModel commonJsonObjModel) {
            collectedOfferListener.onOptedOffersFailed();
        }

        @Override
        public final void onSuccess(Object response) {
            CommonJsonObjModel<EliteOptedOffersApiResponse> eliteOptedOffersApiResponse =
                    (CommonJsonObjModel<EliteOptedOffersApiResponse>) response;
            if (eliteOptedOffersApiResponse != null && eliteOptedOffersApiResponse.isSuccess() &&
                    eliteOptedOffersApiResponse.getData() != null) {

                // Cleared before the callback, so a listener that sets the flag again during
                // onOptedOffersLoaded keeps it set.
                optedOffersRefreshPending = false;
                collectedOfferListener.onOptedOffersLoaded(eliteOptedOffersApiResponse.getData());
            } else {
                // Failures leave the flag true, so the next fetchOptedOffers call sends the
                // request again.
                collectedOfferListener.onOptedOffersFailed();
            }
        }

        @Override
        public final void onError(RetrofitException retrofitError) {
            collectedOfferListener.onOptedOffersFailed();
        }
    }
}
