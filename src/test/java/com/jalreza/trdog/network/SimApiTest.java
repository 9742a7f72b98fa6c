/*
 * Checks the SIM card queries of ApiService against AppServer seeded with two devices that have
 * cards and one that has none.
 */
package com.jalreza.trdog.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.jalreza.trdog.entity.BatchCardInfo;
import com.jalreza.trdog.entity.CommonResponseBean;
import com.jalreza.trdog.entity.IccidResult;
import com.jalreza.trdog.entity.eventbus.ImeiEntity;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import server.AppServer;

public class SimApiTest extends ClientTestBase {
    private static final long END = 1_900_000_000_000L;
    private ApiService api;

    @Before
    public void build() {
        api = service(ApiService.class);
        server.addSimCard("861000000000001", "898600000000000001", "SPRUCE", "已激活", END);
        server.addSimCard("861000000000002", "898600000000000002", "SHOWMAC", "ACTIVE", END);
        server.addDevice("861000000000003", 30, 114, 50);
    }

    @Test
    public void findsTheCardsOfTheDevices() throws Exception {
        // The second entry packs two IMEIs joined by ';', so three devices are asked about.
        List<ImeiEntity> imeis = List.of(new ImeiEntity("03", "861000000000001"), new ImeiEntity("03", "861000000000002;861000000000003"));
        CommonResponseBean<List<IccidResult>> iccids = call((s, c) -> api.queryIccids(imeis, c));
        // Only devices with a card get an ICCID result, so two come back, and the second is the
        // card seeded second.
        assertEquals(2, iccids.getData().size());
        assertEquals("SHOWMAC", iccids.getData().get(1).getCardType());
        // No card in any of them: code 302
        CommonResponseBean<List<IccidResult>> none = call((s, c) -> api.queryIccids(List.of(new ImeiEntity("03", "861000000000003")), c));
        assertFalse(none.getSuccess());
        assertEquals(AppServer.NO_CARD, none.getCode());

        CommonResponseBean<List<BatchCardInfo>> cards = call((s, c) -> api.queryBatchCardInfo(imeis, c));
        // Card info has one entry per device, including the one without a card, whose ICCID is
        // null; the first entry carries the seeded end date END.
        assertEquals(3, cards.getData().size());
        assertEquals(Long.valueOf(END), cards.getData().get(0).getServiceEndDate());
        assertNull(cards.getData().get(2).getIccid());

    }
}
