/*
 * Collects the server endpoints the app calls as public string constants, each made by appending a
 * controller and action path to the one private base prefix in ip. Nothing is computed at runtime,
 * and the class has no methods or mutable state; callers just read the constants. Because ip and
 * every path are literals, each concatenation is a compile-time constant that Java inlines into
 * the classes that read it. A change to the base prefix therefore takes effect only once those
 * classes are recompiled.
 */
package com.lorroria.basic.utils.http.v2;

public class UrlHelperV2 {
    private static final boolean isTest = false;
    /**
     * Base prefix for every endpoint below; it ends with a slash, so each path is appended without
     * a leading one. It must stay declared above the constants that use it, because Java rejects a
     * simple-name forward reference to a static field inside another static field's initializer.
     */
    private static final String ip = "http://203.0.113.10:8081/";

    /**
     * 首页
     */
    public static final String home = ip + "Img/GetFloorInfo";
    public static final String home_getGgImg = ip + "home/GetIndexAdvert";

    /**
     * 微信登录
     */
    public static final String wxuserlogin = ip + "Users/WxUserLogin";
    public static final String get_user_wxcode = ip + "Users/SetCoded";

    /**
     * 全部品牌
     */
    public static final String brand_home = ip + "Brand/GetBrandList";

    /**
     * APP商品推荐分类
     */
    public static final String yr_goods_jx_fl = ip + "Img/GetCategory";

    /**
     * APP模块图片
     */
    public static final String home_moudle = ip + "Img/GetAppModule";
    /**
     * The path is sent exactly as written, so its spelling, GerPerModult, is what the server
     * receives.
     */
    public static final String person = ip + "Img/GerPerModult";
    public static final String jf_home = ip + "IntegralStore/IntegralFloor";

    /**
     * 扫码直接购买
     */
    public static final String ksxd_jrgwc = ip + "Cart/SetCarProducts";

    /**
     * APP自动更新
     */
    public static final String app_update = ip + "Img/AppUpdateEdition";
    //启动页

    public static final String app_start = ip + "Home/GetWebConfig";

    /**
     * 首页活动
     */

    public static final String get_liuyan = ip + "Messageboard/GetMessageList";
    public static final String add_liuyan = ip + "Messageboard/AddMessageBoard";
    public static final String get_message = ip + "Article/GetTopArticle";

    /**
     * 购物车
     */
    public static final String save_car = ip + "Order/OrderCalculate";
    public static final String get_shoppingcar = ip + "Cart/CartList";
    public static final String del_shoppingcar = ip + "Cart/DeleteCartGoods";
    public static final String check_shoppingcar = ip + "Cart/CartGoodsCheck";
    public static final String add_shoppingcar = ip + "Cart/CartAdd";
    /**
     * 获取商品详情
     */
    public static final String get_goods_prom = ip + "Goods/GetActivity";
    public static final String get_qhjg = ip + "Goods/SeachDeclare";
    /**
     * Resolves to the same URL as get_goods_prom, Goods/GetActivity; they are separate constants,
     * so editing one leaves the other unchanged.
     */
    public static final String get_goods_hdxq = ip + "Goods/GetActivity";
    public static final String add_dhtx = ip + "Goods/AddGoodsArrival";
    public static final String add_collection = ip + "Goods/AddGoodsCollection";


    /**
     * 指标查询
     */
    public static final String bjzhq = ip + "Goods/GetZqGoodsList";


    /**
     * 常购清单
     */
    public static final String cgqd = ip + "Goods/OftenBuy";


    /**
     * 九钻
     */
    //查看余额
    public static final String order_get_credit = ip + "Users/DebtInfo";

    /**
     * 套餐
     */
    //APP首页-套餐列表接口链接
    public static final String get_meal = ip + "Prom/GetGroup";
    //APP首页-套餐加入购物车接口链接
    public static final String add_meal = ip + "Cart/AddCartGroup";


