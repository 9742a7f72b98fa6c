/*
 * Runs the order and package calls of TRApiService against AppServer as a logged-in account with
 * one SIM card. One test submits a recharge order and takes it through prepay, cancel and delete.
 * The other creates one package order that succeeds at once and one that stays UNPAID through
 * payment. Every call relies on the token set in logIn, and the first test ends by showing that a
 * missing token gives LOGIN_EXPIRED.
 */
package com.jalreza.trdog.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalreza.trdog.entity.CommonResponse;
import com.jalreza.trdog.entity.CommonResponseBean;
import com.jalreza.trdog.entity.OrderDetail;
import com.jalreza.trdog.entity.OrderDetail2;
import com.jalreza.trdog.entity.OrderList;
import com.jalreza.trdog.entity.OrderListResult;
import com.jalreza.trdog.entity.OrderResult;
import com.jalreza.trdog.entity.PackageInfo;
import com.jalreza.trdog.entity.PrePayInfo;
import com.jalreza.trdog.entity.RechargePrice;
import com.jalreza.trdog.entity.SimCombo;
import com.jalreza.trdog.entity.SimPackage;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import server.AppServer;

public class OrderApiTest extends ClientTestBase {
    private static final String IMEI = "861000000000001";
    private TRApiService api;

    @Before
    public void logIn() throws Exception {
        api = service(TRApiService.class);
        server.addAccount("8613800000000", "secret1", "phone");
        // The card that the orders refer to: its IMEI, ICCID and card type match the goods JSON
        // below.
        server.addSimCard(IMEI, "898600000000000001", "SPRUCE", "已激活", 1_900_000_000_000L);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("account", enc("AES_KEY_16_BYTES", "8613800000000"));
        params.put("password", enc("AES_KEY_16_BYTES", "secret1"));
        // Logs in with the same encrypted fields the account screens send, and keeps the token for
        // every request of the test.
        token = ((CommonResponseBean<com.jalreza.trdog.entity.AccountEntity>) call((s, c) -> api.login(params, c))).getData().getToken();
    }

    @Test
    public void keepsRenewalOrdersUnpaidUntilCancelled() throws Exception {
        CommonResponseBean<RechargePrice> price = call((s, c) -> api.rechargePrice(c));
        // One checked good: the seeded card, named by its card type, ICCID and IMEI.
        String goods = "{\"checkedGoods\":[{\"cardType\":\"SPRUCE\",\"iccid\":\"898600000000000001\",\"imei\":\"" + IMEI
                + "\",\"deviceType\":\"03\",\"operators\":\"CMCC\"}]}";
        CommonResponseBean<OrderResult> submitted = call((s, c) -> api.submitOrder(json(goods), c));
        assertTrue(submitted.getSuccess());

        // With 1 as the last argument only the new order is listed; 0, used further down, lists
        // every order.
        CommonResponseBean<OrderListResult> unpaid = call((s, c) -> api.queryOrder(0, 10, 1, c));
        assertEquals(1, unpaid.getData().getContent().size());
        int orderId = unpaid.getData().getContent().get(0).getOrderId();
        // The order's actual price equals the recharge price the server quoted, within 0.001.
        assertEquals(price.getData().getRechargePrice(), unpaid.getData().getContent().get(0).getActualPrice(), 0.001);
        CommonResponseBean<List<OrderDetail>> detail = call((s, c) -> api.orderDetail(orderId, c));
        assertEquals(IMEI, detail.getData().get(0).getImei());
        CommonResponseBean<OrderResult> prepay = call((s, c) -> api.prepay(json("{\"orderId\":" + orderId + "}"), c));
        assertTrue(prepay.getSuccess());

        // An order that is still open cannot be deleted: it gets BAD_REQUEST until it is
        // cancelled.
        CommonResponse deleteUnpaid = call((s, c) -> api.deleteOrder(orderId, c));
        assertEquals(AppServer.BAD_REQUEST, deleteUnpaid.getCode());
        CommonResponse cancel = call((s, c) -> api.cancelOrder(orderId, c));
        assertTrue(cancel.getSuccess());
        CommonResponse delete = call((s, c) -> api.deleteOrder(orderId, c));
        assertTrue(delete.getSuccess());
        CommonResponseBean<OrderListResult> all = call((s, c) -> api.queryOrder(0, 10, 0, c));
        assertTrue(all.getData().getContent().isEmpty());

        // Clearing the field is enough to send the next request without a token.
        token = null;
        CommonResponseBean<OrderListResult> loggedOut = call((s, c) -> api.queryOrder(0, 10, 0, c));
        assertEquals(AppServer.LOGIN_EXPIRED, loggedOut.getCode());
    }

