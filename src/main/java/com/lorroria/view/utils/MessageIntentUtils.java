/*
 * Routes a message or banner target to the screen it names. A numeric page code picks a fixed
 * activity, sometimes with a title and flag extra. Text that is not a number opens the message
 * list, and any number with no case of its own is taken as a goods id. Both setIntent overloads
 * carry the same code table, so a change to one should be copied to the other to keep them alike.
 * setMineIntent uses string codes and, unlike setIntent, only opens its target for a logged-in
 * user.
 */
package com.lorroria.view.utils;

import android.content.Context;
import android.content.Intent;

import com.lorroria.view.explosiveproducts.MoreExplosiveproActivity;
import com.lorroria.view.goods.GoodsDetailActivity;
import com.lorroria.view.goods.InquireGoodsActivity;
import com.lorroria.view.goods.QuickOrderActivity;
import com.lorroria.view.goods.SetMealActivity;
import com.lorroria.view.goods.WebActivity;
import com.lorroria.view.integraimall.IntegMallHomeActivity;
import com.lorroria.view.main.LogInActivity;
import com.lorroria.view.main.XiaoXiActivity;
import com.lorroria.view.main.register.QualificationsUpdateActivity;
import com.lorroria.view.mine.CouponCenterActivity;
import com.lorroria.view.mine.MyCollectionActivity;
import com.lorroria.view.mine.MyRedEnvelopesActivity;
import com.lorroria.view.mine.MySignActivity;
import com.lorroria.view.mine.luck_draw.LuckdrawActivity;
import com.lorroria.view.mine.recharge.IntegralFlowActivity;
import com.lorroria.view.mine.want_buy.v2.WntToBuyActivity;
import com.lorroria.view.promotion.BjZhqActivity;
import com.lorroria.view.promotion.DiscountActivity;
import com.lorroria.view.promotion.PromotionActivity;
import com.lorroria.view.promotion.ShoppeActivity;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

public class MessageIntentUtils {
    /**
     * Starts the activity for msg at once with the given context and returns nothing. A null msg
     * also ends in the message list, because Integer.parseInt throws NumberFormatException for
     * null.
     */
    public static void setIntent(Context context, String msg) {
        Intent intent;
        int pageType;
        try {
             // Surrounding whitespace, or a value beyond int range such as 3000000000, also fails
             // parsing, so such a msg opens the message list rather than goods detail.
             pageType = Integer.parseInt(msg);
        } catch (NumberFormatException e) {
            intent = new Intent(context, XiaoXiActivity.class);
            context.startActivity(intent);
            return ;
        }
        // Codes 1 and 20 share the shop page, and codes 28 and 68 both open the points mall.
        switch (pageType) {
            case 1:
            case 20:
                //商城
                intent = new Intent(context, InquireGoodsActivity.class)
                        .putExtra("title", "全部分类");
                break;
            case 24:
                // 套餐列表
                intent = new Intent(context, SetMealActivity.class);
                break;
            case 25:
                //活动区
                intent = new Intent(context, PromotionActivity.class);
                break;
            case 26:
                //好物区
                intent = new Intent(context, ShoppeActivity.class);
                break;
            case 27:
                //折扣专区
                intent = new Intent(context, DiscountActivity.class);
                break;
            case 28:
                //积分商城
                intent = new Intent(context, IntegMallHomeActivity.class);
                break;
            case 50:
                //爆款推荐 - 医疗器械
                intent = new Intent(context, MoreExplosiveproActivity.class)
                        .putExtra("title", "医疗器械")
                        .putExtra("flag", 2);
                break;
            case 51:
                //优惠券
                intent = new Intent(context, CouponCenterActivity.class);
                break;

            case 68:
                //积分中心 和 积分商城
                intent = new Intent(context, IntegMallHomeActivity.class);
                break;

            case 69:
                //快速下单
                intent = new Intent(context, QuickOrderActivity.class);
                break;
            case 73:
                //抽奖
                intent = new Intent(context, LuckdrawActivity.class);
                break;
            case 86:
                //折扣专区
                intent = new Intent(context, MoreExplosiveproActivity.class)
                        .putExtra("title", "折扣专区")
                        .putExtra("flag", 1);
                break;
            case 87:
                //超值换购
                intent = new Intent(context, MoreExplosiveproActivity.class)
                        .putExtra("title", "超值换购")
                        .putExtra("flag", 1);
                break;
            case 88:
                //满赠专区
                intent = new Intent(context, MoreExplosiveproActivity.class)
                        .putExtra("title", "满赠专区")
                        .putExtra("flag", 1);
                break;
            case 102:
                intent = new Intent(context, BjZhqActivity.class);
                break;
            case 118:
                //爆款推荐 - 热销品种
                intent = new Intent(context, MoreExplosiveproActivity.class)
                        .putExtra("title", "热销品种")
                        .putExtra("flag", 2);
                break;
            default:
              //跳转商品
                intent = new Intent(context, GoodsDetailActivity.class)
                        .putExtra("articleid", msg);
                break;
        }
        // Every numeric code sets intent in exactly one case, so each call that parses starts
        // exactly one activity here.
        context.startActivity(intent);
    }

