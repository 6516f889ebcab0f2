/*
 * Mutable holder for one product row: prices, stock, packing, promotion data and display flags.
 * Most values are kept as strings exactly as received, so any arithmetic must parse them first.
 * The three constructors fill nothing, only the name, or only the fxzd, zpx and dpx trio. Every
 * other field is set later through setters, and a few fields have non-null defaults that an unset
 * bean reports.
 */
package com.lorroria.bean.goods;

import java.util.ArrayList;
import java.util.List;

/**
 * Does not implement Serializable, unlike GoodsDetailBean and MallBean, so it cannot be passed
 * where a Serializable is required.
 */
public class GoodsBean {
    /**
     * Primitive int, so an unset count reads as 0 rather than null.
     */
    private int kxNum;
    private String ID;
    private String GoodsId;
    private String GoodsName;
    /**
     * Held as text, like yPrice and Red. Comparing these as text gives lexical order, so "10"
     * sorts before "9".
     */
    private String Price;
    private String Stock;
    private String Mold;
    private String Pack;
    private String Reply;
    private String Inventory;
    private String Limit;
    private String Name;
    private String MediumPack;
    private String ABCType;
    private String Place;
    private String Space;
    private String Option;
    private String AddTime;
    private String Describe;
    /**
     * Defaults to "Y", and getControl returns that until setControl replaces it. setControl(null)
     * makes it null.
     */
    private String Control = "Y";
    private String XiaoQi;
    /**
     * Raw List with no initial value, so getList returns null until setList is called, and element
     * types are not checked.
     */
    private List list;
    private String ArticleId;//商品id
    private String sImage;
    private int iImage;//见网格显示图标
    private boolean iSselct;
    private String yPrice;
    /**
     * Starts as "" instead of null, as do showZbz and dbz, so these three read as strings without
     * a null check unless a setter stores null.
     */
    private String Red = "";//促销中的下限单价
    private String lx;
    private String Approval;
    private String fabh;
    private boolean isHistory;//判断是否是历史记录
    /**
     * Starts as an empty raw ArrayList. setCxList stores the caller's list object itself, so later
     * changes made through either reference are seen by both.
     */
    private ArrayList CxList = new ArrayList();
    /**
     * Set only by the three-string constructor or by their setters; the other constructors leave
     * them null.
     */
    private String fxzd,zpx,dpx;
    private String showZbz = "";
    /*折本占比*/
    private String dbz = "";
    /**
     * Exposed as the bean property "reprice" through isReprice and setReprice.
     */
    private boolean isReprice = false ;
    private String entid;
    private String entname;
    /**
     * Stored as given. No code in this class converts it with TranType.getCxType, so it holds
     * whatever the caller stored, code or label.
     */
    private String cxType;

    /**
     * Leaves every field at its default: null strings, 0 ints and false flags, plus the preset
     * values above.
     */
    public GoodsBean(){
    }


    /**
     * Sets only Name; every other field keeps its default.
     */
    public GoodsBean(String name) {
        Name = name;
    }
    /**
     * Fills only the fxzd, zpx and dpx trio; Name and all other fields stay at their defaults.
     */
    public GoodsBean(String fxzd,String zpx,String dpx){
        this.fxzd = fxzd;
        this.zpx = zpx;
        this.dpx = dpx;
    }

    /***
     * @return ABCType
     */
    public String getABCType() {
        return ABCType;
    }

    /***
     * @return AddTime
     */
    public String getAddTime() {
        return AddTime;
    }

    /***
     * @return Approval
     */
    public String getApproval() {
        return Approval;
    }

    /***
     * @return ArticleId
     */
    public String getArticleId() {
        return ArticleId;
    }

    /***
     * @return Control
     */
    public String getControl() {
        return Control;
    }

    /**
     * Returns the live list, not a copy, so adding to the result changes the bean.
     */
    public ArrayList getCxList() {
        return CxList;
    }

    /***
     * @return Describe
     */
    public String getDescribe() {
        return Describe;
    }

    /***
     * @return fabh
     */
    public String getFabh() {
        return fabh;
    }

    /***
     * @return GoodsId
     */
    public String getGoodsId() {
        return GoodsId;
    }

    /***
     * @return GoodsName
     */
    public String getGoodsName() {
        return GoodsName;
    }

    /***
     * @return ID
     */
    public String getID() {
        return ID;
    }

    /***
     * @return Inventory
     */
    public String getInventory() {
        return Inventory;
    }

    public int getKxNum() {
        return kxNum;
    }

    /***
     * @return Limit
     */
    public String getLimit() {
        return Limit;
    }

    /**
     * Returns null when setList has never been called.
     */
    public List getList() {
        return list;
    }

    public String getLx() {
        return lx;
    }

    /***
     * @return MediumPack
     */
    public String getMediumPack() {
        return MediumPack;
    }

    /***
     * @return Mold
     */
    public String getMold() {
        return Mold;
    }

    /***
     * @return Name
     */
    public String getName() {
        return Name;
    }

    /***
     * @return Option
     */
    public String getOption() {
        return Option;
    }

    /***
     * @return Pack
     */
    public String getPack() {
        return Pack;
    }

    /***
     * @return Place
     */
    public String getPlace() {
        return Place;
    }

    /***
     * @return Price
     */
    public String getPrice() {
        return Price;
    }

    /***
     * @return  Red
     */
    public String getRed() {
        return Red;
    }

    public String getReply() {
        return Reply;
    }

    /***
     * @return showZbz
     */
    public String getShowZbz() {
        return showZbz;
    }

    /***
     * @return Space
     */
    public String getSpace() {
        return Space;
    }

    /***
     * @return Stock
     */
    public String getStock() {
        return Stock;
    }

