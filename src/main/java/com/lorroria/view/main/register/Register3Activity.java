/*
 * Uploads qualification photos and submits the registration. getZZh loads the document rows for
 * the customer type from step two, and the rows are shown in a two-column grid through
 * UpPictureAdapter. Adapter clicks report a type and a row: 0 opens the picture dialog, 1 uploads
 * that row's file, 2 deletes its uploaded image. mAttatchPosition holds the row of the latest
 * click, and onActivityResult, updatePicture and deletePicture all write to that row. submit joins
 * the rows' image paths and sends them with every step-two extra.
 */
package com.lorroria.view.main.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorroria.R;
import com.lorroria.adapter.UpPictureAdapter;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.bean.ZZhEntity;
import com.lorroria.helper.PhotoUtils;
import com.lorroria.internet.iview.Register3View;
import com.lorroria.internet.presenter.Register3Presenter;
import com.lorroria.view.main.LogInActivity;
import com.lorroria.view.utils.OnSelectPictureListener;
import com.lorroria.view.utils.SelectPictureHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import zzsk.com.basic_module.utils.ShowUtils;

/**
 * Registration step 3: one photo per document the customer type requires, uploaded one by one,
 * then the whole registration is submitted with the uploaded image URLs.
 */
public class Register3Activity extends BaseActivity implements AdapterClickListener, Register3View {

    private Register3Presenter presenter;
    private UpPictureAdapter mAdapter;
    /**
     * Holds ZZhEntity items and is shared with the adapter; each change here needs a notify so the
     * grid redraws.
     */
    private ArrayList mList = new ArrayList();
    private SelectPictureHelper spHelper = new SelectPictureHelper();
    /**
     * Stays -1 until the first click; every callback that indexes mList with it needs a click to
     * have set it first.
     */
    private int mAttatchPosition = -1;
    /**
     * The camera target file from the picture dialog; onActivityResult turns it into a Uri for a
     * camera result.
     */
    private File mFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register3);
        setToolBar("上传资质");
        presenter = new Register3Presenter(this);
        mAdapter = new UpPictureAdapter(this, mList);
        mAdapter.setClickListener(this);
        RecyclerView rvPicture = findViewById(R.id.rv_picture);
        rvPicture.setLayoutManager(new GridLayoutManager(this, 2));
        rvPicture.setAdapter(mAdapter);
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        presenter.getZZh(getIntent().getStringExtra("clinetType"));
    }

    private void submit() {
        StringBuilder material = new StringBuilder();
        // one entry per document in the list's order, empty for a document without a photo
        for (int i = 0; i < mList.size(); i++) {
            String path = ((ZZhEntity) mList.get(i)).getImagePath();
            // Paths "a.jpg", null and "c.jpg" give "a.jpg,,c.jpg"; a row cleared by deletePicture
            // has "" and gives an empty entry as well.
            material.append(i == 0 ? "" : ",").append(path == null ? "" : path);
        }
        Intent in = getIntent();
        // Every value except material comes from the extras Register2Activity put on the intent;
        // the argument order follows the presenter's signature, with material and the type last.
        presenter.submitRegister(in.getStringExtra("entId"), in.getStringExtra("businessName"), in.getStringExtra("phone"),
                in.getStringExtra("password"), in.getStringExtra("name"), in.getStringExtra("province"),
                in.getStringExtra("city"), in.getStringExtra("prefecture"), in.getStringExtra("address"),
                material.toString(), in.getStringExtra("clinetType"));
    }

    @Override
    public void click(int type, int position) {
        // Stored before the switch, so the later asynchronous callbacks know which row they belong
        // to.
        mAttatchPosition = position;
        switch (type) {
            case 0:
                // The listener keeps only the file and ignores the uri; the picked image is
                // applied to the row in onActivityResult.
                spHelper.showPictureDialog(getSupportFragmentManager(), new OnSelectPictureListener() {
                    @Override
                    public void resultPictureFile(File file, Uri uri) {
                        mFile = file;
                    }
                });
                break;
            case 1:
                // Uploads the compressed file that onActivityResult stored on the row; the reply's
                // imgUrl becomes the row's path in updatePicture.
                presenter.updatePicture(((ZZhEntity) mList.get(position)).getFile());
                break;
            case 2:
                // Sends the uploaded path; the row is cleared only when deletePicture is called
                // back.
                presenter.deletePicture(((ZZhEntity) mList.get(position)).getImagePath());
                break;
        }
    }

    @Override
    public void getZZh(JSONObject data) throws JSONException {
        mList.clear();
        // "data" is an array of arrays: columns 0 and 1 go to the constructor, 3 is the code and 4
        // the image path. getString throws when a row has fewer than five columns.
        JSONArray rows = data.getJSONArray("data");
        for (int i = 0; i < rows.length(); i++) {
            JSONArray row = rows.getJSONArray(i);
            ZZhEntity entity = new ZZhEntity(row.getString(0), row.getString(1));
            entity.setCode(row.getString(3));
            entity.setImagePath(row.getString(4));
            mList.add(entity);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updatePicture(JSONObject data) throws JSONException {
        ((ZZhEntity) mList.get(mAttatchPosition)).setImagePath(data.getString("imgUrl"));
        mAdapter.notifyDataSetChanged();
        ShowUtils.showToast(data.getString("message"));
    }

    @Override
    public void deletePicture(JSONObject data) {
        ZZhEntity entity = (ZZhEntity) mList.get(mAttatchPosition);
        // The path becomes "" rather than null; submit writes either one as an empty entry.
        entity.setImagePath("");
        entity.setFile(null);
        entity.setUri(null);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void submitRegister(JSONObject data) {
        ShowUtils.showToast(data.optString("message", "注册成功"));
        // If a LogInActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes every activity
        // above it; otherwise a new one starts on top. This screen finishes either way.
        startActivity(new Intent(this, LogInActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        // A camera result uses the saved mFile, and an album result uses the returned data's Uri.
        // Any other case, including a cancelled pick, returns with the row unchanged.
        if (requestCode == SelectPictureHelper.REQUEST_CAMERA && resultCode == RESULT_OK && mFile != null) {
            uri = Uri.fromFile(mFile);
        } else if (requestCode == SelectPictureHelper.REQUEST_ALBUM && resultCode == RESULT_OK && data != null) {
            uri = data.getData();
        } else {
            return;
        }
        ZZhEntity entity = (ZZhEntity) mList.get(mAttatchPosition);
        entity.setUri(uri);
        // The compressed and saved file is what a type 1 click uploads; the uri is kept on the
        // entity next to it.
        entity.setFile(PhotoUtils.saveImage(PhotoUtils.compressBitmap(this, uri, null)));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void error(String msg) {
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