    @Test
    public void putsAFreePackageOnTheDeviceAndLeavesAPaidOneUnpaid() throws Exception {
        CommonResponseBean<List<PackageInfo>> packages = call((s, c) -> api.getSortedList("CN", c));
        assertEquals(2, packages.getData().size());
        // Starts with a comma and closes the object, so it is appended after packageTypeId in both
        // bodies.
        String goods = ",\"checkedGoods\":[{\"cardType\":\"ESIMX\",\"imei\":\"" + IMEI + "\",\"deviceType\":\"03\"}]}";
        CommonResponseBean<PrePayInfo> free = call((s, c) -> api.createOrder(json("{\"payType\":\"stripe\",\"orderType\":\"virtual\",\"packageTypeId\":\"CN-30\"" + goods), c));
        assertTrue(free.getSuccess());
        CommonResponseBean<List<SimCombo>> status = call((s, c) -> api.getSimStatus(IMEI, c));
        // That order put a 30-day package on the card at once, and the device now lists one
        // package.
        assertEquals(30, status.getData().get(0).getCurrentPackage().getTotalDay());
        CommonResponseBean<List<SimPackage>> devicePackages = call((s, c) -> api.getGoodsDetail(2, IMEI, c));
        assertEquals(1, devicePackages.getData().size());
        CommonResponseBean<List<OrderDetail2>> freeGoods = call((s, c) -> api.getOrderCount(free.getData().getOrderId(), c));
        assertEquals(IMEI, freeGoods.getData().get(0).getImei());

        CommonResponseBean<PrePayInfo> paid = call((s, c) -> api.createOrder(json("{\"payType\":\"paypal\",\"orderType\":\"virtual\",\"packageTypeId\":\"CN-365\"" + goods), c));
        // The same goods with the 365-day package and the other payType are held as UNPAID.
        assertEquals(AppServer.UNPAID, paid.getCode());
        // 1 as the first argument lists the unpaid order, whose id and orderSn the two payment
        // calls use.
        CommonResponseBean<OrderList> unpaid = call((s, c) -> api.getOrderPage(1, 0, 20, c));
        int orderId = unpaid.getData().getContent().get(0).getOrderId();
        CommonResponseBean<PrePayInfo> pay = call((s, c) -> api.payOrder(json("{\"orderId\":" + orderId + ",\"payType\":\"paypal\"}"), c));
        CommonResponse payment = call((s, c) -> api.submitPayment(json("{\"paymentId\":\"PAYER\",\"orderSn\":\"" + unpaid.getData().getContent().get(0).getOrderSn() + "\"}"), c));
        assertEquals(AppServer.UNPAID, pay.getCode());
        // Neither paying nor submitting the payment settles the order; both answer UNPAID.
        assertEquals(AppServer.UNPAID, payment.getCode());

        CommonResponse cancel = call((s, c) -> api.updateOrderStatus(orderId, c));
        CommonResponse delete = call((s, c) -> api.confirmReceipt(orderId, c));
        assertTrue(cancel.getSuccess() && delete.getSuccess());
        CommonResponseBean<OrderList> all = call((s, c) -> api.getOrderPage(0, 0, 20, c));
        // After updateOrderStatus and confirmReceipt, one order is left in the full list, with
        // status 501.
        assertEquals(1, all.getData().getTotalElements());
        assertEquals(501, all.getData().getContent().get(0).getOrderStatus());
    }
}
