/*
 * Lists the account's bank cards, fetched from ACCOUNT_URL with the ListBankno command each time
 * the activity resumes, and shows them through BankCardAdapter. A long press asks for
 * confirmation, sends UnbindBankNo for that card and then reloads the list. When the intent extra
 * "bank" is true, tapping a card opens WithdrawActivity with the card plus the incoming "money"
 * and "lxType" extras and closes this screen. An empty card list sends the user to
 * AddBankCardActivity instead, as does the right header button.
 */
package com.nortalor.insbuykeep.activity.me.mywallet.bank;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.lidroid.xutils.BitmapUtils;
import com.telnedex.account.api.BankInfo;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.mobile.account.request.ReqListBankno;
import com.telnedex.mobile.account.request.ReqUnbindBankNo;
import com.telnedex.mobile.account.response.ResListBankno;

import java.io.Serializable;
import java.util.List;

/**
 * 选择银行卡界面
 *
 */
public class ChoseBankCarActivity extends BaseInsbuyActivity {
    private ListView lv_chose_bank_car;
    private BankCardAdapter adapter;
    private ResListBankno resListBankno;
    /**
     * Set only when a non-empty list arrives; it is the same list given to the adapter, so the
     * item listeners can index it by row position.
     */
    private List<BankInfo> getbInfos;

