/*
 * Shows one product fetched from the merchandise API by the id in the fragment's arguments.
 * onCreateView finds the views, reads the id, wires the button and starts the request; GetProduct
 * fills the views when the answer comes back. The button checks the activity's shared
 * cartProductIds set to choose between opening the cart, adding the product for a signed-in
 * member, or opening the member screen. The fragment casts its activity to MerchandiseActivity on
 * resume and on button taps, so it must be hosted there.
 */
package com.talletor.merchandise.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.merchandise.activities.MerchandiseActivity;
import com.talletor.merchandise.models.SalesProductModel;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;
import com.talletor.utility.Utils;

/**
 * One product (argument "productId") with its picture and price, and the button that adds it to
 * the cart or, once it is there, opens the cart.
 */
public class ProductDetailFragment extends Fragment {

    /**
     * Found in onCreateView and written later by GetProduct once the product arrives.
     */
    public ImageView ivProductPic;
    public TextView tvProductName;
    public TextView tvProductPrice;
    public Button btnAddToCart;
    /**
     * Read from the arguments in onCreateView; it forms the request path and the cart membership
     * check.
     */
    public String productId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_detail, container, false);
        ivProductPic = view.findViewById(R.id.ivProductPic);
        tvProductName = view.findViewById(R.id.tvProductName);
        tvProductPrice = view.findViewById(R.id.tvProductPrice);
        btnAddToCart = view.findViewById(R.id.btnAddToCart);
        // Must be read before loadProduct runs, since the request URL is built from it.
        productId = getArguments().getString("productId");
        btnAddToCart.setOnClickListener(v -> {
            // Checked at each tap rather than once, so it reflects whatever the shared set holds
            // at that moment.
            if (MerchandiseActivity.cartProductIds.contains(productId)) {
                ((MerchandiseActivity) getActivity()).openCart();
            } else if (Utils.isLoggedIn()) {
                // Adding is handed to Utils with the product id; the fragment makes no cart
                // request itself.
                Utils.loadCartProducts(getActivity(), productId);
            } else {
                // Not signed in: the member screen opens instead of adding the product.
                Utils.openMemberActivity(getActivity());
            }
        });
        // The request starts at once; the button is only made visible after a successful answer.
        loadProduct();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getActivity is null once the fragment is detached; otherwise it hides the search box,
        // shows the search icon and refreshes the badge from the shared cartCount.
        if (getActivity() != null) {
            ((MerchandiseActivity) getActivity()).hideSearchBox();
            ((MerchandiseActivity) getActivity()).ivSearch.setVisibility(View.VISIBLE);
            ((MerchandiseActivity) getActivity()).updateCartCount(MerchandiseActivity.cartCount);
        }
    }

    /**
     * Builds a GET for Products/ plus productId under the merchandise base URL with the module
     * headers, and hands it to NetworkService with GetProduct as the callback.
     */
    public void loadProduct() {
        Request<CommonJsonObjModel<SalesProductModel.Products>> request = new Request<>();
        // Set through a static method on Request before the call is made.
        Request.setmActivityContext((AppCompatActivity) getActivity());
        request.setBaseUrl("https://api.example/V2/merchandise/");
        request.setUrl("Products/" + productId);
        request.setHeaders(ModuleHeaderGenerator.getMerchandiseHeaders());
        // The anonymous subclass keeps the full generic type so the body can be parsed into
        // CommonJsonObjModel of Products.
        request.setResponseType(new TypeToken<CommonJsonObjModel<SalesProductModel.Products>>() {
        });
        NetworkService.getInstance().get(new GetProduct(), request, true);
    }

    /**
     * An inner class, so it reaches the fragment's views and getActivity directly.
     */
    public class GetProduct implements RetrofitListener<CommonJsonObjModel<SalesProductModel.Products>> {

        @Override
        public void onSuccess(CommonJsonObjModel<SalesProductModel.Products> response) {
            // The answer can arrive after the fragment has left its activity; then nothing is
            // touched.
            if (getActivity() == null || response == null) {
                return;
            }
            // A successful answer without data goes to the toast branch below.
            if (response.isSuccess() && response.getData() != null) {
                SalesProductModel.Products product = response.getData();
                tvProductName.setText(product.getName());
                tvProductPrice.setText(getString(R.string.Rs) + " " + product.getOfferPrice());
                // Same first-image rule as the list rows, but with no else branch, so without an
                // image the view keeps what the layout shows.
                if (product.getImages() != null && !product.getImages().isEmpty() && !product.getImages().get(0).isEmpty()) {
                    Glide.with(getActivity().getApplicationContext()).load(product.getImages().get(0).get(0).getPath())
                            .placeholder(R.drawable.ic_merchandise_placeholder).into(ivProductPic);
                }
                // Shown only now, so the button cannot act before the product has loaded.
                btnAddToCart.setVisibility(View.VISIBLE);
            } else {
                // Server-reported failure: its message is shown as a short toast.
                Utils.showToast(getActivity(), Toast.LENGTH_SHORT, response.getMessage());
            }
        }

        @Override
        public void onFailure(CommonJsonObjModel failure) {
            // A failure body from the network layer ends here with its message as a short toast.
            Utils.showToast(getActivity(), Toast.LENGTH_SHORT, failure.getMessage());
        }

        @Override
        public void onError(RetrofitException error) {
            // Transport or parsing errors end here, shown with the exception's message.
            Utils.showToast(getActivity(), Toast.LENGTH_SHORT, error.getMessage());
        }
    }
}