    /**
     * 飞速下单(调取商品列表)
     */
    public static final String ksxd = ip + "Goods/SearchFastGoods";

    /**
     * 搜索
     */
    public static final String search_hot = ip + "Goods/SearchIndex";
    public static final String search_goods = ip + "Goods/SearchGoodsList";
    /**
     * 优惠券
     *
     */

    //APP全部优惠券接口链接
    public static final String get_coupon = ip + "Coupon/CouponRedemptionCentre";

    /**
     * 小程序
     *
     */
    // 功能说明，小程序获取opepid
    public static final String get_user_appid = ip + "Users/GetAppId";

    /**
     * 收藏
     *
     */

    public static final String yr_get_shoucang = ip + "Goods/GoodsCollectionQuery";
    public static final String yr_del_shoucang = ip + "Goods/DltCollectionQuery";
    /**
     * 我的
     *
     */
    public static final String mine_wdhb = ip + "Users/RedEnvelopes";
    /**
     * mine_jflsh, jf_order_details and jf_get_order all resolve to the same
     * IntegralStore/IntegralCenter URL.
     */
    public static final String mine_jflsh = ip + "IntegralStore/IntegralCenter";
    public static final String mine_xflsh = ip + "Order/ExpenseCalendar";

    /**
     * 充值
     */

    public static final String recharge_select = ip + "Recharge/RechargeOptions";
    public static final String recharge_state = ip + "Recharge/RechargeType";
    /**
     * Recharge payments through Alipay go to the Recharge segment, while order payments use
     * order_ali_pay under Apliay, so the two flows hit different actions.
     */
    public static final String pay_ali = ip + "Recharge/RechargeAppPayAlipay";
    public static final String pay_ali_result = ip + "Recharge/ReturnResultAppPayAlipay";
    public static final String recharge_history = ip + "Recharge/RechargeRecord";
    /**
     * 首页优惠
     */

    public static final String discount = ip + "Prom/FlashSale";
    public static final String promotion = ip + "Prom/GetTopPromSingle";


    //品牌首页
    public static final String get_drugstore = ip + "Brand/GetPharmacy";

    //企业档案
    public static final String get_entid = ip + "Entdoc/GetEntdoc";


    /**
     * 供应链注册
     */
    public static final String register_data = ip + "Users/AcquireMaterial";
    public static final String register_delete_picture = ip + "Users/DeleteMaterial";
    public static final String register_update_picture = ip + "Users/UploadMaterial";
    public static final String register_submit = ip + "Users/Register";
    /**
     * Qualifications are read from GetUserQualifications and written through
     * update_register_qualifications to UpdateMaterialImgUrl, both under Users, apart from the
     * Business endpoints register_zzh and register_business.
     */
    public static final String get_register_qualifications = ip + "Users/GetUserQualifications";
    public static final String register_check_phone = ip + "Users/PhoneVerify";
    public static final String register_send_note = ip + "Users/SendNote";
    public static final String register_check_note = ip + "Users/SecurityCodeVerify";
    public static final String register_zzh = ip + "Business/MaterialType";
    public static final String get_verification_code = ip + "Users/LoginImgCode";
    /**
     * This and change_pwd use a lowercase users segment, while every other user endpoint here uses
     * Users; the text is sent exactly as written.
     */
    public static final String change_pwd_send_email = ip + "users/GetUserPassWord";
    public static final String change_pwd = ip + "users/SetUserPassWord";
    public static final String register_business = ip + "Business/ClientType";
    public static final String update_register_qualifications = ip + "Users/UpdateMaterialImgUrl";


