/*
 * Drives the mine tab under Robolectric against the shared test shell. One test logs a user in,
 * checks the nickname and ID shown, copies the ID to the clipboard and taps each row in turn,
 * expecting a given screen for each row. The other test logs out and checks that the tab offers
 * login, that the wallet row routes to the login screen and that the shopping order row still
 * opens its own screen. Each row click is paired by index with an expected activity class, and
 * started(main) is compared with that class's name.
 */
package com.melvotec.qujingjia.mine;

import static com.melvotec.qujingjia.ShellTestSupport.click;
import static com.melvotec.qujingjia.ShellTestSupport.logIn;
import static com.melvotec.qujingjia.ShellTestSupport.mainScreen;
import static com.melvotec.qujingjia.ShellTestSupport.started;
import static com.melvotec.qujingjia.ShellTestSupport.text;
import static com.melvotec.qujingjia.ShellTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.mine.WxauthResult;
import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.ui.activity.WebviewActivity;
import com.melvotec.qujingjia.ui.activity.mine.BillLadingListActivity;
import com.melvotec.qujingjia.ui.activity.mine.CustomerServiceActivity;
import com.melvotec.qujingjia.ui.activity.mine.JifenDetailsActivity;
import com.melvotec.qujingjia.ui.activity.mine.MemberCenterActivity;
import com.melvotec.qujingjia.ui.activity.mine.SetActivity;
import com.melvotec.qujingjia.ui.activity.mine.WalletActivity;
import com.melvotec.qujingjia.ui.activity.mine.WxauthActivity;
import com.melvotec.qujingjia.ui.activity.shopping.ShoppingOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void theMineTabShowsTheUserAndEachRowLeadsToItsScreen() throws Exception {
        WxauthResult me = logIn("13800000011");
        MainActivity main = mainScreen(10005);
        // The nickname is built from the last four digits of the login number: 13800000011 shows
        // as 用户0011. The test polls because the profile is filled in after the screen is up.
        assertTrue(waitFor(() -> text(main, R.id.fr_mine_nick_name_tv).equals("用户0011")));
        assertEquals("ID: " + me.getUserId(), text(main, R.id.fr_mine_user_id_tv));
        click(main, R.id.fr_mine_user_id_tv);
        // Tapping the ID copies it. The toast confirms the copy, and the clipboard's first item
        // holds the bare user ID, without the "ID: " prefix shown on screen.
        assertEquals("ID复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.getUserId(), cm.getPrimaryClip().getItemAt(0).getText().toString());
        // rows and screens are parallel arrays, so they must keep the same length and order. The
        // last two rows both open the web view screen.
        int[] rows = {R.id.fr_mine_set_rl, R.id.fr_mine_bill_lading_rl, R.id.fr_mine_jifen_ll, R.id.fr_mine_wallet_ll,
                R.id.fr_mine_shopping_order_rl, R.id.fr_mine_vip_ll, R.id.fr_mine_customer_service_rl,
                R.id.fr_mine_play_rules_rl, R.id.fr_mine_gift_tv};
        Class<?>[] screens = {SetActivity.class, BillLadingListActivity.class, JifenDetailsActivity.class, WalletActivity.class,
                ShoppingOrderActivity.class, MemberCenterActivity.class, CustomerServiceActivity.class,
                WebviewActivity.class, WebviewActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), started(main));
        }
    }

    @Test
    public void signedOutTheMineTabOffersLoginAndSendsGatedRowsThere() throws Exception {
        // When logged out, the wallet row goes to WxauthActivity while the shopping order row
        // still opens its own screen.
        UserManager.getInstance().logout();
        MainActivity main = mainScreen(10005);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fr_mine_register_and_login_tv).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fr_mine_user_info_ll).getVisibility());
        click(main, R.id.fr_mine_wallet_ll);
        assertEquals(WxauthActivity.class.getName(), started(main));
        click(main, R.id.fr_mine_shopping_order_rl);
        assertEquals(ShoppingOrderActivity.class.getName(), started(main));
    }
}
