/*
 * Checks the card list screen. The list stub builds its reply from a mutable card list, and the
 * unbind stub removes numbers from that same list, so the reload after an unbind returns one card
 * fewer. The test waits for three rows, long-presses the second, confirms, and waits for two rows.
 * It then taps the new second row and reads the extras on the intent for the withdraw screen.
 */
package com.nortalor.insbuykeep.activity.me.mywallet.bank;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.me.Screens;
import com.telnedex.account.api.BankInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChoseBankCarActivityTest {

    @Test
    public void listsUnbindsAndChoosesACard() throws Exception {
        GatewayStub.start();
        // This list is shared by both handlers, so removing a number here changes what the next
        // list reply holds.
        List<String> cards = new CopyOnWriteArrayList<>(new String[] {"6222021234567890", "6228480000000001", "6217000000000002"});
        GatewayStub.on("ListBankno", dto -> {
            StringBuilder infos = new StringBuilder();
            for (String card : cards) {
                // Each card's bank name is "银行" plus its sixteenth digit (charAt(15)), e.g.
                // "6222021234567890" gives "银行0". A comma goes before every entry except the
                // first.
                infos.append(infos.length() == 0 ? "" : ",").append("{\"bank_name\":\"银行").append(card.charAt(15)).append("\",\"bank_account\":\"").append(card).append("\"}");
            }
            return GatewayStub.ok(JSON.parseObject("{\"bInfos\":[" + infos + "]}"));
        });
        GatewayStub.on("UnbindBankNo", dto -> {
            cards.remove(dto.getString("bankno"));
            return GatewayStub.ok(null);
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoseBankCarActivity.class)
                .putExtra("bank", true).putExtra("money", "88.0").putExtra("lxType", "1");
        ChoseBankCarActivity activity = Robolectric.buildActivity(ChoseBankCarActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_bankCar);
        GatewayStub.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // Position 1 is "6228480000000001". Once it is unbound, the third card moves up to
        // position 1, which the next assertion checks.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        Screens.inDialog("确认").performClick();
        GatewayStub.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("6217000000000002", ((BankInfo) list.getAdapter().getItem(1)).getBank_account());

        // Clicks position 1 again, now the last card. It must reach WithdrawActivity together with
        // the "money" extra from the start intent.
        list.performItemClick(null, 1, 1);
        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("6217000000000002", ((BankInfo) withdraw.getSerializableExtra("bankInfo")).getBank_account());
        assertEquals("88.0", withdraw.getStringExtra("money"));
    }
}
