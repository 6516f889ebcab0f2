/*
 * Fills each qualification cell with its name and picture and wires three views to the listener. A
 * view's index in ACTION_VIEWS is the kind it reports: image 0, upload 1, delete 2.
 */
package com.lorroria.adapter;

import android.content.Context;
import android.view.View;

import com.lorroria.R;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.bean.ZZhEntity;

import java.util.ArrayList;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 资质图片格：点图片回调 click(0, position) 选图，“上传”回调 click(1, position)，“删除”回调 click(2, position)；
 * 已选未传的本地图片优先显示，否则显示服务器上的图片
 */
public class UpPictureAdapter extends PerfectAdapter<ZZhEntity> {
    private static final int[] ACTION_VIEWS = {R.id.iv_zz, R.id.tv_zz_upload, R.id.tv_zz_delete};
    private AdapterClickListener listener;

    public UpPictureAdapter(Context context, ArrayList<ZZhEntity> list) {
        super(context, R.layout.item_up_picture, list);
    }

    public void setClickListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(final PerfectViewholder holder, ZZhEntity entity) {
        holder.setText(R.id.tv_zz_name, entity.getName());
        // A chosen local file wins: when getFile is non-null its path is shown, otherwise the
        // server path from getImagePath.
        GlideUtils.setImage(entity.getFile() != null ? entity.getFile().getPath() : entity.getImagePath(),
                holder.getView(R.id.iv_zz));
        for (int i = 0; i < ACTION_VIEWS.length; i++) {
            // The loop index is the click kind, so reordering ACTION_VIEWS changes what each view
            // reports.
            final int type = i;
            holder.getView(ACTION_VIEWS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.click(type, holder.getAdapterPosition());
                    }
                }
            });
        }
    }
}