    /**
     * type decides how classId is read. 0 does nothing, 1 is a goods id, 3 is a web address and 4
     * is a category id. Any other type, such as 2, treats classId as a page code through the same
     * table as the single-argument overload.
     */
    public static void setIntent(Context context, String classId, int type) {
        Intent intent;
        if (type == 0) {
            return;
        } else if (type == 1) {
            //跳转商品
            intent = new Intent(context, GoodsDetailActivity.class)
                    .putExtra("articleid", classId);
        } else if (type == 3) {
            //跳转网页
            Intent web = new Intent(AppManager.activity, WebActivity.class);
            web.putExtra("weburl", classId);
            web.putExtra("imgname", "网页连接");
            context.startActivity(web);
            return;
        } else if (type == 4) {
            //跳转分类商品列表
            intent = new Intent(context, InquireGoodsActivity.class)
                    .putExtra("title", "全部分类")
                    .putExtra("categoryid", classId);
        } else {
            int pageType;
            try {
                // Parsing follows the same rule as the other overload: a null or non-numeric
                // classId opens the message list.
                pageType = Integer.parseInt(classId);
            } catch (NumberFormatException e) {
                intent = new Intent(context, XiaoXiActivity.class);
                context.startActivity(intent);
                return ;
            }
            // This table mirrors the single-argument setIntent case for case.
            switch (pageType) {
                case 1:
                case 20:
                    //商城
                    intent = new Intent(context, InquireGoodsActivity.class)
                            .putExtra("title", "全部分类");
                    break;
                case 24:
                    // 套餐列表
                    intent = new Intent(context, SetMealActivity.class);
                    break;
                case 25:
                    //活动区
                    intent = new Intent(context, PromotionActivity.class);
                    break;
                case 26:
                    //好物区
                    intent = new Intent(context, ShoppeActivity.class);
                    break;
                case 27:
                    //折扣专区
                    intent = new Intent(context, DiscountActivity.class);
                    break;
                case 28:
                    //积分商城
                    intent = new Intent(context, IntegMallHomeActivity.class);
                    break;
                case 50:
                    //爆款推荐 - 医疗器械
                    intent = new Intent(context, MoreExplosiveproActivity.class)
                            .putExtra("title", "医疗器械")
                            .putExtra("flag", 2);
                    break;
                case 51:
                    //优惠券
                    intent = new Intent(context, CouponCenterActivity.class);
                    break;

                case 68:
                    //积分中心 和 积分商城
                    intent = new Intent(context, IntegMallHomeActivity.class);
                    break;

                case 69:
                    //快速下单
                    intent = new Intent(context, QuickOrderActivity.class);
                    break;
                case 73:
                    //抽奖
                    intent = new Intent(context, LuckdrawActivity.class);
                    break;
                case 86:
                    //折扣专区
                    intent = new Intent(context, MoreExplosiveproActivity.class)
                            .putExtra("title", "折扣专区")
                            .putExtra("flag", 1);
                    break;
                case 87:
                    //超值换购
                    intent = new Intent(context, MoreExplosiveproActivity.class)
                            .putExtra("title", "超值换购")
                            .putExtra("flag", 1);
                    break;
                case 88:
                    //满赠专区
                    intent = new Intent(context, MoreExplosiveproActivity.class)
                            .putExtra("title", "满赠专区")
                            .putExtra("flag", 1);
                    break;
                case 102:
                    intent = new Intent(context, BjZhqActivity.class);
                    break;
                case 118:
                    //爆款推荐 - 热销品种
                    intent = new Intent(context, MoreExplosiveproActivity.class)
                            .putExtra("title", "热销品种")
                            .putExtra("flag", 2);
                    break;

                default:
                    //跳转商品
                    intent = new Intent(context, GoodsDetailActivity.class)
                            .putExtra("articleid", classId);
                    break;
            }
        }
        // Only type 1, type 4 and the page-code branch reach this call, since types 0 and 3 have
        // already returned.
        context.startActivity(intent);
    }

    /**
     * type is matched as an exact string, so "032" or " 32" fall to the default case. A null type
     * makes the switch throw NullPointerException.
     */
    public static void setMineIntent(String type, Context context) {
        Class toClass;
        switch (type) {
            case "32":
                //优惠券
                toClass = CouponCenterActivity.class;
                break;
            case "31":
                //收藏夹
                toClass = MyCollectionActivity.class;
                break;
            case "75":
                //签到
            case "72":
                //签到有福利
                //这两个页面跳转同一个页面
                toClass = MySignActivity.class;
                break;
            case "70":
                //红包
                toClass = MyRedEnvelopesActivity.class;
                break;
            case "71":
                //积分流水
                toClass = IntegralFlowActivity.class;
                break;
            case "73":
                //抽奖
                toClass = LuckdrawActivity.class;
                break;
            case "74":
                //资质信息更新
                toClass = QualificationsUpdateActivity.class;
                break;
            case "83":
                //我想买
                toClass = WntToBuyActivity.class;
                break;
            default:
                // Unknown codes only show a toast and start nothing, so no login check runs for
                // them.
                ShowUtils.showToast("功能暂不可用");
                return;
        }
        toNextActivity(context, toClass);
    }


    /**
     * Gates the target on the stored login flag. A logged-out user gets the login page instead,
     * and that intent carries no extra naming the intended target.
     */
    private static void toNextActivity(Context context, Class aClass) {
        if (SharedPreferencesUtils.init().isLogin()) {
            Intent intent = new Intent(context, aClass);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, LogInActivity.class);
            context.startActivity(intent);
        }
    }
}
