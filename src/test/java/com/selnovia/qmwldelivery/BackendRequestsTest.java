package com.selnovia.qmwldelivery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backend.Store;

import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.model.PageQuery;
import com.selnovia.qmwldelivery.net.request.OrderListRequest;
import com.selnovia.qmwldelivery.net.request.OrderOpRequest;
import com.selnovia.qmwldelivery.net.request.TownsOrderRequest;
import com.selnovia.qmwldelivery.request.IconUploadRequest;
import com.selnovia.qmwldelivery.request.LoginRequest;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.cj.exception.ResponseException;
import org.junit.Before;
import org.junit.Test;

/** Lists, order states and uploads, through the request classes as the screens send them. */
public class BackendRequestsTest extends ServerTestBase {

    @Before
    public void login() {
        assertNull(send(new LoginRequest("13800000001", "123456")).requestError);
    }

    private OrderListRequest page(String startId) {
        PageQuery query = new PageQuery();
        query.setSortField(startId);
        return (OrderListRequest) send(new OrderListRequest(query)).success;
    }

    @Test
    public void ordersComeInPagesWithTheTotalFromTheReply() {
        OrderListRequest first = page("1");
        assertEquals(3, first.getSum());
        assertEquals(3, first.getOrders().size());
        OrderListRequest next = page("3");
        assertEquals(3, next.getSum());
        assertEquals(1, next.getOrders().size());
        assertEquals(first.getOrders().get(2).getId(), next.getOrders().get(0).getId());
    }

    @Test
    public void aDraftIsPublishedAndAWrongOperationGetsTheServersMessage() {
        DeliveryDetail order = new DeliveryDetail();
        order.setStatusText("1");
        order.setDestPhone(String.valueOf(server.store.sites.get(0).id));
        order.setDestAddress(String.valueOf(server.store.sites.get(2).id));
        order.setRecipientName("SF1001");
        order.setWeightText("30");
        order.setVolumeText("20");
        order.setPickupTime("10");
        order.setDeliveryTime("2");
        order.setSigner("50");
        order.setRemark("文件");
        assertNull(send(new TownsOrderRequest(order, null)).requestError);
        DeliveryDetail draft = page("1").getOrders().get(0);
        assertEquals("SF1001", draft.getRecipientName());
        assertEquals(0, draft.getPriority());

        assertNull(send(new OrderOpRequest(draft.getId(), "7", "1")).requestError);
        assertEquals(1, page("1").getOrders().get(0).getPriority());

        Throwable again = send(new OrderOpRequest(draft.getId(), "7", "1")).requestError;
        assertEquals("当前状态不能执行该操作", ((ResponseException) again).getErrorMessage());
    }

    @Test
    public void anUploadedImageComesBackAsAnHttpUrl() throws Exception {
        File icon = File.createTempFile("icon", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        Files.write(icon.toPath(), bytes);
        Order user = new Order();
        assertNull(send(new IconUploadRequest(user, icon.getPath())).requestError);
        assertTrue(user.getComment().startsWith("http://"));
        try (InputStream in = new URL(user.getComment()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        Store.User stored = server.store.userByTel("13800000001");
        assertEquals(user.getComment(), stored.icon);
    }
}
