/*
 * Serializable, mutable record whose many fields are filled in different subsets. These include a
 * module name with an image name or int image, product data such as price, stock and promotion
 * rules, and order data such as bill numbers, amounts, payment and state. Seven constructors cover
 * the image and module shapes; every other field is set through setters. Unset fields are null,
 * zero or false, except for a few preset defaults. Most amounts and quantities stay strings, while
 * kxNum, buy_num, discountAmount, State and Types are numeric.
 */
package com.lorroria.bean.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serialization succeeds only if the objects held in list and listShop are serializable too, which
 * their raw types do not enforce.
 */
public class MallBean implements Serializable{
    private String entid;
    private String price;
    private String pricerelation;
    private String entname;
    private String meetcount;
    private String xiaoqi;
    private String baozhuang;
    private String fabh;
    /**
     * Boxed Boolean starting as false. setCanUpdate(null) makes getCanUpdate return null, and
     * unboxing that into a boolean throws NullPointerException. TranType.isCanUpdate returns a
     * primitive that can be stored here.
     */
    private Boolean isCanUpdate = false;
    private String ExpressCode;//快递单号
    private String imgname;
    private String gg;//规格
    private String modulename;
    private String status;
    private String id;
    private String articleId;//商品id
    /**
     * Starts as "" rather than null; only the six-argument constructor and setStock change it.
     */
    private String stock = "";
    /**
     * Float, while kxNum below is an int; the two are separate fields and nothing here keeps them
     * in step.
     */
    private float buy_num;//购买数量
    private String add_time;//增加时间、录入时间
    private String dingdanbh;//订单编号
    private String dingdanjine;//订单金额
    private String dingdantime;//订单时间
    private String fukuanstatus;//付款状态
    private String BuyName;//买家名称
    /**
     * Separate from dingdanbh, which has the same comment; setting one does not change the other.
     */
    private  String BillNo;//订单编号
    /**
     * Plain int with no constants or checks. An unset bean reads 0, which is none of the codes
     * listed in the comment.
     */
    private int State;//订单状态  1-确认中（待确认） 2-已确认（待支付）:9,//商家已拒单
    private String Yprice;//原单价
    private String Name;//商品名
    private int kxNum;//实际购买的数量
    /**
     * Raw ArrayList with no initial value, so getList returns null until setList is called.
     */
    private ArrayList list;//商品列表
    /**
     * Starts as an empty raw ArrayList, unlike list above.
     */
    private List listShop = new ArrayList<>();//参与促销的商品列表
    private String address;//收货地址
    private String realAmount;//实际付款总金额
    private String postage;//邮费
    private String discount;//折扣
    private String couponname;//优惠劵名
    /**
     * Double field distinct from the String discountamount further down. The names differ only in
     * case, so getDiscountAmount and getDiscountamount read different values.
     */
    private double discountAmount;//折扣金额
    private String amount;//购买金额
    private String maxnum;//购买上限
    private String minnum;//购买下限
    private String startTime;//起始时间
    private String endTime;//结束时间
    private String activity;//活动名称
    private String activityStatus;//活动状态
    private boolean isAddCar;
    private String fukuanName;//付款方式
    /**
     * Activity type stored as an int with no listed codes; it reads 0 when unset.
     */
    private int Types;//活动类型
    private boolean isChecked;
    private int muodleimage;
    /**
     * Starts as "", like stock.
     */
    private String showZbz = "";
    private String PaymentId;
    private String spcd;//商品产地
    private String shgg;//商品规格
    private String shnum;//商品批准文号
    private String shmc;//商品名称
    private String decaribe;//商品说明书
    private String couponcontent;
    private String youxiaoqi;//商品有效期限
    /**
     * String counterpart of the double discountAmount, kept independently.
     */
    private String discountamount;
    private String zffs;//支付方式
    private String shopid;//进行买的商家id
    private String PromRule;//规则中
    private String cx_logo;//优惠图标
    private String cx_desribe;//优惠描述
    /**
     * Text flag, "0" or "1" per its comment; nothing here checks the value.
     */
    private String CxBs;//优惠类型 0优惠差异，1优惠重叠
    private String Control;

    /**
     * Leaves every field at its default: isCanUpdate false, stock and showZbz "", and listShop
     * empty.
     */
    public MallBean(){}

