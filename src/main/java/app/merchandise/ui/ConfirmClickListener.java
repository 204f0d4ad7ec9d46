/*
 * Handles a confirm click for two different adapters, chosen by the constructor used. The cart
 * constructor sets mode 0 and keeps the dialog in extra; a confirm click then removes the cart
 * item at position and closes the dialog. The milestone constructor sets mode 1 and keeps the view
 * holder in extra; a confirm click then sends the product id to the adapter's listener.
 */
package app.merchandise.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.indbrewardz.R;
import com.talletor.merchandise.adapters.CartListAdapter;
import com.talletor.merchandise.commonapi.CartProductPresenter;
import com.talletor.rpgoals.adapter.MileStoneProductAdapter;

public final class ConfirmClickListener implements View.OnClickListener {

    /**
     * Only the constructors set it, and it decides how target and extra are cast.
     */
    public final int mode;
    public final RecyclerView.Adapter target;
    public final int position;
    public final Object extra;

    public ConfirmClickListener(CartListAdapter adapter, int position, BottomSheetDialog dialog) {
        this.mode = 0;
        this.target = adapter;
        this.position = position;
        this.extra = dialog;
    }

    public ConfirmClickListener(MileStoneProductAdapter adapter, MileStoneProductAdapter.ProductsViewHolder holder, int position) {
        this.mode = 1;
        this.target = adapter;
        this.extra = holder;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // The remove request is sent before the dialog closes.
                removeItem(position);
                ((BottomSheetDialog) extra).dismiss();
                break;
                default:
                    confirmProductClick(position, ((MileStoneProductAdapter.ProductsViewHolder) extra));
        }
    }

    private void confirmProductClick(int position, MileStoneProductAdapter.ProductsViewHolder holder) {
        MileStoneProductAdapter adapter = (MileStoneProductAdapter) target;
        // The action depends on the button label, compared without regard to case. "Add goal"
        // calls onAddGoal, "buy now" calls onBuyNow, and any other label calls onProductAction;
        // each is passed the id of the product at position.
        if (holder.btnAddGoal.getText().toString().equalsIgnoreCase(adapter.context.getResources().getString(R.string.txt_add_goal))) {
            adapter.listener.onAddGoal(((MileStoneProductAdapter) target).productList.get(position).getId());
        } else if (holder.btnAddGoal.getText().toString().equalsIgnoreCase(adapter.context.getResources().getString(R.string.txt_buy_now))) {
            adapter.listener.onBuyNow(adapter.productList.get(position).getId());
        } else {
            adapter.listener.onProductAction(adapter.productList.get(position).getId());
        }
    }

    /**
     * The item is found by position in cartProductList, and only its id goes to the presenter.
     */
    private void removeItem(int position) {
        new CartProductPresenter(((CartListAdapter) target).context, ((CartListAdapter) target))
                .removeCartItem(((CartListAdapter) target).cartProductList.get(position)
                .getId());
    }
}
