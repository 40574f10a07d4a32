// Part of the stand-in backend for the app's server (https://user.delivery.example/).
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Wallet: balances, bank card, withdrawal, transfer. */
final class Wallet {
    private Wallet() {
    }

    static String yuan(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal amount(String s) {
        try {
            BigDecimal v = new BigDecimal(s.trim());
            if (v.signum() > 0 && v.scale() <= 2) return v;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ApiException("金额格式不正确");
    }

    static String name(Store.User u) {
        return u.authName.isEmpty() ? u.nick : u.authName;
    }

    static void register(Server s) {
        Store st = s.store;
        s.route("fh_get_account_1_0", c -> {
            Store.User u = c.user();
            c.resp().add("account").attr("balance", u.balance).attr("ytx", u.withdrawn).attr("total_income", u.totalIncome)
                    .attr("ktx", u.withdrawable);
            c.resp().add("bank").attr("id", u.bankId).attr("name", u.bankName).attr("account", u.bankHolder).attr("card_no", u.cardNo);
        });
        s.route("bank_list_1_0", c -> st.banks.forEach((id, n) -> c.resp().add("item").attr("id", id).attr("name", n)));
        s.route("fh_bind_bank_1_0", c -> {
            Store.User u = c.user();
            String bank = st.banks.get(c.attr("bank_id"));
            if (!c.attr("card_no").matches("\\d{12,19}")) throw new ApiException("银行卡号不正确");
            String holder = Account.need(c.attr("account"), "请填写开户人姓名");
            st.useCode(u.tel, c.attr("vccode"));
            u.bankId = c.attr("bank_id");
            u.bankName = bank;
            u.bankHolder = holder;
            u.cardNo = c.attr("card_no");
        });
        s.route("fh_get_txinfo_1_0", c -> {
            Store.User u = c.user();
            c.resp().attr("tx_status", u.txStatus);
        });
        s.route("fh_tx_1_0", c -> {
            Store.User u = c.user();
            BigDecimal m = amount(c.attr("money"));
            if (u.txStatus == 1 || u.txStatus == 2) throw new ApiException("有正在处理的提现");
            if (m.compareTo(u.withdrawable) > 0) throw new ApiException("可提现金额不足");
            u.withdrawable = u.withdrawable.subtract(m);
            u.balance = u.balance.subtract(m);
            u.txStatus = 1;
            u.txAmount = m;
            u.txDes = "提现申请已提交，金额 " + yuan(m) + " 元";
        });
        s.route("search_viptel_1_0", c -> {
            c.user();
            Store.User v = st.userByTel(c.attr("tel"));
            if (v != null) c.resp().add("user").attr("id", v.id).attr("name", name(v)).attr("tel", v.tel);
        });
        s.route("transfer_account_1_0", c -> {
            Store.User u = c.user(), to = st.userByTel(c.attr("tel"));
            if (to == null) throw new ApiException("用户不存在");
            if (to == u) throw new ApiException("不能转给自己");
            BigDecimal m = amount(c.attr("amount"));
            if (m.compareTo(u.balance) > 0) throw new ApiException("余额不足");
            u.balance = u.balance.subtract(m);
            u.withdrawable = u.withdrawable.subtract(m.min(u.withdrawable));
            st.credit(to, m);
            st.transfers.add(new String[]{String.valueOf(u.id), String.valueOf(to.id), yuan(m), String.valueOf(System.currentTimeMillis())});
        });
    }
}