    /**
     * 用户登录
     */
    public static final String login = ip + "Users/AppLogin";
    public static final String update_password = ip + "Users/UpdateUserPwd";
    /**
     * 我的订单
     */
    public static final String get_pay_state = ip + "Order/PaymentType";
    /**
     * All four order payment calls, including the Icbc and WeChat ones, sit under the Apliay
     * segment as spelled here, unlike recharge payments under Recharge.
     */
    public static final String order_other_pay = ip + "Apliay/IcbcOrderPay";
    public static final String order_ali_pay = ip + "Apliay/AppPayAlipay";
    public static final String order_wechat_pay = ip + "Apliay/AppPayWeChat";
    public static final String order_wechat_pay_state = ip + "Apliay/StatusPayWeChat";
    public static final String save_order = ip + "Order/OrderSave";
    public static final String get_myorder = ip + "Order/OrderQuery";
    public static final String get_myorder_details = ip + "Order/OrderQueryDt";
    public static final String get_myorder_state = ip + "Order/OrderStatus";
    /**
     * Receiving goods posts to UpOrderStatus, while returngoods_update uses the separate
     * UpOrderProStatus action on the same controller.
     */
    public static final String order_receiving_goods = ip + "Order/UpOrderStatus";
    public static final String query_logistics = ip + "Order/Logistics";
    /**
     * 优惠券领取
     */
    public static final String my_coupon = ip + "Coupon/CouponList";
    public static final String receive_coupon = ip + "Coupon/GetCoupon";


    /**
     * 绑定用户
     */
    public static final String binduserwx = ip + "Users/BindUserWx";
    /**
     * 可用优惠券
     */
    public static final String get_can_use_coupon = ip + "Coupon/UsableCoupon";

    /**
     * 评论
     */
    public static final String get_comment = ip + "Goods/GoodsCriticisms";
    public static final String publish_rating = ip + "Goods/RedactCriticism";


    /**
     * 地址管理
     */
    public static final String update_address = ip + "Address/UpdateUserAddress";
    public static final String get_address = ip + "Address/GetUserAddress";
    public static final String delete_address = ip + "Address/DeleteAddress";

    /**
     * 商品详情
     */
    public static final String get_goods_details = ip + "Goods/GoodsDetails";
    /**
     * Same URL as mine_wdhb, Users/RedEnvelopes.
     */
    public static final String hb = ip + "Users/RedEnvelopes";
    /**
     * 我要配货
     */
    public static final String want_buy_save = ip + "Goods/InsertReply";
    public static final String want_buy_getdata = ip + "Goods/QueryReply";

    /**
     * 退货退款
     */
    public static final String returngoods_details = ip + "Order/ReturnOrderProduct";
    /**
     * one_picture and more_picture upload return images to two separate actions,
     * UploadReturnProImg and UploadManyReturnProImg.
     */
    public static final String one_picture = ip + "Order/UploadReturnProImg";
    public static final String returngoods_update = ip + "Order/UpOrderProStatus";
    public static final String more_picture = ip + "Order/UploadManyReturnProImg";

    /**
     * 签到
     */
    public static final String sign = ip + "SignIn/SingInCalendar";

    /**
     * 积分商城
     */
    public static final String jf_goods_details = ip + "IntegralStore/IntegralGoods";
    public static final String jf_order_details = ip + "IntegralStore/IntegralCenter";
    public static final String jf_addshoopingcar = ip + "IntegralStore/IntegralCart";
    public static final String jf_saveorder = ip + "IntegralStore/SettleAccounts";
    public static final String jf_get_order = ip + "IntegralStore/IntegralCenter";

    //抽奖
    public static final String luck_draw_rules = ip + "LuckyDraw/GetLuckyDraw";
    /**
     * The lottery endpoints are split across the LuckyDraw, Lottery and Prize segments rather than
     * sharing one.
     */
    public static final String luck_draw = ip + "Lottery/Lottery";
    public static final String luck_draw_info = ip + "Prize/PrizeOnly";
    public static final String luck_draw_history = ip + "Lottery/LotteryHisPre";
    public static final String luck_draw_cs = ip + "Lottery/LotteryCount";

    /**
     * Same URL as save_car, Order/OrderCalculate.
     */
    public static final String shoppingcar_calculation = ip + "Order/OrderCalculate";

    private static final String test_ip = "http://203.0.113.11:8077/";


}