    /**
     * Static, so its value is shared by every instance and can be read without a reference;
     * initViews and the header click each reset it from the current intent's "bank" extra.
     */
    public static boolean fromWithdraw;

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_chose_mony_car);
    }

    @Override
    protected void initViews() {
        super.initHead();
        // 初始化界面控件
        initViewVisible(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                View.VISIBLE);
        initViewTitle(R.string.chose_bank_card);

        Drawable drawable = getResources().getDrawable(R.drawable.icon_jia);
        // setCompoundDrawables draws with the drawable's bounds, so they are set to its natural
        // size first; without this the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txt_head_right.setCompoundDrawables(drawable, null, null, null);
        // Moves the right header button 20 pixels to the left.
        txt_head_right.setTranslationX(-20);
        lv_chose_bank_car = (ListView) findViewById(R.id.lv_bankCar);
        // Must be read before initDate, which decides from it whether row taps do anything.
        fromWithdraw = getIntent().getBooleanExtra("bank", false);
        // Only the listeners are set here; the list data arrives later from getListBankno in
        // onResume.
        initDate();
    }

    @Override
    protected void initEvents() {
        txt_head_right.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes a card added in AddBankCardActivity show up on return.
        getListBankno();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // 读取是哪个界面过来的 注意 bug 使用了静态的变量
        switch (v.getId()) {
            case R.id.txt_head_right:
                // The static flag is re-derived from this activity's own intent just before
                // opening the add screen, so a value left by another instance is overwritten.
                if (getIntent().getBooleanExtra("bank", false)) {
                    fromWithdraw = true;
                    openActivity(AddBankCardActivity.class);
                } else {
                    fromWithdraw = false;
                    openActivity(AddBankCardActivity.class);
                }
                break;
            default:
                break;
        }
    }

    // 初始化数据
    private void initDate() {
        // 是从提现界面过来 长按时删除银行卡 点击时传递一个字段
        if (fromWithdraw) {
            // The tap listener is attached only in withdraw mode; otherwise tapping a row does
            // nothing.
            lv_chose_bank_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    BankInfo bankInfo = getbInfos.get(position);
                    // The cast requires BankInfo to implement Serializable, or it throws
                    // ClassCastException.
                    bundle.putSerializable("bankInfo", (Serializable) bankInfo);
                    // 传递金额
                    bundle.putString("money", getIntent().getStringExtra("money"));
                    // 处理立项 保险 服务类型
                    bundle.putString("lxType", getIntent().getStringExtra("lxType"));
                    openActivity(WithdrawActivity.class, bundle);
                    // Finishing means going back from WithdrawActivity does not return to this
                    // list.
                    finish();
                }
            });
        }
        // 长按删除银行卡
        lv_chose_bank_car.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
                    long id) {
                // 长按时在这里做删除操作
                DialogUtil.getInstance(ChoseBankCarActivity.this, false)
                        .showDialog("提示", "是否确认删除该银行卡？", "确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The card's bank_account value is sent as the bankno to unbind,
                                // and the dialog is closed right after the request starts.
                                getUnbindBankNo(getbInfos.get(position).getBank_account());
                                DialogUtil.getInstance(ChoseBankCarActivity.this).dissMissDialog();
                            }
                        }, "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogUtil.getInstance(ChoseBankCarActivity.this).dissMissDialog();
                            }
                        }).show();
                // Returning true consumes the long press, so no item click also fires for it.
                return true;
            }
        });
    }

    /**
     * 删除银行卡
     */
    private void getUnbindBankNo(String bankno) {

        ReqUnbindBankNo req = new ReqUnbindBankNo();
        req.setAccount(Constants.ACCOUNT);
        req.setCmd("UnbindBankNo");
        req.setBankno(bankno);

        try {
            // Sends UnbindBankNo with the account and card number to ACCOUNT_URL.
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, req)
                    .showMsg(true, "正在删除银行卡...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    Toast("删除成功");
                    // Reloads the list so the removed card disappears; if it was the last card,
                    // the empty-list branch of getListBankno opens the add screen.
                    getListBankno();
                }

                @Override
                public void onFailure(String url, Object response, Throwable exception) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getListBankno() {
        ReqListBankno listbankno = new ReqListBankno();
        listbankno.setAccount(Constants.ACCOUNT);
        listbankno.setCmd("ListBankno");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, listbankno)
                    .showMsg(true, "正在获取银行卡...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    // Only a successful result with a payload changes the screen; otherwise the
                    // current list stays as it is.
                    if (res.getResult() && (res.getPayload() != null)) {
                        ResListBankno resListBankno = JsonUtil.json2entity(res.getPayload()
                                .toString(), ResListBankno.class);
                        // A non-empty list replaces the adapter with a new one; an empty list
                        // opens AddBankCardActivity and finishes, so this screen never shows an
                        // empty list.
                        if (resListBankno.getbInfos().size() > 0) {
                            getbInfos = resListBankno.getbInfos();
                            adapter = new BankCardAdapter(ChoseBankCarActivity.this,
                                    resListBankno.getbInfos());
                            lv_chose_bank_car.setAdapter(adapter);
                        } else {
                            openActivity(AddBankCardActivity.class);
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(String url, Object response, Throwable exception) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds each BankInfo to a row showing the bank icon, the bank name, the last digits of the
     * account and a divider.
     */
    class BankCardAdapter extends BaseAdapter {
        private Context context;
        private List<BankInfo> list;
        private LayoutInflater mInflater = null;

        public BankCardAdapter(Context context, List<BankInfo> list) {
            this.context = context;
            this.list = list;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates a row only when there is no view to reuse, and keeps its ViewHolder in the
            // tag for later reuse.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_chose_bank_car_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BitmapUtils bitmapUtils = new BitmapUtils(context);
            // 从服务器获取图片地址
            if (list.get(position).getBankTypeNum() != null) {
                String url = String.format(AppConfig.IMAGE_DOWNBANK_URL, list.get(position)
                        .getBankTypeNum());
                bitmapUtils.display(holder.iv_order_status, url);
            } else {
                holder.iv_order_status.setImageResource(R.drawable.ico_moren);
            }
            holder.tv_bankName.setText(list.get(position).getBank_name());
            if (list.get(position).getBank_account() != null) {
                // Accounts longer than 4 characters show only the last four: for "6222021234" the
                // length is 10, substring(6, 10) gives "1234", and the text is "尾号1234". Shorter
                // accounts are shown whole, and a null account shows only "尾号".
                if (list.get(position).getBank_account().length() > 4) {
                    holder.tv_lastNum.setText("尾号"
                            + list.get(position).getBank_account()
                            .substring(list.get(position).getBank_account().length() - 4, list
                                    .get(position).getBank_account().length()));
                } else {
                    holder.tv_lastNum.setText("尾号" + list.get(position).getBank_account());

                }
            } else {
                holder.tv_lastNum.setText("尾号");
            }
            // Hides the divider under the last row only; with 3 cards, position 2 hides it, since
            // 2 + 1 equals 3.
            if (position + 1 == list.size()) {
                holder.txt_chose_bank_line.setVisibility(View.GONE);
            } else {
                holder.txt_chose_bank_line.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Caches the row's child views so reused rows skip findViewById.
         */
        class ViewHolder {
            ImageView iv_order_status = null;
            TextView tv_bankName = null;
            TextView tv_lastNum = null;
            TextView txt_chose_bank_line = null;

            public ViewHolder(View view) {
                this.iv_order_status = (ImageView) view.findViewById(R.id.iv_order_status);
                this.tv_bankName = (TextView) view.findViewById(R.id.tv_bankName);
                this.tv_lastNum = (TextView) view.findViewById(R.id.tv_lastNum);
                this.txt_chose_bank_line = (TextView) view.findViewById(R.id.txt_chose_bank_line);
            }
        }
    }

}
