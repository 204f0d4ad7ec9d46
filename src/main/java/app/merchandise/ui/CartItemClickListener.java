/*
 * Handles three controls on a cart row. Mode 0 adds one to the quantity, mode 1 takes one away,
 * and any other mode opens a bottom sheet that asks before removing the item. Each quantity change
 * is written to the local model and then sent through a new CartProductPresenter.
 */
package app.merchandise.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.indbrewardz.R;
import com.talletor.merchandise.adapters.CartListAdapter;
import com.talletor.merchandise.commonapi.CartProductPresenter;
import com.talletor.merchandise.models.CartProduct;
import com.talletor.utility.Utils;

public final class CartItemClickListener implements View.OnClickListener {

    public final int mode;
    public final CartListAdapter adapter;
    public final int position;

    public CartItemClickListener(CartListAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // Quantity of a cart item is kept between 1 and 9
                CartProduct product = adapter.cartProductList.get(position);
                // A null entry is skipped without any message.
                if (product != null) {
                    // For example, a stored quantity of 9 becomes 10, which fails the check below,
                    // so the toast shows and nothing changes.
                    int quantity = adapter.cartProductList.get(position).getQuantity() + 1;
                    if (quantity < 10) {
                        product.setQuantity(quantity);
                        // The presenter gets the new quantity and the product id; the model has
                        // already been changed.
                        new CartProductPresenter(adapter.context, adapter).updateCartQuantity(quantity, product.getId());
                    } else {
                        Utils.showToast(adapter.context, Toast.LENGTH_SHORT, "Cannot add more than 9 items !!");
                    }
                }
                break;
            }
            case 1: {
                CartProduct product = adapter.cartProductList.get(position);
                if (product != null) {
                    // For example, quantity 1 becomes 0 and only the minimum toast shows; quantity
                    // 3 becomes 2 and is saved.
                    int quantity = adapter.cartProductList.get(position).getQuantity() - 1;
                    if (quantity == 0) {
                        Utils.showToast(adapter.context, Toast.LENGTH_SHORT, "Minimum quantity must be 1 !!");
                    } else if (quantity < 10) {
                        product.setQuantity(quantity);
                        new CartProductPresenter(adapter.context, adapter).updateCartQuantity(quantity, product.getId());
                    } else {
                        Utils.showToast(adapter.context, Toast.LENGTH_SHORT, "Cannot add more than 9 items !!");
                    }
                }
                break;
            }
            default: {
                BottomSheetDialog dialog = new BottomSheetDialog(adapter.context);
                View dialogView = View.inflate(adapter.context, R.layout.remove_item_layout, null);
                TextView titleView = (TextView) dialogView.findViewById(R.id.tvTitle);
                TextView messageView = (TextView) dialogView.findViewById(R.id.tvMessage);
                TextView confirmButton = (TextView) dialogView.findViewById(R.id.tvBtn1);
                TextView cancelButton = (TextView) dialogView.findViewById(R.id.tvBtn2);
                titleView.setText(R.string.remove_item_title);
                messageView.setText(R.string.remove_item_msg);
                cancelButton.setText(R.string.cancel_btn_txt);
                confirmButton.setText(R.string.yes_btn_txt);
                dialog.setContentView(dialogView);
                // Cancel only closes the sheet, and confirm removes the item and then closes it.
                cancelButton.setOnClickListener(new DialogDismissListener(dialog, 0));
                confirmButton.setOnClickListener(new ConfirmClickListener(adapter, position, dialog));
                // Touching outside and the back key are both turned off, so only the two buttons
                // close the sheet.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }
}
