/*
 * Shows the shopping cart, loads the saved delivery addresses and starts checkout. onCreateView
 * binds the views, attaches a CartListAdapter over cartProducts and asks CartProductPresenter to
 * fetch the cart. The loaded cart comes back to onCartCountChanged, which refills the list, stores
 * the quantity count in MerchandiseActivity, shows masked contact details, requests addresses
 * through GetAddress and reveals the checkout section. Address changes go through
 * AddressDetailFragment, the bottom-sheet picker and RemoveAddress, all of which update the shared
 * addresses, selectedAddress and static selectedAddressIndex. Checkout posts the selected address
 * id, and GetCheckOut builds a PaymentDetailsModel from email, phoneNumber, totalAmount and
 * cartProducts.
 */
package com.talletor.merchandise.fragments;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.ui.AddAddressClickListener;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.matomo.MatomoUtils;
import com.talletor.member.SessionManager;
import com.talletor.merchandise.activities.MerchandiseActivity;
import com.talletor.merchandise.adapters.AddressListAdapter;
import com.talletor.merchandise.adapters.CartListAdapter;
import com.talletor.merchandise.commonapi.CartProductPresenter;
import com.talletor.merchandise.models.AddressModel;
import com.talletor.merchandise.models.CartModel;
import com.talletor.merchandise.models.CartProduct;
import com.talletor.merchandise.models.CheckoutRequest;
import com.talletor.merchandise.models.CheckoutResponse;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonArrayModel;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;
import com.talletor.payment.models.PaymentDetailsModel;
import com.talletor.payment.utility.PaymentUtil;
import com.talletor.utility.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment passes itself as the listener to the presenter, AddressDetailFragment and
 * AddressListAdapter, so their results come back to this one instance and its shared fields.
 */
