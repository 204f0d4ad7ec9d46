/*
 * Loads an order's items and lists them with OrderDetailsAdapter, which calls back here for
 * activate and track taps. fetchOrderItems sends a GET for the order id from the arguments and
 * replaces the list on success. onActivateClick POSTs an activation for one item and, on success,
 * runs fetchOrderItems again. onTrackOrderClick either hands the courier link to the system with
 * ACTION_VIEW or shows the courier and airway bill number in a dialog. Every network reply first
 * checks that the fragment is still attached, and failures are shown as toasts.
 */
package com.talletor.common.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.adapters.OrderDetailsAdapter;
import com.talletor.common.model.BookingDetailsModel;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonArrayModel;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;
import com.talletor.utility.Utils;

import java.util.ArrayList;

/**
 * The items of one order (argument "orderId") with their shipment: an item can be activated when
 * it needs it, and tracked with its courier.
 */
public class TrackOrderFragment extends BaseFragment implements OrderDetailsAdapter.OnClickActivateTrackOrder {

    /**
     * Shared with the adapter and refilled in place, so a reload replaces rows instead of adding
     * to them.
     */
    public final ArrayList<BookingDetailsModel> items = new ArrayList<>();
    public OrderDetailsAdapter adapter;
    public String orderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_track_order, container, false);
        // Read once per view creation; a missing argument leaves orderId null.
        orderId = getArguments() != null ? getArguments().getString("orderId") : null;
        RecyclerView rvOrderItems = view.findViewById(R.id.rvOrderItems);
        adapter = new OrderDetailsAdapter(getActivity(), items, this);
        rvOrderItems.setAdapter(adapter);
        fetchOrderItems();
        return view;
    }

    public final void fetchOrderItems() {
        Request<BookingDetailsModel> request = new Request<>();
        request.setmActivityContext((AppCompatActivity) getActivity());
        request.setBaseUrl("https://ordb9.api.example/V2/");
        request.setUrl("Order/" + orderId + "/Items");
        request.setHeaders(ModuleHeaderGenerator.getMerchandiseHeaders());
        // The anonymous TypeToken subclass keeps the CommonJsonArrayModel<BookingDetailsModel>
        // type for parsing, matching onSuccess's parameter.
        request.setResponseType(new TypeToken<CommonJsonArrayModel<BookingDetailsModel>>() {
        });
        NetworkService.getInstance().get(new RetrofitListener<CommonJsonArrayModel<BookingDetailsModel>>() {
            @Override
            public void onSuccess(CommonJsonArrayModel<BookingDetailsModel> response) {
                // A reply arriving after the fragment has left its activity is ignored.
                if (getActivity() == null) return;
                if (response != null && response.isSuccess() && response.getData() != null) {
                    // Cleared before adding, so a reload after activation does not duplicate
                    // items.
                    items.clear();
                    items.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                } else if (response != null) {
                    Utils.showToast(getActivity(), Toast.LENGTH_SHORT, response.getMessage());
                }
            }

            @Override
            public void onFailure(CommonJsonObjModel failure) {
                if (getActivity() != null) Utils.showToast(getActivity(), Toast.LENGTH_SHORT, failure.getMessage());
            }

            @Override
            public void onError(RetrofitException error) {
                if (getActivity() != null) Utils.showToast(getActivity(), Toast.LENGTH_SHORT, error.getMessage());
            }
        }, request, true);
    }

    /**
     * Activates the item (e.g. a card sent by courier), then reloads the order to show its new
     * state.
     */
    public final void onActivateClick(String bookingId) {
        Request<Object> request = new Request<>();
        request.setmActivityContext((AppCompatActivity) getActivity());
        request.setBaseUrl("https://ordb9.api.example/V2/");
        // Addresses one item by bookingId, not the whole order; the response type is Object
        // because only its message is used.
        request.setUrl("Order/Item/" + bookingId + "/Activate");
        request.setHeaders(ModuleHeaderGenerator.getMerchandiseHeaders());
        request.setResponseType(new TypeToken<CommonJsonObjModel<Object>>() {
        });
        NetworkService.getInstance().post(new RetrofitListener<CommonJsonObjModel<Object>>() {
            @Override
            public void onSuccess(CommonJsonObjModel<Object> response) {
                if (getActivity() == null) return;
                Utils.showToast(getActivity(), Toast.LENGTH_SHORT, response.getMessage());
                // The whole item list is fetched again instead of patching the row locally.
                fetchOrderItems();
            }

            @Override
            public void onFailure(CommonJsonObjModel failure) {
                if (getActivity() != null) Utils.showToast(getActivity(), Toast.LENGTH_SHORT, failure.getMessage());
            }

            @Override
            public void onError(RetrofitException error) {
                if (getActivity() != null) Utils.showToast(getActivity(), Toast.LENGTH_SHORT, error.getMessage());
            }
        }, request, true);
    }

    /**
     * Opens the courier's tracking page when a web address is given; otherwise shows the courier
     * and the airway bill number to track with.
     */
    public final void onTrackOrderClick(String awbNumber, String courier) {
        // startsWith("http") also accepts "https" links; a null courier or a plain courier name
        // takes the dialog path.
        if (courier != null && courier.startsWith("http")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(courier)));
        } else {
            // txt_courier_awb receives the courier and then awbNumber as its two format arguments.
            new AlertDialog.Builder(requireActivity())
                    .setMessage(getString(R.string.txt_courier_awb, courier, awbNumber))
                    .setPositiveButton(R.string.button_ok, null)
                    .show();
        }
    }
}