    /**
     * The only overload that takes an int image; the string overloads set imgname instead and
     * leave muodleimage at 0.
     */
    public MallBean(int muodleimage,String modulename){
        this.muodleimage = muodleimage;
        this.modulename = modulename;
    }
    public MallBean( String modulename) {
        this.modulename = modulename;
    }
    /**
     * Sets imgname and modulename only; muodleimage stays 0.
     */
    public MallBean(String imgname, String modulename) {
        this.imgname = imgname;
        this.modulename = modulename;
    }
    /**
     * Adds status to the two-string form; gg, id and stock keep their defaults.
     */
    public MallBean(String imgname, String modulename,String status) {
        this.imgname = imgname;
        this.modulename = modulename;
        this.status = status;
    }
    /**
     * Adds id, which comes after status here, as in the six-argument form.
     */
    public MallBean(String imgname, String modulename,String status,String id) {
        this.imgname = imgname;
        this.modulename = modulename;
        this.status = status;
        this.id = id;
    }
    /**
     * This five-argument form puts gg third, while the six-argument form puts it last. Because
     * every argument is a String, a wrong order still compiles and stores values in the wrong
     * fields. Example: new MallBean(img, name, "10g", "1", "7") sets gg to "10g", status to "1"
     * and id to "7".
     */
    public MallBean(String imgname, String modulename,String gg,String status,String id) {
        this.imgname = imgname;
        this.modulename = modulename;
        this.status = status;
        this.gg = gg;
        this.id = id;
    }
    /**
     * The only constructor that sets stock; the others leave it "". The order is imgname,
     * modulename, status, id, stock, gg.
     */
    public MallBean(String imgname, String modulename,String status,String id,String stock,String gg) {
        this.imgname = imgname;
        this.modulename = modulename;
        this.status = status;
        this.id = id;
        this.stock = stock;
        this.gg = gg;
    }


