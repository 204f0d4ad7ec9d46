/*
 * Sends cart requests to the merchandise API and routes every reply through one shared listener
 * type. Each of the four public methods builds a request with the same base URL, the merchandise
 * headers and a response type of CommonJsonObjModel<CartModel>. It then records the context as the
 * activity for Request and hands the request to NetworkService with a new CartResponseListener. On
 * a successful reply with data, that listener passes the CartModel to the CartCountListener given
 * at construction and stores a cart count under the "cartCount" preference. Otherwise it shows the
 * server or error message as a short toast. The context must be an AppCompatActivity, because
 * every request method casts it.
 */
package com.talletor.merchandise.commonapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.Preferences.CommonPreference;
import com.talletor.member.SessionManager;
import com.talletor.merchandise.models.AddToCartRequest;
import com.talletor.merchandise.models.CartModel;
import com.talletor.merchandise.models.CartUpdateRequest;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.utility.RetrofitException;
import com.talletor.utility.Utils;

public class CartProductPresenter {

    /**
     * Receives each cart returned by a successful reply; it is called without a null check, so it
     * must be set before any reply arrives.
     */
    public CartCountListener cartCountListener;
    public Context context;

    public interface CartCountListener {
        void onCartCountChanged(CartModel cartModel);
    }

    public CartProductPresenter(Context context, CartCountListener cartCountListener) {
        this.context = context;
        this.cartCountListener = cartCountListener;
    }

    public final void fetchCart(Boolean isShowLoader){
        Request cartRequest = new Request();
        // The setter is static, so this activity is shared by every Request until the next call
        // replaces it.
        Request.setmActivityContext((AppCompatActivity) context);
        cartRequest.setBaseUrl("https://api.example/V2/merchandise/");
        cartRequest.setUrl("cart");
        cartRequest.setHeaders(ModuleHeaderGenerator.getMerchandiseHeaders());
        // The anonymous TypeToken subclass keeps the generic type CommonJsonObjModel<CartModel> at
        // runtime so the reply can be parsed into it; onSuccess casts to the same type.
        cartRequest.setResponseType(new TypeToken<CommonJsonObjModel<CartModel>>() {
        });
        NetworkService.getInstance().get(new CartResponseListener(), cartRequest, isShowLoader);
    }

    /**
     * Posts productId to "cart" with a fixed quantity of 1 and always shows the loader.
     */
    public final void addToCart(String productId){
        AddToCartRequest addToCartRequest = new AddToCartRequest();
        addToCartRequest.setBaseUrl("https://api.example/V2/merchandise/");
        addToCartRequest.setProductId(productId);
        Request.setmActivityContext((AppCompatActivity) context);
        addToCartRequest.setQuantity(1);
        addToCartRequest.setUrl("cart");
        addToCartRequest.setHeaders(ModuleHeaderGenerator.getMerchandiseHeaders());
        addToCartRequest.setResponseType(new TypeToken<CommonJsonObjModel<CartModel>>() {
        });
        NetworkService.getInstance().post(new CartResponseListener(), addToCartRequest, true);
    }

    /**
     * Sends a PUT to "cart" with the cart line id and the quantity exactly as given, with no range
     * check here.
     */
    public final void updateCartQuantity(int quantity, String cartProductId){
        CartUpdateRequest updateRequest = new CartUpdateRequest();
        updateRequest.setBaseUrl("https://api.example/V2/merchandise/");
        updateRequest.setId(cartProductId);
        Request.setmActivityContext((AppCompatActivity) context);
        updateRequest.setQuantity(quantity);
        updateRequest.setUrl("cart");
        updateRequest.setHeaders(ModuleHeaderGenerator.getMerchandiseHeaders());
        updateRequest.setResponseType(new TypeToken<CommonJsonObjModel<CartModel>>() {
        });
        NetworkService.getInstance().put(new CartResponseListener(), updateRequest, true);
    }

    /**
     * Deletes a cart line by appending its id to the path, so id "42" gives "cart/42"; the reply
     * is still parsed as the whole cart.
     */
    public final void removeCartItem(String cartProductId){
        Request removeRequest = new Request();
        Request.setmActivityContext((AppCompatActivity) context);
        removeRequest.setBaseUrl("https://api.example/V2/merchandise/");
        removeRequest.setUrl("cart/" + cartProductId);
        removeRequest.setHeaders(ModuleHeaderGenerator.getMerchandiseHeaders());
        removeRequest.setResponseType(new TypeToken<CommonJsonObjModel<CartModel>>() {
        });
        NetworkService.getInstance().delete(new CartResponseListener(), removeRequest, true);
    }

    public class CartResponseListener implements RetrofitListener {

        @Override
        public final void onSuccess(Object response) {
            CommonJsonObjModel<CartModel> objModel = (CommonJsonObjModel<CartModel>) response;
            // A null reply or a cleared context ends handling silently, with no toast.
            if (objModel != null && context != null) {
                if (objModel.isSuccess() && objModel.getData() != null) {
                    // The listener runs before the count is written, so inside the callback the
                    // preference still holds the previous value.
                    cartCountListener.onCartCountChanged(objModel.getData());
                    SessionManager.getInstance();
                    int cartCount = Utils.sumCartQuantity(objModel.getData().getCartProducts());
                    // persist the cart count for the badge
                    SharedPreferences.Editor editor = CommonPreference.sharedPreferences.edit();
                    // apply queues the write to disk without blocking the UI thread.
                    editor.putInt("cartCount", cartCount);
                    editor.apply();
                } else {
                    // A reply flagged unsuccessful, or one carrying no data, shows the server
                    // message instead.
                    Utils.showToast(context, Toast.LENGTH_SHORT, objModel.getMessage());
                }
            }
        }

        @Override
        public final void onFailure(CommonJsonObjModel response) {
            Utils.showToast(context, Toast.LENGTH_SHORT, response.getMessage());
        }

        @Override
        public final void onError(RetrofitException error) {
            Utils.showToast(context, Toast.LENGTH_SHORT, error.getMessage());
        }
    }
}