    /***
     * @return XiaoQi
     */
    public String getXiaoQi() {
        return XiaoQi;
    }

    /***
     * @return zpx
     */
    public String getZpx() {
        return zpx;
    }

    /***
     * @return iImage
     */
    public int getiImage() {
        return iImage;
    }

    /***
     * @return sImage
     */
    public String getsImage() {
        return sImage;
    }

    /***
     * @return yPrice
     */
    public String getyPrice() {
        return yPrice;
    }

    /***
     * @return isHistory
     */
    public boolean isHistory() {
        // Follows the JavaBeans boolean pattern, so the property name is "history".
        return isHistory;
    }

    /***
     * @return  isReprice
     */
    public boolean isReprice() {
        return isReprice;
    }

    /***
     * @return iSselct
     */
    public boolean isiSselct() {
        // The accessors isiSselct and setiSselct are built on the field name as it stands.
        return iSselct;
    }

    /***
     * @param aBCType
     */
    public void setABCType(String aBCType) {
        ABCType = aBCType;
    }

    /***
     * @param addTime
     */
    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    /***
     * @param approval
     */
    public void setApproval(String approval) {
        Approval = approval;
    }

    /***
     * @param articleId
     */
    public void setArticleId(String articleId) {
        ArticleId = articleId;
    }

    public void setControl(String control) {
        Control = control;
    }

    /**
     * Stores the given reference. Passing null replaces the default empty list, after which
     * getCxList returns null.
     */
    public void setCxList(ArrayList cxList) {
        CxList = cxList;
    }

    /***
     * @param descroibe
     */
    public void setDescribe(String descroibe) {
        Describe = descroibe;
    }

    /***
     * @param fabh
     */
    public void setFabh(String fabh) {
        this.fabh = fabh;
    }

    /***
     * @param goodsId
     */
    public void setGoodsId(String goodsId) {
        GoodsId = goodsId;
    }

    /***
     * @param goodsName
     */
    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    /***
     * @param isHistory
     */
    public void setHistory(boolean isHistory) {
        // Sets the same flag that isHistory reads. The parameter shadows the field, so the
        // explicit this is needed.
        this.isHistory = isHistory;
    }

    /***
     * @param iD
     */
    public void setID(String iD) {
        ID = iD;
    }

    /***
     * @param inventory
     */
    public void setInventory(String inventory) {
        Inventory = inventory;
    }

    public void setKxNum(int kxNum) {
        this.kxNum = kxNum;
    }

    /***
     * @param limit
     */
    public void setLimit(String limit) {
        Limit = limit;
    }

    /**
     * Keeps the caller's list reference; no copy or type check is made.
     */
    public void setList(List list) {
        this.list = list;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }


    /***
     * @param mediumPack
     */
    public void setMediumPack(String mediumPack) {
        MediumPack = mediumPack;
    }

    /***
     * @param mold
     */
    public void setMold(String mold) {
        Mold = mold;
    }

    /***
     * @param name
     */
    public void setName(String name) {
        Name = name;
    }

    /***
     * @param option
     */
    public void setOption(String option) {
        Option = option;
    }

    public void setPack(String pack) {
        Pack = pack;
    }

    /***
     * @param place
     */
    public void setPlace(String place) {
        Place = place;
    }

    /***
     * @param price
     */
    public void setPrice(String price) {
        Price = price;
    }

    /***
     * @param red
     */
    public void setRed(String red) {
        Red = red;
    }

    public void setReply(String reply) {
        Reply = reply;
    }

    /***
     * @param isReprice
     */
    public void setReprice(boolean isReprice) {
        this.isReprice = isReprice;
    }

    /***
     * @param showZbz
     */
    public void setShowZbz(String showZbz) {
        this.showZbz = showZbz;
    }

    /***
     * @param space
     */
    public void setSpace(String space) {
        Space = space;
    }

    /***
     * @param stock
     */
    public void setStock(String stock) {
        Stock = stock;
    }

    /***
     * @param xiaoQi
     */
    public void setXiaoQi(String xiaoQi) {
        XiaoQi = xiaoQi;
    }

    /***
     * @param zpx
     */
    public void setZpx(String zpx) {
        this.zpx = zpx;
    }

    /***
     * @param iImage
     */
    public void setiImage(int iImage) {
        this.iImage = iImage;
    }

    /***
     * @param iSselct
     */
    public void setiSselct(boolean iSselct) {
        this.iSselct = iSselct;
    }

    /***
     * @param sImage
     */
    public void setsImage(String sImage) {
        this.sImage = sImage;
    }

    /***
     * @param yPrice
     */
    public void setyPrice(String yPrice) {
        this.yPrice = yPrice;
    }

    /**
     * Returns whatever setCxType stored, or null before any call.
     */
    public String getCxType() {
        return cxType;
    }

    public String getEntid() {
        return entid;
    }

    public String getEntname() {
        return entname;
    }

    public void setCxType(String cxType) {
        this.cxType = cxType;
    }

    public void setEntid(String entid) {
        this.entid = entid;
    }

    public void setEntname(String entname) {
        this.entname = entname;
    }

    /**
     * Returns "" until setDbz is called, not null.
     */
    public String getDbz() {
        return dbz;
    }

    /**
     * Set by the three-string constructor or setFxzd; null otherwise.
     */
    public String getFxzd() {
        return fxzd;
    }

    public String getDpx() {
        return dpx;
    }

    public void setDbz(String dbz) {
        this.dbz = dbz;
    }

    public void setFxzd(String fxzd) {
        this.fxzd = fxzd;
    }

    public void setDpx(String dpx) {
        this.dpx = dpx;
    }
}