    public String getActivity() {
        return activity;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getBaozhuang() {
        return baozhuang;
    }

    public String getBillNo() {
        return BillNo;
    }

    public String getBuyName() {
        return BuyName;
    }

    public float getBuy_num() {
        return buy_num;
    }

    /**
     * The getter name drops the "is", giving the bean property "canUpdate".
     */
    public Boolean getCanUpdate() {
        return isCanUpdate;
    }

    public String getControl() {
        return Control;
    }

    public String getCouponcontent() {
        return couponcontent;
    }

    public String getCouponname() {
        return couponname;
    }

    public String getCxBs() {
        return CxBs;
    }

    public String getCx_desribe() {
        return cx_desribe;
    }

    public String getCx_logo() {
        return cx_logo;
    }

    public String getDecaribe() {
        return decaribe;
    }

    public String getDingdanbh() {
        return dingdanbh;
    }

    public String getDingdanjine() {
        return dingdanjine;
    }

    public String getDingdantime() {
        return dingdantime;
    }

    public String getDiscount() {
        return discount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountamount() {
        return discountamount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEntid() {
        return entid;
    }

    public String getEntname() {
        return entname;
    }

    public String getExpressCode() {
        return ExpressCode;
    }

    public String getFabh() {
        return fabh;
    }

    public String getFukuanName() {
        return fukuanName;
    }

    public String getFukuanstatus() {
        return fukuanstatus;
    }

    public String getGg() {
        return gg;
    }

    public String getId() {
        return id;
    }

    /**
     * Reads image_url, which is declared at the end of the class; field order does not matter to
     * methods in Java.
     */
    public String getImage_url() {
        return image_url;
    }

    public String getImgname() {
        return imgname;
    }

    public int getKxNum() {
        return kxNum;
    }

    /**
     * Elements come back as Object because the list is raw, so callers must cast them.
     */
    public ArrayList getList() {
        return list;
    }

    /**
     * Returns the live list, so adding to it changes this bean's listShop.
     */
    public List getListShop() {
        return listShop;
    }

    public String getMaxnum() {
        return maxnum;
    }

    public String getMeetcount() {
        return meetcount;
    }

    public String getMinnum() {
        return minnum;
    }

    public String getModulename() {
        return modulename;
    }

    public int getMuodleimage() {
        return muodleimage;
    }

    public String getName() {
        return Name;
    }

    public String getPaymentId() {
        return PaymentId;
    }

    public String getPostage() {
        return postage;
    }

    public String getPrice() {
        return price;
    }

    public String getPricerelation() {
        return pricerelation;
    }

    public String getPromRule() {
        return PromRule;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getShgg() {
        return shgg;
    }

    public String getShmc() {
        return shmc;
    }

    public String getShnum() {
        return shnum;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShowZbz() {
        return showZbz;
    }

    public String getSpcd() {
        return spcd;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Returns the raw int code, not a label; the field comment gives the meanings of 1, 2 and 9.
     */
    public int getState() {
        return State;
    }

    public String getStatus() {
        return status;
    }

    public String getStock() {
        return stock;
    }

    public int getTypes() {
        return Types;
    }

    public String getXiaoqi() {
        return xiaoqi;
    }

    public String getYouxiaoqi() {
        return youxiaoqi;
    }

    public String getYprice() {
        return Yprice;
    }

    public String getZffs() {
        return zffs;
    }

    /**
     * Paired with setAddCar to give the bean property "addCar"; isChecked and setChecked likewise
     * give "checked".
     */
    public boolean isAddCar() {
        return isAddCar;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setAddCar(boolean addCar) {
        isAddCar = addCar;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setBaozhuang(String baozhuang) {
        this.baozhuang = baozhuang;
    }

    public void setBillNo(String billNo) {
        BillNo = billNo;
    }

    public void setBuyName(String buyName) {
        BuyName = buyName;
    }

    public void setBuy_num(float buy_num) {
        this.buy_num = buy_num;
    }

    /**
     * Accepts null, which a primitive field could not hold; see the field note on unboxing.
     */
    public void setCanUpdate(Boolean canUpdate) {
        isCanUpdate = canUpdate;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setControl(String control) {
        Control = control;
    }

    public void setCouponcontent(String couponcontent) {
        this.couponcontent = couponcontent;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public void setCxBs(String cxBs) {
        CxBs = cxBs;
    }

    public void setCx_desribe(String cx_desribe) {
        this.cx_desribe = cx_desribe;
    }

    public void setCx_logo(String cx_logo) {
        this.cx_logo = cx_logo;
    }

    public void setDecaribe(String decaribe) {
        this.decaribe = decaribe;
    }

    public void setDingdanbh(String dingdanbh) {
        this.dingdanbh = dingdanbh;
    }

    public void setDingdanjine(String dingdanjine) {
        this.dingdanjine = dingdanjine;
    }

    public void setDingdantime(String dingdantime) {
        this.dingdantime = dingdantime;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Writes only the double field; setDiscountamount below writes the separate String field.
     */
    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountamount(String discountamount) {
        this.discountamount = discountamount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEntid(String entid) {
        this.entid = entid;
    }

    public void setEntname(String entname) {
        this.entname = entname;
    }

    public void setExpressCode(String expressCode) {
        ExpressCode = expressCode;
    }

    public void setFabh(String fabh) {
        this.fabh = fabh;
    }

    public void setFukuanName(String fukuanName) {
        this.fukuanName = fukuanName;
    }

    public void setFukuanstatus(String fukuanstatus) {
        this.fukuanstatus = fukuanstatus;
    }

    public void setGg(String gg) {
        this.gg = gg;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets the field declared last in the class; only this setter and its getter touch it.
     */
    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setImgname(String imgname) {
        this.imgname = imgname;
    }

    public void setKxNum(int kxNum) {
        this.kxNum = kxNum;
    }

    /**
     * Stores the caller's list reference itself, so later changes made by the caller show through
     * getList.
     */
    public void setList(ArrayList list) {
        this.list = list;
    }

    /**
     * Replaces the preset empty list; passing null makes getListShop return null.
     */
    public void setListShop(List listShop) {
        this.listShop = listShop;
    }

    public void setMaxnum(String maxnum) {
        this.maxnum = maxnum;
    }

    public void setMeetcount(String meetcount) {
        this.meetcount = meetcount;
    }

    public void setMinnum(String minnum) {
        this.minnum = minnum;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public void setMuodleimage(int muodleimage) {
        this.muodleimage = muodleimage;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPaymentId(String paymentId) {
        PaymentId = paymentId;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPricerelation(String pricerelation) {
        this.pricerelation = pricerelation;
    }

    public void setPromRule(String promRule) {
        PromRule = promRule;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public void setShgg(String shgg) {
        this.shgg = shgg;
    }

    public void setShmc(String shmc) {
        this.shmc = shmc;
    }

    public void setShnum(String shnum) {
        this.shnum = shnum;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShowZbz(String showZbz) {
        this.showZbz = showZbz;
    }

    public void setSpcd(String spcd) {
        this.spcd = spcd;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * No range check, so any int is stored, including values other than 1, 2 and 9.
     */
    public void setState(int state) {
        State = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Passing null here replaces the "" default with null.
     */
    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setTypes(int types) {
        Types = types;
    }

    public void setXiaoqi(String xiaoqi) {
        this.xiaoqi = xiaoqi;
    }

    public void setYouxiaoqi(String youxiaoqi) {
        this.youxiaoqi = youxiaoqi;
    }

    public void setYprice(String yprice) {
        Yprice = yprice;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    /**
     * Declared after the accessors that use it, and still starts null like the other unset
     * strings.
     */
    private String image_url;//文章图片


}
