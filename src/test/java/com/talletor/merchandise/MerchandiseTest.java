/*
 * Drives MerchandiseActivity under Robolectric against the local backend, covering category
 * browsing with paging, the sale tab, the cart badge, cart lines, delivery addresses and checkout.
 * Each test resets static cart and payment state, seeds or changes the server's merchandise JSON
 * as needed, signs member M1 in when the flow needs a member, and launches the activity. Server
 * calls finish off the main thread, so the tests poll with LocalBackend.await for the fragment,
 * list size or server data they expect. row lays a RecyclerView out at a fixed size so its view
 * holders exist before the tests click inside rows.
 */
package com.talletor.merchandise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.model.ApplicationDataModel;
import com.talletor.member.SessionManager;
import com.talletor.member.activities.MemberActivity;
import com.talletor.merchandise.activities.MerchandiseActivity;
import com.talletor.merchandise.fragments.AddressDetailFragment;
import com.talletor.merchandise.adapters.MerchandiseTabAdapter;
import com.talletor.merchandise.fragments.DealsProductDetailsFragment;
import com.talletor.merchandise.fragments.MerchandiseHomeFragment;
import com.talletor.merchandise.fragments.ProductDetailFragment;
import com.talletor.merchandise.fragments.SaleFragment;
import com.talletor.merchandise.fragments.ShoppingCartFragment;
import com.talletor.networking.model.TokenResponse;
import com.talletor.networking.tokenoperation.TokenOperator;
import com.talletor.member.commonapis.PointBalancePresenter;

