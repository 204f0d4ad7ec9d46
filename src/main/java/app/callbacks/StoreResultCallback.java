/*
 * Wraps one captured object so it can be handed over as any of three listener types. apply returns
 * a deferred write of rate limit counters into a RateLimiterClient, onComplete stores a finished
 * task's token in a SignInFragment, and onCartCountChanged refreshes the cart total on an
 * activity. Each method casts captured to the type it needs. An instance must therefore be built
 * with the object that matches the interface it is used through, or the call throws
 * ClassCastException.
 */
package app.callbacks;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.talletor.member.fragments.SignInFragment;
import com.talletor.merchandise.activities.MerchandiseActivity;
import com.talletor.merchandise.commonapi.CartProductPresenter;
import com.talletor.merchandise.models.CartModel;
import com.talletor.utility.Utils;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

/**
 * Callbacks that each keep one object, picked by id: 12 stores rate limit counters in a
 * RateLimiterClient, 16 takes the FCM token into a SignInFragment, 20 updates the cart badge of
 * an activity.
 */
public final class StoreResultCallback implements Function, OnCompleteListener, CartProductPresenter.CartCountListener {

    public final int id;
    public final Object captured;

    public StoreResultCallback(int id, Object captured) {
        this.id = id;
        this.captured = captured;
    }

    // Id 12: a Completable that stores the given counters in the client
    @Override
    public Object apply(Object limits) {
        RateLimiterClient client = (RateLimiterClient) captured;
        // The cast and the write run only when the returned Completable is subscribed, so nothing
        // is stored until then.
        return Completable.fromAction(() -> client.storedLimits = (RateLimitProto.RateLimit) limits);
    }

    // Id 16: keeps the FCM token once the token task has succeeded
    @Override
    public void onComplete(Task task) {
        // A failed or cancelled task leaves fcmToken as it was, and getResult is read only after
        // success.
        if (task.isSuccessful()) {
            ((SignInFragment) captured).fcmToken = (String) task.getResult();
        }
    }

    // Id 20: the badge shows the units now in the cart
    @Override
    public void onCartCountChanged(CartModel cartModel) {
        FragmentActivity activity = (FragmentActivity) captured;
        // A null product list, or any activity other than MerchandiseActivity, leaves both the
        // shared count and the badge unchanged.
        if (cartModel.getCartProducts() != null && activity instanceof MerchandiseActivity) {
            // cartCount is static, so the new total is shared by every MerchandiseActivity, not
            // only the one whose badge is refreshed here.
            MerchandiseActivity.cartCount = Utils.sumCartQuantity(cartModel.getCartProducts());
            ((MerchandiseActivity) activity).updateCartCount(MerchandiseActivity.cartCount);
        }
    }
}
