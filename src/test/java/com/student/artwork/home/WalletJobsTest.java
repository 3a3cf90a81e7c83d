/*
 * Robolectric tests of the wallet reached from the task tab: the balance labels, recharge,
 * withdrawal checks and the ledger of transactions. Each test signs in, opens the wallet through
 * wallet (task tab, then ll_1) and drives the screens with clicks and waits. Results are checked
 * against api, the server's stored rows and values kept in SPUtil. The account helper reads a
 * user's account, so a test can compare it before and after.
 */
package com.student.artwork.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.AppTestBase;
import com.student.artwork.R;
import com.student.artwork.main.MainHomeActivtiy2;
import com.student.artwork.ui.home.DetailedActivity;
import com.student.artwork.ui.home.DetailsActivity;
import com.student.artwork.ui.home.IncomeWithdrawalActivity;
import com.student.artwork.ui.home.MyWalletActivity;
import com.student.artwork.ui.home.RechargeCoreActivity;
import com.student.artwork.ui.home.WithdrawalActivity;
import com.student.artwork.utils.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 44-45: the wallet (balance, recharge, withdrawal) and the ledger. */
public class WalletJobsTest extends AppTestBase {

    /**
     * Recharge and withdrawal only leave unpaid records: the payment stays NOTPAY and the
     * withdrawal PENDING. The account's coinNum and money match the values read before.
     */
    @Test
    public void walletBalanceRechargeAndWithdrawalStayUnpaid() {
        api("POST", "usercenter/userSignIn/userSign", "{userId:'10001'}"); // today's sign-in done: the balance holds still
        JSONObject before = account("10001");
        MyWalletActivity wallet = wallet(signIn("13800000001", "Teacher2024"));
        settle(); // the labels show 0 and ¥0 until the account comes back
        assertEquals(before.getString("coinNum"), text(wallet, R.id.tv_wallet));
        assertEquals("¥" + before.getString("money"), text(wallet, R.id.tv_myincome));

        click(wallet, R.id.bu_wallet);
        RechargeCoreActivity recharge = next(RechargeCoreActivity.class);
        RecyclerView rules = recharge.findViewById(R.id.rv_core);
        waitUntil(() -> rules.getAdapter().getItemCount() == 3);
        // With no payment method chosen, the recharge ends in a failure toast. After lin_wx is
        // chosen, the order number is kept under outTradeNo, and the server's payment with that
        // number is NOTPAY.
        click(recharge, R.id.bu_core);
        waitUntil(() -> "支付失败".equals(toast()));
        click(recharge, R.id.lin_wx);
        click(recharge, R.id.bu_core);
        waitUntil(() -> SPUtil.getString("outTradeNo") != null && !SPUtil.getString("outTradeNo").isEmpty());
        assertEquals("NOTPAY", server.row("payments", "outTradeNo", SPUtil.getString("outTradeNo")).getString("status"));
        click(recharge, R.id.ib_back);

        click(wallet, R.id.bu_mywithdrawal);
        WithdrawalActivity withdraw = next(WithdrawalActivity.class);
        // Index 1 of the method list shows "微信".
        choose(withdraw, 1);
        assertEquals("微信", text(withdraw, R.id.text));
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("3");
        click(withdraw, R.id.bu_withdrawal);
        waitUntil(withdraw::isFinishing);
        assertEquals("提现成功，请注意查收", toast());
        // The withdrawal is looked up by its account field, equal to the uid that SPUtil keeps for
        // the signed-in user.
        JSONObject pending = server.row("withdrawals", "account", SPUtil.getString("uid"));
        assertEquals("PENDING", pending.getString("status"));
        assertEquals("3", pending.getString("amount"));
        JSONObject after = account("10001");
        assertEquals(before.getString("coinNum"), after.getString("coinNum"));
        assertEquals(before.getString("money"), after.getString("money"));
    }

    /** Tapping the chosen amount again leaves the first amount chosen. */
    @Test
    public void tappingTheChosenAmountAgainKeepsAnAmountChosen() {
        MyWalletActivity wallet = wallet(signIn("13800000001", "Teacher2024"));
        click(wallet, R.id.bu_wallet);
        RechargeCoreActivity recharge = next(RechargeCoreActivity.class);
        RecyclerView rules = recharge.findViewById(R.id.rv_core);
        waitUntil(() -> rules.getAdapter().getItemCount() == 3);
        // Row 0 is tapped again after it is already chosen, and its box must stay checked.
        tap(row(rules, 0).findViewById(R.id.check));
        assertTrue(((CheckBox) row(rules, 0).findViewById(R.id.check)).isChecked());
    }

