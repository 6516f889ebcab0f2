/*
 * Shows a bottom popup where the user picks a purchase quantity for one goods item and submits it.
 * The constructor inflates the layout, caches the views and wires the quantity widget, the close
 * button and the confirm button. setDate must run before confirming does anything, because sure
 * returns early while bean is null. The quantity widget reports each change into mBuyNum, which
 * sure reads. On confirm the window closes, then the item id and quantity go to the registered
 * OnSureClickListener, or, when none is set, to a cart-add HTTP request whose result message is
 * shown as a toast.
 */
package com.lorroria.basic.view.popuwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorroria.R;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.bean.goods.GoodsBean;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.interfaces.IChangeCoutCallback;
import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.NumberAddSubView;

/**
 * 底部加购弹窗：显示商品与购买数量，确定后交给 OnSureClickListener，未设置时直接加入购物车
 */
public class BottomPopuWindowUtils extends PopupWindow {
    private Activity activity;
    private ImageView ivGoods;
    private TextView tvName, tvSpace, tvPlace, tvPrice, tvStock;
    private NumberAddSubView nasvNum;
    private GoodsBean bean;
    /**
     * Last count reported by the quantity widget's callback. It stays 0 until that callback fires,
     * and sure rejects 0.
     */
    private int mBuyNum = 0;
    private OnSureClickListener onSureClickListener;

    public BottomPopuWindowUtils(final Activity activity) {
        // The true flag makes the window focusable. Width matches the parent and height wraps the
        // inflated content.
        super(LayoutInflater.from(activity).inflate(R.layout.popu_bottom_add_car, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        View view = getContentView();
        ivGoods = view.findViewById(R.id.iv_popu_goods);
        tvName = view.findViewById(R.id.tv_popu_name);
        tvSpace = view.findViewById(R.id.tv_popu_space);
        tvPlace = view.findViewById(R.id.tv_popu_place);
        tvPrice = view.findViewById(R.id.tv_popu_price);
        tvStock = view.findViewById(R.id.tv_popu_stock);
        nasvNum = view.findViewById(R.id.nasv_popu_num);
        // Keeps mBuyNum in step with the widget, so sure reads the latest count without querying
        // the widget.
        nasvNum.setCallback(new IChangeCoutCallback() {
            @Override
            public void change(int count) {
                mBuyNum = count;
            }
        });
        view.findViewById(R.id.tv_popu_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_popu_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
        // A non-null background together with setOutsideTouchable lets a touch outside the content
        // dismiss the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // The listener set here runs on every dismissal, whether by the close button, an outside
        // touch or sure, and calls lighton on the activity through MWindowManager.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                MWindowManager.init(activity).lighton();
            }
        });
    }

    /**
     * Binds a goods item and sets the quantity range. Stock and medium pack go through toInt, so
     * "12.0" becomes 12, and a missing or unparsable stock gives 0. The minimum is the medium
     * pack, but never below 1. For example, stock "25" with medium pack "10" gives the range
     * 10..25 starting at 10. Stock "5" with the same pack starts at 0, because stock is below the
     * minimum.
     */
    public void setDate(GoodsBean bean) {
        this.bean = bean;
        Glide.with(activity).load(bean.getsImage()).into(ivGoods);
        tvName.setText(bean.getGoodsName());
        tvSpace.setText("规格：" + bean.getSpace());
        tvPlace.setText("厂家：" + bean.getPlace());
        tvPrice.setText("¥" + bean.getPrice());
        int stock = toInt(bean.getStock(), 0);
        int min = Math.max(1, toInt(bean.getMediumPack(), 1));
        // Shows inventory when it is non-null, and otherwise the raw stock string, not the parsed
        // number.
        tvStock.setText("库存：" + (bean.getInventory() == null ? bean.getStock() : bean.getInventory()));
        nasvNum.setMinValue(min);
        nasvNum.setMaxValue(stock);
        nasvNum.setCountValue(stock < min ? 0 : min);
    }

    /**
     * Passes the listener straight to the quantity widget; the popup itself does not call it.
     */
    public void setDissMissListener(IDialogDissMissListener dissMissListener) {
        nasvNum.setDissMissListener(dissMissListener);
    }

    /**
     * When set, this listener replaces the built-in cart request; passing null restores that
     * request.
     */
    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    /**
     * Does nothing without a bound item, and shows a toast that the quantity cannot be 0 when
     * mBuyNum is 0 or less. Otherwise it closes the window and then dispatches.
     */
    private void sure() {
        if (bean == null) {
            return;
        }
        if (mBuyNum <= 0) {
            ShowUtils.showToast("数量不能为0");
            return;
        }
        // The window closes before the request, so it is already gone when the asynchronous result
        // toast appears, including on error.
        dismiss();
        if (onSureClickListener != null) {
            // Sends id and quantity joined by a comma: article 1001 with quantity 10 gives
            // "1001,10".
            onSureClickListener.addCar(bean.getArticleId() + "," + mBuyNum);
            return;
        }
        try {
            JSONObject param = new JSONObject();
            param.put("userId", SharedPreferencesUtils.init().getUserId());
            param.put("entid", SharedPreferencesUtils.init().getEntId());
            param.put("article_Id", bean.getArticleId());
            param.put("bs", "XQ");
            // A null fabh is sent as an empty string rather than omitted from the JSON.
            param.put("fabh", bean.getFabh() == null ? "" : bean.getFabh());
            param.put("cartType", "APP");
            // The quantity is sent as float text: 10 becomes "10.0".
            param.put("quantity", String.valueOf((float) mBuyNum));
            // On error the error text is shown as a toast. On success the response's message field
            // is shown; if that field is missing, getString throws JSONException inside the
            // callback.
            HttpHelperV2.setValue("http://203.0.113.10:8081/Cart/CartAdd", param.toString())
                    .loadDateV2(new OnLoadResult() {
                        @Override
                        public void loadError(String errorStr) {
                            ShowUtils.showToast(errorStr);
                        }

                        @Override
                        public void loadValue(JSONObject jsonObject) throws JSONException {
                            ShowUtils.showToast(jsonObject.getString("message"));
                        }
                    });
        } catch (JSONException e) {
            // Only put can throw here; the error is logged and no request is sent.
            ShowUtils.showErrorLog(e);
        }
    }

    /**
     * Parses as a float and then truncates toward zero, so "3.9" gives 3 and "-1.5" gives -1. Any
     * exception, including the one thrown for a null value, returns def.
     */
    private static int toInt(String value, int def) {
        try {
            return (int) Float.parseFloat(value);
        } catch (Exception e) {
            return def;
        }
    }
}
