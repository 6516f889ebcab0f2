/*
 * Builds a return request for one order. onCreate asks RetunGoodsDetailsPresenter for the order's
 * lines and shows them in a list, where a tap selects one row. Photos picked through
 * SelectPictureHelper come back in onActivityResult, are compressed into files and shown as
 * thumbnails. On submit, any files are uploaded through ReturnGoodsPresenter.picture, whose getUrl
 * callback then calls update with the returned URL. With no photos, update runs at once with an
 * empty URL.
 */
package com.lorroria.view.goods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.helper.PhotoUtils;
import com.lorroria.internet.iview.OrderDetailsView;
import com.lorroria.internet.iview.ReturnGoodsView;
import com.lorroria.internet.presenter.RetunGoodsDetailsPresenter;
import com.lorroria.internet.presenter.ReturnGoodsPresenter;
import com.lorroria.view.utils.OnSelectPictureListener;
import com.lorroria.view.utils.SelectPictureHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;

/**
 * Return request for the order in extras "djbh" and "status": pick the line, give the reason and
 * add photos. The photos are uploaded first, then the request is sent with their URLs.
 */
public class ReturnGoods1Activity extends BaseActivity implements OrderDetailsView, ReturnGoodsView {

    private EditText etRemark;
    private LinearLayout llPhotos;
    /**
     * Holds the JSONObject rows from the detail response; mSelected indexes into this list.
     */
    private List list = new ArrayList();
    private PerfectAdapter adapter;
    /**
     * Compressed copies of every picked photo, in the order they were picked; submit uploads
     * these.
     */
    private ArrayList<File> mFiles = new ArrayList<>();
    private SelectPictureHelper spHelper = new SelectPictureHelper();
    private ReturnGoodsPresenter returnPresenter;
    private String mDjbh;
    /**
     * The camera target file reported by the picture dialog; onActivityResult reads it when the
     * camera returns.
     */
    private File mFile;
    /**
     * -1 means no row has been picked yet; submit will not go on until a row is tapped.
     */
    private int mSelected = -1;
    /**
     * Both presenters answer through getData: the returnable lines first, the saved request once
     * this is set.
     */
    private boolean isSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods);
        setToolBar("申请退货");
        mDjbh = getIntent().getStringExtra("djbh");
        etRemark = findViewById(R.id.etRemark);
        llPhotos = findViewById(R.id.llPhotos);
        RecyclerView rvList = findViewById(R.id.rvList);
        returnPresenter = new ReturnGoodsPresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_screens_row, list) {
            @Override
            public void setData(final PerfectViewholder holder, Object object) {
                JSONObject item = (JSONObject) object;
                holder.setText(R.id.tvName, item.optString("Goods_Title"));
                holder.setText(R.id.tvInfo, item.optString("Drug_Spec") + "　x" + item.optString("Quantity"));
                holder.setText(R.id.tvSide, SymbolHelp.rmb + item.optString("Real_Price"));
                // Only the selected row shows its marker. A tap stores the new position and
                // redraws every row, so the previous marker is hidden.
                holder.setVisible(R.id.tvAction, holder.getPosition() == mSelected);
                holder.setText(R.id.tvAction, "已选");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelected = holder.getPosition();
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        findViewById(R.id.tvAddPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spHelper.showPictureDialog(getSupportFragmentManager(), new OnSelectPictureListener() {
                    @Override
                    public void resultPictureFile(File file, Uri uri) {
                        // Only the file is kept; onActivityResult turns it into a URI when the
                        // camera result arrives.
                        mFile = file;
                    }
                });
            }
        });
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The status extra defaults to 0 when it is absent.
        new RetunGoodsDetailsPresenter(this).getData(mDjbh, getIntent().getIntExtra("status", 0));
    }

    /**
     * The checks run in order: a row must be selected, then a reason must be given, and only then
     * are the photos handled.
     */
    private void submit() {
        if (mSelected == -1) {
            ShowUtils.showToast("请选择要退货的商品");
        } else if (etRemark.getText().toString().trim().isEmpty()) {
            ShowUtils.showToast("请填写退货原因");
        } else if (mFiles.isEmpty()) {
            update("");
        } else if (mFiles.size() == 1) {
            returnPresenter.picture(mFiles.get(0));
        } else {
            returnPresenter.picture(mFiles);
        }
    }

    private void update(String imgUrl) {
        // Set before the request, so the next getData is read as the submit result; the selected
        // row's Id tells the server which line is being returned.
        isSubmit = true;
        returnPresenter.update(mDjbh, etRemark.getText().toString().trim(), imgUrl,
                ((JSONObject) list.get(mSelected)).optString("Id"));
    }

    @Override
    public void getUrl(JSONObject object) throws JSONException {
        // getString throws JSONException if imgUrl is missing, so in that case no update request
        // is sent.
        update(object.getString("imgUrl"));
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        if (isSubmit) {
            ShowUtils.showToast(object.optString("message", "退货申请已提交"));
            setResult(RESULT_OK);
            finish();
            return;
        }
        // The list is replaced rather than appended to, so a repeated response does not duplicate
        // rows.
        list.clear();
        JSONArray array = object.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        // Camera results use the stored mFile and album results use the URI in the returned
        // intent; anything else, including a cancel, adds nothing.
        if (requestCode == SelectPictureHelper.REQUEST_CAMERA && resultCode == RESULT_OK && mFile != null) {
            uri = Uri.fromFile(mFile);
        } else if (requestCode == SelectPictureHelper.REQUEST_ALBUM && resultCode == RESULT_OK && data != null) {
            uri = data.getData();
        } else {
            return;
        }
        mFiles.add(PhotoUtils.saveImage(PhotoUtils.compressBitmap(this, uri, null)));
        ImageView imageView = new ImageView(this);
        // Thumbnails use the add button's width for both sides, so they match it in size.
        int size = findViewById(R.id.tvAddPhoto).getLayoutParams().width;
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageURI(uri);
        // Each thumbnail is inserted before the last child of llPhotos, so that last child stays
        // at the end.
        llPhotos.addView(imageView, llPhotos.getChildCount() - 1);
    }

    @Override
    public void error(String msg) {
        // Cleared on any failure, so the next getData is treated as a line list until update sets
        // it again.
        isSubmit = false;
        ShowUtils.showToast(msg);
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }
}