    /** Amounts are checked before any request; Alipay's authorisation is refused (stand-in). */
    @Test
    public void withdrawalChecksAndTheRefusedAlipayAuthorisation() {
        signIn("13800000001", "Teacher2024");
        // The num extra "100.0" is the amount that can be withdrawn, and the over-amount check
        // below compares against it.
        WithdrawalActivity withdraw = launch(WithdrawalActivity.class,
                new Intent(app, WithdrawalActivity.class).putExtra("num", "100.0"));
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("3");
        click(withdraw, R.id.bu_withdrawal);
        // The checks run in this order: a method must be chosen, the amount must not pass 100.0
        // (100.5 fails) and it must be at least 1 (0.5 fails).
        assertEquals("请选择提现方式", toast());
        choose(withdraw, 0);
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("100.5");
        click(withdraw, R.id.bu_withdrawal);
        assertEquals("您输入的金额已大于可提现金额，请重新输入", toast());
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("0.5");
        click(withdraw, R.id.bu_withdrawal);
        assertEquals("提现金额不可小于1元", toast());
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("3");
        click(withdraw, R.id.bu_withdrawal);
        // With method 0 and a valid amount, an app-compat alert opens whose message holds 6001,
        // and no withdrawal row is stored for that channel.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("6001"));
        assertNull(server.row("withdrawals", "channel", "alipay"));
    }

    /**
     * A new user earns 5 from the day's sign-in on the task tab and then sends a red packet of 2.
     * The ledger lists both entries, newest first, and can be filtered to task income. The
     * wallet's income entry also opens a screen showing 5.0 and one task-income entry.
     */
    @Test
    public void transactionDetailsAndIncomeFromTheLedger() {
        String me = newUser("13900000045", "Pass4545");
        MainHomeActivtiy2 main = taskTab(signIn("13900000045", "Pass4545"));
        waitUntil(() -> account(me).getIntValue("taskSalary") == 5);
        MyWalletActivity wallet = wallet(main);
        RecyclerView incomes = wallet.findViewById(R.id.rv_walletList);
        waitUntil(() -> incomes.getAdapter().getItemCount() == 3);
        // The red packet is sent after the wallet is open, so the ledger opened next lists it
        // above the sign-in.
        api("POST", "myspace-service/redPacket/send", "{userId:'" + me + "',forId:'g1',totalMoney:2,number:1}");

        click(wallet, R.id.id_right);
        DetailedActivity details = next(DetailedActivity.class);
        RecyclerView list = details.findViewById(R.id.rv_all_List);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("红包消费-发红包", text(row(list, 0), R.id.tv_title));
        assertEquals("任务-每日签到", text(row(list, 1), R.id.tv_title));
        click(details, R.id.all_type);
        // Row 4 of the type popup is task income. Ticking it leaves the single sign-in entry,
        // whose detail shows 5.0 and its note.
        RecyclerView types = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_type);
        assertEquals("任务收入", text(row(types, 4), R.id.tv));
        row(types, 4).findViewById(R.id.check).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        DetailsActivity one = next(DetailsActivity.class);
        waitUntil(() -> "任务收入".equals(text(one, R.id.tv_type)));
        assertEquals("5.0光币", text(one, R.id.tv_BB_details));
        assertEquals("每日签到", text(one, R.id.tv_explain));

        // Row 2 of the wallet's income list opens the income screen, which shows 5.0 and one
        // task-income entry.
        row(incomes, 2).performClick();
        IncomeWithdrawalActivity income = next(IncomeWithdrawalActivity.class);
        assertEquals("5.0", text(income, R.id.tv_BB_money));
        RecyclerView taskIncome = income.findViewById(R.id.rv_all_List);
        waitUntil(() -> taskIncome.getAdapter().getItemCount() == 1);
        assertEquals("任务收入", text(row(taskIncome, 0), R.id.tv_type));
    }

    /** The task tab, which also signs the user in for the day. */
    private MainHomeActivtiy2 taskTab(MainHomeActivtiy2 main) {
        ((RadioGroup) main.findViewById(R.id.rg_content_fragment)).getChildAt(3).performClick();
        idle();
        return main;
    }

    private MyWalletActivity wallet(MainHomeActivtiy2 main) {
        // Opens the task tab, then taps ll_1 on it to reach the wallet screen.
        click(taskTab(main), R.id.ll_1);
        return next(MyWalletActivity.class);
    }

    private void choose(WithdrawalActivity withdraw, int which) {
        click(withdraw, R.id.choice);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        idle();
    }

    private static JSONObject account(String userId) {
        return api("POST", "account-service/TUserAccout/getTUserAccoutById", "{userId:'" + userId + "'}").getJSONObject("data");
    }
}