public class ShoppingCartFragment extends BaseFragment implements CartProductPresenter.CartCountListener,
        CartListAdapter.UpdateSummaryListener, AddressDetailFragment.AddressChangeListener, AddressListAdapter.AddressClickListener {

    /**
     * ButterKnife.bind fills these views in onCreateView. They stay null until then, so every
     * method below that touches them assumes the view has already been created.
     */
    @BindView(R.id.rvCartList)
    public RecyclerView rvCartList;
    @BindView(R.id.cvSummary)
    public CardView cvSummary;
    @BindView(R.id.tvTotalPrice)
    public TextView tvTotalPrice;
    @BindView(R.id.tvSummary)
    public TextView tvSummary;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.btnCheckout)
    public Button btnCheckout;
    @BindView(R.id.tvAddressValue)
    public TextView tvAddressValue;
    @BindView(R.id.tvPhoneValue)
    public TextView tvPhoneValue;
    @BindView(R.id.tvEmailValue)
    public TextView tvEmailValue;
    @BindView(R.id.cvReceipt)
    public CardView cvReceipt;
    @BindView(R.id.llTnC)
    public ViewGroup llTnC;
    @BindView(R.id.clDiscountPrice)
    public ViewGroup clDiscountPrice;
    @BindView(R.id.div1)
    public View divider;
    @BindView(R.id.llFilledAddress)
    public ViewGroup llFilledAddress;
    @BindView(R.id.tvAddAddress)
    public TextView tvAddAddress;
    @BindView(R.id.cbTnC)
    public CheckBox cbTnC;
    @BindView(R.id.tvTnC)
    public TextView tvTnC;
    @BindView(R.id.tvRealPrice)
    public TextView tvRealPrice;
    @BindView(R.id.tvOfferPrice)
    public TextView tvOfferPrice;
    @BindView(R.id.tvShipPrice)
    public TextView tvShippingPrice;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;

    /**
     * Sum of final price times quantity from the last updateSummary call. GetCheckOut sends this
     * value as the payment amount.
     */
    public double totalAmount;
    /**
     * Unmasked contact values, while the views show only masked forms. They start from session
     * data in onCartCountChanged, and showAddress overwrites them when the shown address has its
     * own values.
     */
    public String email, phoneNumber;

    public CartListAdapter cartListAdapter;
    /**
     * Raw list shared by reference with cartListAdapter. It is cleared and refilled in place, and
     * getProductIds and GetCheckOut cast each element to CartProduct.
     */
    public ArrayList cartProducts = new ArrayList<>();
    /**
     * GetAddress replaces this reference, while updateAddressList and RemoveAddress change its
     * contents in place.
     */
    public List<AddressModel> addresses = new ArrayList<>();
    /**
     * Static, so every instance of this fragment shares it. It is reset to 0 whenever addresses
     * are loaded or replaced, and selectAddress reads it to choose the scroll position.
     */
    public static int selectedAddressIndex = 0;
    /**
     * A new sheet is created each time selectAddress runs. updateAddressList dismisses it when the
     * list becomes empty.
     */
    public BottomSheetDialog addressSheet;
    public AddressListAdapter addressListAdapter;
    /**
     * Its id goes into checkout as both the billing and the shipping id. While it is null,
     * gotoPayment sends the user to add an address instead.
     */
    public AddressModel selectedAddress;

    public ShoppingCartFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching, because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        // Must run before the adapter setup below, since rvCartList is one of the bound views.
        ButterKnife.bind(this, view);

        // The adapter gets the same cartProducts list and this fragment as its summary listener.
        cartListAdapter = new CartListAdapter(getContext(), cartProducts, this);
        rvCartList.setAdapter(cartListAdapter);

        // When the fragment is detached this is skipped, so no cart is fetched and the list stays
        // empty.
        if (getActivity() != null) {
            CartProductPresenter cartProductPresenter = new CartProductPresenter(getActivity(), this);
            // This fragment was passed as the presenter's CartCountListener, so the loaded cart
            // arrives in onCartCountChanged.
            cartProductPresenter.fetchCart(true);
        }
        return view;
    }

    /**
     * Opens a blank AddressDetailFragment. Setting changeListener lets it report a saved address
     * back here. The cast assumes the host is MerchandiseActivity.
     */
    @OnClick(R.id.tvAddAddress)
    public void addAddress() {
        if (getActivity() != null) {
            AddressDetailFragment addressDetailFragment = new AddressDetailFragment();
            addressDetailFragment.changeListener = this;
            ((MerchandiseActivity) getActivity()).addFragment(addressDetailFragment, R.id.fragmentContainer, true);
        }
    }

    /**
     * Opens the same detail screen, but with the current selection in the bundle under
     * "addressModel". If selectedAddress is null, a null parcelable is stored.
     */
    @OnClick(R.id.llFilledAddress)
    public void editAddress() {
        if (getActivity() != null) {
            AddressDetailFragment addressDetailFragment = new AddressDetailFragment();
            addressDetailFragment.changeListener = this;

            Bundle bundle = new Bundle();
            // Copies the unmasked email into the model so the form is filled with the real value,
            // not the masked text on screen. This changes the shared selectedAddress object
            // itself.
            if (!TextUtils.isEmpty(tvEmailValue.getText().toString().trim()) && selectedAddress != null)
                selectedAddress.setEmail(TextUtils.isEmpty(email) ? "" : email);
            bundle.putParcelable("addressModel", selectedAddress);

            addressDetailFragment.setArguments(bundle);
            ((MerchandiseActivity) getActivity()).addFragment(addressDetailFragment, R.id.fragmentContainer, true);
        }
    }

    /**
     * The checks run in order: an address must be selected and shown, then the terms box must be
     * ticked. Only then is the checkout POST sent.
     */
    @OnClick(R.id.btnCheckout)
    public void gotoPayment() {
        if (selectedAddress != null && !TextUtils.isEmpty(tvAddressValue.getText().toString().trim())) {
            if (cbTnC.isChecked()) {
                CheckoutRequest checkoutRequest = new CheckoutRequest();
                checkoutRequest.setmActivityContext((AppCompatActivity) getActivity());
                checkoutRequest.setBillingAddressId(selectedAddress.getId());
                checkoutRequest.setShippingAddressId(selectedAddress.getId());
                checkoutRequest.setBaseUrl("https://api.example/V2/merchandise/");
                checkoutRequest.setUrl("Checkout");
                checkoutRequest.setHeaders(ModuleHeaderGenerator.getMerchandiseHeaders());
                // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson can
                // parse the response as CommonJsonObjModel<CheckoutResponse>.
                checkoutRequest.setResponseType(new TypeToken<CommonJsonObjModel<CheckoutResponse>>() {
                });
                // GetCheckOut is an inner class, so it reads email, phoneNumber, totalAmount and
                // cartProducts when the response arrives, not when the request is sent.
                NetworkService.getInstance().post(new GetCheckOut(), checkoutRequest, true);
            } else {
                // Scrolls the terms row into view before the toast, so the missing tick is
                // visible.
                nestedScrollView.scrollTo(0, llTnC.getTop());
                Utils.showToast(getContext(), Toast.LENGTH_SHORT, getString(R.string.tnc_agree_txt));
            }
        } else {
            // With no address, checkout opens the add screen and then explains why with a toast.
            addAddress();
            Utils.showToast(getContext(), Toast.LENGTH_SHORT, getString(R.string.add_address_msg));
        }
    }

    /**
     * A non-empty result selects and shows the first address. An empty result switches to the
     * add-address prompt. A null or unsuccessful response leaves the screen unchanged.
     */
    public class GetAddress implements RetrofitListener<CommonJsonArrayModel<AddressModel>> {

        @Override
        public void onSuccess(CommonJsonArrayModel<AddressModel> baseResponse) {
            if (getActivity() != null) {
                if (baseResponse != null && baseResponse.isSuccess() && baseResponse.getData() != null) {
                    if (!baseResponse.getData().isEmpty()) {
                        cvReceipt.setVisibility(View.VISIBLE);
                        llFilledAddress.setVisibility(View.VISIBLE);
                        tvAddAddress.setVisibility(View.GONE);
                        addresses = baseResponse.getData();
                        selectedAddress = baseResponse.getData().get(0);
                        // Reset together with selectedAddress so the picker treats the first row
                        // as selected.
                        selectedAddressIndex = 0;
                        showAddress(selectedAddress);
                    } else {
                        llFilledAddress.setVisibility(View.GONE);
                        tvAddAddress.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onFailure(CommonJsonObjModel baseResponse) {
            // Failures only show the server message; the address area keeps its previous state.
            Utils.showToast(getActivity(), Toast.LENGTH_SHORT, baseResponse.getMessage());
        }

        @Override
        public void onError(RetrofitException error) {
            Utils.showToast(getActivity(), Toast.LENGTH_SHORT, error.getMessage());
        }
    }

    /**
     * Each time the fragment returns to the foreground, pushes the static count last written by
     * onCartCountChanged into the activity's updateCartCount.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((MerchandiseActivity) getActivity()).updateToolbar();
            ((MerchandiseActivity) getActivity()).updateCartCount(MerchandiseActivity.cartCount);
        }
    }

    @OnClick(R.id.tvSelectAddress)
    public void selectAddress() {
        // With no saved addresses, the sheet is skipped and the add screen opens instead.
        if (addresses.size() > 0) {
            addressSheet = new BottomSheetDialog(getContext());
            View dialogView = View.inflate(getContext(), R.layout.fragment_select_address, null);

            RecyclerView addressList = dialogView.findViewById(R.id.addressList);
            Button btnNewAdd = dialogView.findViewById(R.id.btnNewAdd);
            CustomImageView ivClose = dialogView.findViewById(R.id.ivClose);

            addressSheet.setContentView(dialogView);
            addressSheet.show();

            // A new adapter over the same addresses list, so RemoveAddress can refresh the open
            // sheet by calling notifyDataSetChanged.
            addressListAdapter = new AddressListAdapter(addresses, this);
            addressList.setAdapter(addressListAdapter);
            addressListAdapter.notifyDataSetChanged();

            // Example with five addresses: index 2 scrolls to row 1, while index 0 or index 4 (the
            // last row) scrolls to that row itself.
            if (selectedAddressIndex - 1 >= 0 && selectedAddressIndex != addresses.size() - 1)
                addressList.scrollToPosition(selectedAddressIndex - 1); //keep the address before the selected one in view
            else
                addressList.scrollToPosition(selectedAddressIndex); //keep the selected address in view

            btnNewAdd.setOnClickListener(new AddAddressClickListener(this, 0));

            // Closing only dismisses the sheet; the current selection is unchanged.
            ivClose.setOnClickListener(view -> addressSheet.dismiss());
        } else
            addAddress();
    }

    /**
     * Runs after the presenter loads the cart. A null product list or a detached fragment skips
     * everything. Addresses are requested and the checkout section is revealed only when the
     * stored count is above zero.
     */
    @Override
    public void onCartCountChanged(CartModel model) {

        if (model.getCartProducts() != null && getActivity() != null) {
            // Clearing before addAll keeps the same list object, which the adapter still holds.
            if (cartProducts.size() > 0) {
                cartProducts.clear();
            }
            cartProducts.addAll(model.getCartProducts());

            // The label joins the count and the id list, e.g. "$cartCount:2$productId:11,12,".
            MatomoUtils.trackEvent((BaseActivity) getActivity(), "", "$cartCount:" + model.getCartProducts().size() + "$productId:" + getProductIds(), "SUCCESS", "MERCHANDISE", "CART");

            cartListAdapter.notifyDataSetChanged();

            // Stored statically so that onResume can later pass it to the activity's
            // updateCartCount.
            MerchandiseActivity.cartCount = Utils.sumCartQuantity(model.getCartProducts());
            if (MerchandiseActivity.cartCount > 0) {
                // Session contact details are shown first. showAddress replaces them if the loaded
                // address carries its own.
                email = SessionManager.getApplicationData().getEmailId();
                phoneNumber = SessionManager.getApplicationData().getMobileNumber();

                tvEmailValue.setText(Utils.maskEmail(email));
                tvPhoneValue.setText(Utils.maskDigits(phoneNumber));

                Request<CommonJsonArrayModel<AddressModel>> addressRequest = new Request<>();
                addressRequest.setmActivityContext((AppCompatActivity) getActivity());
                addressRequest.setBaseUrl("https://api.example/V2/merchandise/");
                addressRequest.setUrl("Address");
                addressRequest.setHeaders(ModuleHeaderGenerator.getMerchandiseHeaders());
                addressRequest.setResponseType(new TypeToken<CommonJsonArrayModel<AddressModel>>() {
                });
                // A new address request is sent every time a non-empty cart loads.
                NetworkService.getInstance().get(new GetAddress(), addressRequest, true);

                String tnc = getString(R.string.merchandise_tnc_txt);
                SpannableString s = new SpannableString(tnc);

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The span can be tapped after the fragment detaches, so it bails out when
                        // there is no activity.
                        if (getActivity() == null) return;
                        String link = getActivity().getResources().getString(R.string.static_content_merchandise_tnc);
                        String linkTitle = getString(R.string.static_content_short_name);
                        Utils.showStaticPage(getActivity(), link, linkTitle);
                    }
                };

                // Only the last 18 characters of the string become clickable. Rewording the text
                // changes which characters are linked, and text shorter than 18 characters gives a
                // negative start, so setSpan throws.
                s.setSpan(clickableSpan, s.length() - 18, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTnC.setText(s);
                // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the
                // span does not react.
                tvTnC.setMovementMethod(LinkMovementMethod.getInstance());

                cvSummary.setVisibility(View.VISIBLE);
                btnCheckout.setVisibility(View.VISIBLE);
                cvReceipt.setVisibility(View.VISIBLE);
                llTnC.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces the addresses with a fresh list and selects its first entry. An empty list closes
     * the sheet, clears the selection and shows the add prompt.
     */
    public final void updateAddressList(List<AddressModel> addressList) {
        llFilledAddress.setVisibility(View.VISIBLE);
        tvAddAddress.setVisibility(View.GONE);

        // Cleared and refilled in place, so the address adapter, which holds this same list, keeps
        // seeing it.
        addresses.clear();
        addresses.addAll(addressList);
        selectedAddressIndex = 0;
        if (!addresses.isEmpty()) {
            selectedAddress = addressList.get(0);
            showAddress(selectedAddress);
        } else {
            addressSheet.dismiss();
            selectedAddress = null;
            llFilledAddress.setVisibility(View.GONE);
            tvAddAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a comma-terminated list: ids 11 and 12 give "11,12,", and an empty cart gives "".
     */
    public final String getProductIds() {

        String productIds = "";
        for (int i = 0; i < cartProducts.size(); i++) {
            productIds = productIds + ((CartProduct) cartProducts.get(i)).getProduct().getId() + ",";
        }
        return productIds;
    }

    /**
     * Looks up the id at position before the request. RemoveAddress keeps that position to update
     * the local list when the response arrives.
     */
    public final void deleteAddress(int position) {
        String id = addresses.get(position).getId();
        Request<CommonJsonArrayModel<AddressModel>> request = new Request<>();
        request.setmActivityContext((AppCompatActivity) getActivity());
        request.setBaseUrl("https://api.example/V2/merchandise/");
        request.setHeaders(ModuleHeaderGenerator.getMerchandiseHeaders());
        request.setResponseType(new TypeToken<CommonJsonArrayModel<AddressModel>>() {
        });
        // The id is appended to the path, so id 7 targets "Address/7".
        request.setUrl("Address/" + id);
        NetworkService.getInstance().delete(new ShoppingCartFragment.RemoveAddress(position), request, false);
    }

    /**
     * Joins the non-empty parts with fixed separators. "Flat 4", "Main Road", "Goa", "Panaji",
     * "403001" give "Flat 4 Main Road, Goa, Panaji - 403001". An empty part is skipped with its
     * separator, but a missing pincode leaves the trailing " - " from the city.
     */
    public final void showAddress(AddressModel a) {
        if (a != null) {
            String addressValue = "";
            if (!TextUtils.isEmpty(a.getAddress1()))
                addressValue += a.getAddress1() + " ";

            if (!TextUtils.isEmpty(a.getAddress2()))
                addressValue += a.getAddress2() + ", ";

            if (!TextUtils.isEmpty(a.getState()))
                addressValue += a.getState() + ", ";

            if (!TextUtils.isEmpty(a.getCity()))
                addressValue += a.getCity() + " - ";

            if (!TextUtils.isEmpty(a.getPincode()))
                addressValue += a.getPincode();

            tvAddressValue.setText(addressValue);

            // An empty name leaves whatever name the view showed before.
            if (!TextUtils.isEmpty(a.getFullName()))
                tvName.setText(a.getFullName());

            if (!TextUtils.isEmpty(a.getContactNo())) {
                // Overwrites the session phone number, so checkout uses the contact number of the
                // shown address.
                phoneNumber = a.getContactNo();
                tvPhoneValue.setText(Utils.maskDigits(phoneNumber));
            }

            if (!TextUtils.isEmpty(a.getEmail())) {
                email = a.getEmail();
                tvEmailValue.setText(Utils.maskEmail(email));
            }
        }
    }

    /**
     * Recomputes the price summary from the given list. An empty list hides the checkout section
     * and calls onBackPressed to leave the screen. Amounts are doubles printed with default
     * formatting, such as "800.0".
     */
    public final void updateSummary(List<CartProduct> cartProductList) {

        totalAmount = 0;
        double realPrice = 0, offerPrice = 0, shippingPrice = 0;

        if (cartProductList.isEmpty()) {
            tvSummary.setVisibility(View.GONE);
            cvSummary.setVisibility(View.GONE);
            btnCheckout.setVisibility(View.GONE);
            cvReceipt.setVisibility(View.GONE);
            llTnC.setVisibility(View.GONE);
            if (getActivity() != null)
                getActivity().onBackPressed();
        } else {
            tvSummary.setVisibility(View.VISIBLE);
            cvSummary.setVisibility(View.VISIBLE);
            btnCheckout.setVisibility(View.VISIBLE);
            cvReceipt.setVisibility(View.VISIBLE);
            llTnC.setVisibility(View.VISIBLE);
            for (int i = 0; i < cartProductList.size(); i++) {
                // Four separate sums run over the same items. The payable total uses the final
                // price, so it can differ from offerPrice.
                offerPrice += (cartProductList.get(i).getProduct().getPrice() * cartProductList.get(i).getQuantity());// sum of all product's offer price
                realPrice += (cartProductList.get(i).getProduct().getMaxRetailPrice() * cartProductList.get(i).getQuantity());// sum of all product's real price
                shippingPrice += (cartProductList.get(i).getProduct().getNetShippingPrice() * cartProductList.get(i).getQuantity()); // sum of all shipping charges for cart item
                totalAmount += (cartProductList.get(i).getProduct().getFinalPrice() * cartProductList.get(i).getQuantity());// sum of all product's final price
            }

            // Worked example: one product with quantity 2, max retail price 500, price 400 and
            // shipping 50 gives realPrice 1000, shippingPrice 100, offerPrice 800 and savings 1000
            // + 100 - 800 = 300.
            double savings = realPrice + shippingPrice - offerPrice;

            // An exact comparison: shipping shows "Free" only when every item adds zero.
            if (shippingPrice == 0) {
                tvShippingPrice.setText("Free");
            } else {
                tvShippingPrice.setText(getString(R.string.Rs) + " " + shippingPrice);
            }
            // The savings row and its divider hide only when savings are exactly zero. Any other
            // value, including a negative one, is shown.
            if (savings == 0) {
                clDiscountPrice.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                clDiscountPrice.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                tvOfferPrice.setText(getString(R.string.Rs) + " " + savings);
            }
            tvRealPrice.setText(getString(R.string.Rs) + " " + realPrice);
            tvTotalPrice.setText(getString(R.string.Rs) + " " + totalAmount);
        }
    }

    /**
     * On success, builds the payment details and hands them to PaymentUtil.checkPointBalance. An
     * unsuccessful response, a failure or an error each records a FAILURE event and shows a toast.
     */
    public class GetCheckOut implements RetrofitListener<CommonJsonObjModel<CheckoutResponse>> {

        @Override
        public void onSuccess(CommonJsonObjModel<CheckoutResponse> baseResponse) {

            if (getActivity() != null && baseResponse != null) {
                if (baseResponse.isSuccess() && baseResponse.getData() != null) {

                    MatomoUtils.trackEvent((BaseActivity) getActivity(), "CHECKOUT", "$productId:" + getProductIds() + "$" + "requestId" + ":" + baseResponse.getData().getRequestId(), "SUCCESS", "MERCHANDISE", "CART");

                    // The request id from the server links the payment to this checkout.
                    String requestId = baseResponse.getData().getRequestId();
                    PaymentDetailsModel paymentDetailsModel = new PaymentDetailsModel();
                    paymentDetailsModel.setModuleId("825362de-db45-11e7-960e-00155dc90735");
                    paymentDetailsModel.setRequestId(requestId);
                    paymentDetailsModel.setMobileNumber(TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber);
                    paymentDetailsModel.setEmailId(TextUtils.isEmpty(email) ? "" : email);
                    paymentDetailsModel.setTotalAmount(totalAmount);
                    String description = "";
                    // An unchecked cast of the raw list, relying on onCartCountChanged filling it
                    // with CartProduct items. Names "Mug" and "Cap" give "Mug,Cap,".
                    for (CartProduct product : (ArrayList<CartProduct>) cartProducts) {
                        description = description + product.getProduct().getName() + ",";
                    }
                    paymentDetailsModel.setDescription(description);
                    PaymentUtil.checkPointBalance(getActivity(), paymentDetailsModel);
                } else {
                    logFailure(baseResponse.getMessage());
                    Utils.showToast(getActivity(), Toast.LENGTH_SHORT, baseResponse.getMessage());
                }
            }
        }

        @Override
        public void onFailure(CommonJsonObjModel baseResponse) {
            logFailure(baseResponse.getMessage());
            Utils.showToast(getActivity(), Toast.LENGTH_SHORT, baseResponse.getMessage());
        }

        @Override
        public void onError(RetrofitException error) {
            logFailure(error.getMessage());
            Utils.showToast(getActivity(), Toast.LENGTH_SHORT, error.getMessage());
        }

        /**
         * Used by all three failure paths, so each records the same CHECKOUT FAILURE event with
         * its message.
         */
        public final void logFailure(String msg) {
            MatomoUtils.trackEvent((BaseActivity) getActivity(), "CHECKOUT", "$message:" + msg, "FAILURE", "MERCHANDISE", "CART");
        }
    }

    /**
     * Keeps the row position captured when the delete was requested.
     */
    public class RemoveAddress implements RetrofitListener<CommonJsonArrayModel<AddressModel>> {

        public int position;

        public RemoveAddress(int position) {
            this.position = position;
        }

        @Override
        public void onSuccess(CommonJsonArrayModel<AddressModel> baseResponse) {
            if (getActivity() != null && baseResponse != null && baseResponse.isSuccess() && baseResponse.getData() != null) {
                // The row is first removed locally, then updateAddressList replaces the whole list
                // with the server's data and selects index 0, so the final list is the server's.
                addresses.remove(position);
                Utils.showToast(getContext(), Toast.LENGTH_SHORT, getString(R.string.remove_address_msg));
                addressListAdapter.notifyDataSetChanged();
                updateAddressList(baseResponse.getData());
            } else if (baseResponse != null) {
                Utils.showToast(getActivity(), Toast.LENGTH_SHORT, baseResponse.getMessage());
            }
        }

        @Override
        public void onFailure(CommonJsonObjModel baseResponse) {
            Utils.showToast(getActivity(), Toast.LENGTH_SHORT, baseResponse.getMessage());
        }

        @Override
        public void onError(RetrofitException error) {
            Utils.showToast(getActivity(), Toast.LENGTH_SHORT, error.getMessage());
        }
    }
}
