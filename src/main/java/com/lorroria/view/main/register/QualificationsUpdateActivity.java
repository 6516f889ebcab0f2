/*
 * Lets the user view, replace, upload and delete qualification images shown in a two-column grid.
 * onCreate loads the entries through QualificationsPresenter.getZZh. Taps from the adapter arrive
 * in click, which records the tapped position in mAttatchPosition for the callbacks that follow. A
 * picked image goes through onActivityResult and setBitmap, which attach a compressed file to that
 * entry. updatePicture stores the returned image url on the entry and passes it, together with the
 * entry's code, name and id, to updateQualifications.
 */
package com.lorroria.view.main.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorroria.R;
import com.lorroria.adapter.UpPictureAdapter;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.bean.ZZhEntity;
import com.lorroria.helper.PhotoUtils;
import com.lorroria.internet.iview.Register3View;
import com.lorroria.internet.presenter.QualificationsPresenter;
import com.lorroria.view.utils.OnSelectPictureListener;
import com.lorroria.view.utils.SelectPictureHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

public class QualificationsUpdateActivity extends BaseActivity implements AdapterClickListener, Register3View {
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    private QualificationsPresenter presenter;
    private UpPictureAdapter mAdapter;
    /**
     * Raw list of ZZhEntity, one per qualification row in server order; every callback indexes it
     * by mAttatchPosition.
     */
    private ArrayList mList = new ArrayList();
    private SelectPictureHelper spHelper;
    /**
     * Stays -1 until the first tap; setBitmap skips the entry while it is -1, but the other
     * callbacks index the list with it directly.
     */
    private int mAttatchPosition = -1;
    /**
     * Camera output file from the last picker choice; the REQUEST_CAMERA result is ignored while
     * it is null.
     */
    private File mFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualifications);
        ButterKnife.bind(this);
        setToolBar("资质维护");
        spHelper = new SelectPictureHelper();
        presenter = new QualificationsPresenter(this);

        mAdapter = new UpPictureAdapter(this, mList);
        mAdapter.setClickListener(this);
        rvPicture.setLayoutManager(new GridLayoutManager(this, 2));
        rvPicture.setAdapter(mAdapter);

        presenter.getZZh();
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void click(int type, final int position) {
        // Set before the switch so that each action and its later callback refer to the tapped
        // entry.
        mAttatchPosition = position;
        switch (type) {
            case 0:
                // The camera path keeps its file here so onActivityResult REQUEST_CAMERA can turn
                // it into a Uri.
                spHelper.showPictureDialog(getSupportFragmentManager(), new OnSelectPictureListener() {
                    @Override
                    public void resultPictureFile(File file, Uri uri) {
                        mFile = file;
                    }
                });
                break;
            case 1:
                // Uploads the compressed file that setBitmap attached to this entry.
                presenter.updatePicture(((ZZhEntity) mList.get(mAttatchPosition)).getFile());
                break;
            case 2:
                // Deletion is keyed by the entry's stored image path; the entry is cleared locally
                // only when the deletePicture callback arrives.
                presenter.deletePicture(((ZZhEntity) mList.get(mAttatchPosition)).getImagePath());
                break;
        }
    }

    @Override
    public void submitRegister(JSONObject data) {
        mAdapter.notifyDataSetChanged();
        ShowUtils.showToast("上传成功");
    }

    @Override
    public void updatePicture(JSONObject data) throws JSONException {
        // The value is not kept, but getString still throws JSONException when the key is absent,
        // which stops the method before the url is used.
        data.getString("message");
        String imgUrl = data.getString("imgUrl");
        ZZhEntity entity = (ZZhEntity) mList.get(mAttatchPosition);
        entity.setImagePath(imgUrl);
        presenter.updateQualifications(imgUrl, entity.getCode(), entity.getName(), entity.getId());

    }

    @Override
    public void error(String error) {
        ShowUtils.showToast(error);
    }

    @Override
    public void getZZh(JSONObject data) throws JSONException {
        // Each row is a JSON array read by position: indexes 0 and 1 go to the constructor, 3 is
        // the code and 4 is the image path.
        JSONArray rows = data.getJSONArray("data");
        for (int i = 0; i < rows.length(); i++) {
            JSONArray row = rows.getJSONArray(i);
            ZZhEntity entity = new ZZhEntity(row.getString(0), row.getString(1));
            entity.setImagePath(row.getString(4));
            entity.setCode(row.getString(3));
            // Rows are appended without clearing, so a second getZZh response would duplicate the
            // entries.
            mList.add(entity);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the path, bitmap, file and uri of the tapped entry so that the grid shows it as
     * empty.
     */
    @Override
    public void deletePicture(JSONObject data) {
        ((ZZhEntity) mList.get(mAttatchPosition)).setImagePath("");
        ((ZZhEntity) mList.get(mAttatchPosition)).setBitmap(null);
        ((ZZhEntity) mList.get(mAttatchPosition)).setFile(null);
        ((ZZhEntity) mList.get(mAttatchPosition)).setUri(null);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        switch (requestCode) {
            // REQUEST_CAMERA uses the camera file saved by the picker callback; REQUEST_ALBUM takes
            // the Uri from the returned intent. Any other request or a cancelled result leaves the
            // entry unchanged.
            case SelectPictureHelper.REQUEST_CAMERA:
                if (resultCode != RESULT_OK || mFile == null)
                    return;
                uri = Uri.fromFile(mFile);
                break;

            case SelectPictureHelper.REQUEST_ALBUM://相册
                if (data == null || resultCode != RESULT_OK)
                    return;
                uri = data.getData();
                break;

            default:
                return;
        }

        setBitmap(uri);
    }

    private void setBitmap(Uri uri) {
        // Compression and saving run synchronously on the UI thread between Loading.show and
        // Loading.close, so the dialog covers that work.
        Loading.show();
        // Without a tapped position the picked image is dropped, although the grid still
        // refreshes.
        if (mAttatchPosition != -1) {
            ((ZZhEntity) mList.get(mAttatchPosition)).setUri(uri);
            ((ZZhEntity) mList.get(mAttatchPosition)).setFile(PhotoUtils.saveImage(PhotoUtils.compressBitmap(this, uri, null)));
        }
        mAdapter.notifyDataSetChanged();
        Loading.close();
    }
}