import backend.BackendServer;
import backend.LocalBackend;
import backend.TokenEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Merchandise against the replacement server: categories and the paged product list, the sale tab,
 * the cart badge, the cart lines, the delivery addresses and checkout up to the payment step.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchandiseTest {

    /**
     * The server started for this test; the cart, address and order arrays the assertions read
     * live in its data.
     */
    private BackendServer server;
    private MerchandiseActivity activity;

    @Before
    public void setUp() throws Exception {
        // setUp runs before each test, so each one starts with the server just started here.
        server = LocalBackend.start();
        CommonController.loadDefaults();
        // Cart count, cart product ids, the chosen address index and the balance refresh flag are
        // static, so they are cleared to keep one test's cart, address or checkout from carrying
        // into the next.
        MerchandiseActivity.cartCount = 0;
        MerchandiseActivity.cartProductIds.clear();
        ShoppingCartFragment.selectedAddressIndex = 0;
        PointBalancePresenter.forceRefresh = false;
    }

    /** Member M1 signed in: a member token and the session's member data. */
    private void signIn() {
        new TokenOperator(RuntimeEnvironment.getApplication());
        // The token pair comes from the server's own issue for M1, so member-only calls are
        // accepted as M1's and cart() and addresses() read the same member's data.
        TokenOperator.saveToken(new Gson().fromJson(TokenEndpoints.pair(server.issueToken("M1")), TokenResponse.class));
        ApplicationDataModel member = new ApplicationDataModel();
        member.logedin = true;
        member.uniqueCustomerId = "M1";
        member.emailId = "asha@example.com";
        member.mobileNumber = "9876543210";
        SessionManager.getInstance();
        // The saved session marks M1 as signed in; without it the cart icon sends the user to
        // sign-in, as in the guest test.
        SessionManager.saveApplicationData(member);
    }

    private void launch(Intent intent) {
        activity = Robolectric.buildActivity(MerchandiseActivity.class, intent).setup().get();
    }

    private Fragment top() {
        // Unlike the member tests, this lookup does not idle the looper first; callers go through
        // LocalBackend.await before reading it.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private JsonArray cart() {
        // M1's cart lines as the server holds them; tests change this array before opening the
        // cart, and the app's changes show up in it afterwards.
        return server.data.getAsJsonObject("merchandise").getAsJsonObject("carts").getAsJsonArray("M1");
    }

    private JsonArray addresses() {
        return server.data.getAsJsonObject("merchandise").getAsJsonObject("addresses").getAsJsonArray("M1");
    }

    /** Signed in, the cart opened from the home screen's cart icon, its lines and address shown. */
    private ShoppingCartFragment openCart() throws Exception {
        signIn();
        launch(null);
        activity.ivCart.performClick();
        // The cart screen fetches its lines and the member's addresses; waiting for
        // selectedAddress means both have arrived and the first address is shown.
        LocalBackend.await(() -> top() instanceof ShoppingCartFragment
                && ((ShoppingCartFragment) top()).selectedAddress != null);
        return (ShoppingCartFragment) top();
    }

    private View row(RecyclerView list, int position, int id) {
        // Measuring and laying out at 480 by 2000 makes the RecyclerView bind its visible rows;
        // without a layout pass findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 returns the whole row, for clicking the row itself; any other id picks a view
        // inside it.
        return id == 0 ? item : item.findViewById(id);
    }

    @Test
    public void categoriesThenAPagedProductListThenAProduct() throws Exception {
        launch(null);
        ExpandableListView categories = activity.findViewById(R.id.categoryList);
        // The server's category list has two groups; the child at group 1, position 0 opens that
        // category's product list.
        LocalBackend.await(() -> categories.getExpandableListAdapter().getGroupCount() == 2);
        categories.getExpandableListAdapter().getChildView(1, 0, true, null, categories).performClick();
        LocalBackend.await(() -> top() instanceof DealsProductDetailsFragment
                && ((DealsProductDetailsFragment) top()).products.size() == 20);

        // 21 gadgets: the end of the first page asks for the second and last
        DealsProductDetailsFragment list = (DealsProductDetailsFragment) top();
        // The first page brings 20 of the category's 21 products, so another page is still owed.
        assertTrue(list.hasMorePages);
        // The first layout pass attaches rows so the scroll below has something to move.
        row(list.rvProductList, 0, 0);
        // Scrolling far past the end reaches the last row, which asks for the next page; it brings
        // the single remaining product and ends paging.
        list.rvProductList.scrollBy(0, 100_000);
        LocalBackend.await(() -> list.products.size() == 21);
        assertFalse(list.hasMorePages);

        list.rvProductList.scrollBy(0, -100_000);
        // Back at the top, the first row's product opens its detail screen, which is matched by
        // the name the server returns.
        row(list.rvProductList, 0, 0).performClick();
        LocalBackend.await(() -> top() instanceof ProductDetailFragment
                && "USB Cable 1".equals(((ProductDetailFragment) top()).tvProductName.getText().toString()));
    }

    @Test
    public void theSaleTabListsTheProductsOnSale() throws Exception {
        launch(null);
        MerchandiseHomeFragment tabs = (MerchandiseHomeFragment) top();
        tabs.viewPager.setCurrentItem(1);
        // The fragment is taken from the tab adapter at the same index the pager was moved to, so
        // the test reads the sale page that loaded.
        SaleFragment sale = (SaleFragment) ((MerchandiseTabAdapter) tabs.viewPager.getAdapter()).getItem(1);
        LocalBackend.await(() -> sale.products.size() == 2);
        // The first row is bound and shows the first sale product, and the empty layout stays
        // hidden while there are products.
        assertEquals("Electric Kettle", ((TextView) row(sale.rvProductList, 0, R.id.tvProductName)).getText().toString());
        assertEquals(View.GONE, sale.llEmptyLayout.getVisibility());
    }

    @Test
    public void theTabsShowTheirPagesAgainWhenTheHomeComesBackFromTheBackStack() throws Exception {
        launch(null);
        // Pushing a blank fragment onto the back stack takes the home off screen so the pop can
        // bring it back.
        activity.loadFragment(new Fragment(), R.id.fragmentContainer, true);
        LocalBackend.await(() -> !(top() instanceof MerchandiseHomeFragment));
        activity.getSupportFragmentManager().popBackStack();
        LocalBackend.await(() -> top() instanceof MerchandiseHomeFragment);
        ExpandableListView categories = activity.findViewById(R.id.categoryList);
        // After the pop the category list must be on screen and loaded again, which shows the tab
        // pages were restored with the home.
        assertTrue(categories != null && categories.isShown());
        LocalBackend.await(() -> categories.getExpandableListAdapter().getGroupCount() == 2);
    }

    @Test
    public void aGuestIsSentToSignInForTheCart() throws Exception {
        launch(null);
        activity.ivCart.performClick();
        // With no saved session the cart icon starts the member activity instead of opening the
        // cart.
        assertEquals(MemberActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addToCartRaisesTheBadge() throws Exception {
        signIn();
        // The productId extra opens that product's detail screen straight away instead of the
        // home.
        launch(new Intent().putExtra("productId", "p-lamp"));
        ProductDetailFragment product = (ProductDetailFragment) top();
        // The add button stays hidden until the product has loaded, so the click waits for it.
        LocalBackend.await(() -> product.btnAddToCart.getVisibility() == View.VISIBLE);
        product.btnAddToCart.performClick();
        LocalBackend.await(() -> activity.tvCartBadge.getVisibility() == View.VISIBLE);
        // The seeded cart already has one line; adding the lamp makes two, on the badge and on the
        // server.
        assertEquals("2", activity.tvCartBadge.getText().toString());
        assertEquals(2, cart().size());
    }

    @Test
    public void plusAndMinusChangeTheQuantityWithinOneToNine() throws Exception {
        // Raises the seeded line to 9, the top of the allowed range, and adds the lamp at 1, the
        // bottom, so both limits can be hit.
        cart().get(0).getAsJsonObject().addProperty("quantity", 9);
        JsonObject lamp = new JsonObject();
        lamp.addProperty("id", "line-2");
        lamp.addProperty("productId", "p-lamp");
        lamp.addProperty("quantity", 1);
        cart().add(lamp);
        ShoppingCartFragment cart = openCart();
        // 4850 is 9 of the first product plus one lamp; the later drop to 4450 shows one unit of
        // the first product costs 400, which leaves 1250 for the lamp.
        assertEquals("Rs. 4850.0", cart.tvTotalPrice.getText().toString());

        // Plus at 9 and minus at 1 are refused on the device with a toast and no server call, so
        // the first line is still 9 afterwards.
        row(cart.rvCartList, 0, R.id.tvPlus).performClick();
        assertEquals("Cannot add more than 9 items !!", ShadowToast.getTextOfLatestToast());
        row(cart.rvCartList, 1, R.id.tvMinus).performClick();
        assertEquals("Minimum quantity must be 1 !!", ShadowToast.getTextOfLatestToast());
        assertEquals(9, cart().get(0).getAsJsonObject().get("quantity").getAsInt());

        row(cart.rvCartList, 0, R.id.tvMinus).performClick();
        // Minus on the first line brings it from 9 to 8 on the server, and the badge counts units
        // across lines, 8 plus 1 making 9.
        LocalBackend.await(() -> cart().get(0).getAsJsonObject().get("quantity").getAsInt() == 8
                && "9".equals(activity.tvCartBadge.getText().toString()));
        assertEquals("Rs. 4450.0", cart.tvTotalPrice.getText().toString());
    }

    @Test
    public void removingALineAsksFirst() throws Exception {
        JsonObject lamp = new JsonObject();
        lamp.addProperty("id", "line-2");
        lamp.addProperty("productId", "p-lamp");
        lamp.addProperty("quantity", 1);
        cart().add(lamp);
        ShoppingCartFragment cart = openCart();

        // Remove on the lamp line only opens a confirmation dialog; the server still has both
        // lines until its first button is clicked.
        row(cart.rvCartList, 1, R.id.tvRemove).performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tvBtn1);
        assertEquals(2, cart().size());
        dialog.performClick();
        LocalBackend.await(() -> cart.cartListAdapter.getItemCount() == 1);
        // The line left is the seeded line-1, so the line removed was the one at the clicked
        // position.
        assertEquals("line-1", cart().get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void anAddressIsAddedChosenAndDeleted() throws Exception {
        ShoppingCartFragment cart = openCart();
        // The cart shows the member's only seeded address, joined as line, state, city and pin.
        assertEquals("12 Main St Karnataka, Bengaluru - 560001", cart.tvAddressValue.getText().toString());

        // the sheet's "new address" closes the sheet and opens the form
        cart.getView().findViewById(R.id.tvSelectAddress).performClick();
        // Choosing a new address from the sheet dismisses it before the form opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNewAdd).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        LocalBackend.await(() -> top() instanceof AddressDetailFragment);
        View form = top().getView();
        int[] fields = {R.id.etName, R.id.etEmailAdd, R.id.etMobile, R.id.etAdd1, R.id.etState, R.id.etPin};
        String[] values = {"Ravi Kumar", "ravi@example.com", "9123456780", "4 Lake Rd", "Kerala", "682001"};
        for (int i = 0; i < fields.length; i++)
            ((TextInputEditText) form.findViewById(fields[i])).setText(values[i]);
        form.findViewById(R.id.btnConfirm).performClick();
        // Every field but the city is filled, so confirming fails on the city alone and nothing
        // reaches the server.
        assertEquals(activity.getString(R.string.blank_city_msg),
                ((TextInputLayout) form.findViewById(R.id.txtCityLayout)).getError().toString());
        assertEquals(1, addresses().size());

        ((TextInputEditText) form.findViewById(R.id.etCity)).setText("Kochi");
        // Awaiting a condition that is already true just gives the looper a turn, letting the
        // click guard accept the next click.
        LocalBackend.await(() -> true); // ButterKnife takes one click per frame
        form.findViewById(R.id.btnConfirm).performClick();
        // Saving the form returns to the cart, which shows the new address as the selected one.
        LocalBackend.await(() -> top() instanceof ShoppingCartFragment && addresses().size() == 2);
        assertEquals("Ravi Kumar", cart.tvName.getText().toString());

        // choose the first address again, then delete the new one
        cart.getView().findViewById(R.id.tvSelectAddress).performClick();
        RecyclerView sheetList = ShadowDialog.getLatestDialog().findViewById(R.id.addressList);
        // The new address now comes first in the sheet, so row 1 is the seeded addr-1; picking it
        // closes the sheet and makes it the selection.
        row(sheetList, 1, 0).performClick();
        assertEquals("Asha Rao", cart.tvName.getText().toString());
        assertEquals("addr-1", cart.selectedAddress.getId());

        cart.getView().findViewById(R.id.tvSelectAddress).performClick();
        sheetList = ShadowDialog.getLatestDialog().findViewById(R.id.addressList);
        // Deleting row 0 removes the new address from both the server and the cart's list, leaving
        // addr-1 and a confirmation toast.
        row(sheetList, 0, R.id.tvDelete).performClick();
        LocalBackend.await(() -> addresses().size() == 1 && cart.addresses.size() == 1);
        assertEquals("addr-1", addresses().get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(activity.getString(R.string.remove_address_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkoutNeedsTheTermsThenHandsTheOrderToPayment() throws Exception {
        ShoppingCartFragment cart = openCart();
        // Without the terms box checked, checkout only shows a toast and starts nothing.
        cart.btnCheckout.performClick();
        assertEquals(activity.getString(R.string.tnc_agree_txt), ShadowToast.getTextOfLatestToast());

        cart.cbTnC.setChecked(true);
        LocalBackend.await(() -> true); // ButterKnife takes one click per frame
        cart.btnCheckout.performClick();
        // the order is made for the cart and address, then payment starts with the point balance
        LocalBackend.await(() -> PointBalancePresenter.forceRefresh);
        JsonObject order = server.data.getAsJsonObject("merchandise").getAsJsonObject("orders")
                .getAsJsonArray("M1").get(0).getAsJsonObject();
        assertEquals("addr-1", order.get("addressId").getAsString());
        // The order carries the chosen address and 400, the seeded single line's total, which the
        // cart also holds as totalAmount.
        assertEquals(400, order.get("totalAmount").getAsDouble(), 0);
        assertEquals(400, cart.totalAmount, 0);
    }
}
