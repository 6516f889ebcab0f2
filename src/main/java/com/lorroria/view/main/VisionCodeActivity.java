/*
 * Shows a fixed list of release notes, written into the code, as a vertical list under a
 * version-info toolbar. onCreate fills the shared list through initList and then gives it to an
 * inner adapter. The adapter inflates one item layout per entry and writes each entry's title and
 * content into two text views. The list has to be filled before the adapter is set, because
 * getItemCount reads its size directly.
 */
package com.lorroria.view.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.manager.AppManager;

public class VisionCodeActivity extends BaseActivity {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Raw list that holds only Version entries; the adapter casts each element back to Version, so
     * any other element type would fail with ClassCastException when bound.
     */
    private List list = new ArrayList();

    /**
     * Appends three entries in display order each time it runs, so a second call would show every
     * note twice.
     */
    public void initList() {
        Version v1 = new Version("2018年3月22日更新1.3版本",
                "\t【修改】统一接口内错误信息的返回格式\n" +
                        "\t【修改】app货位分解缓存删除问题解决\n" +
                        "\t【修改】app错误信息提醒\n" +
                        "\t【添加】电子标签功能");
        Version v2 = new Version("2018年9月05日更新2.3.5版本",
                "\t搜索商品时新增补全提醒");
        Version v3 = new Version("2018年9月05日更新V2.3.11版本",
                "\t新增订单汇总功能");


        list.add(v1);
        list.add(v2);
        list.add(v3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vision_code);
        ButterKnife.bind(this);
        setToolBar("关于版本");

        initList();

        // The layout manager is built from AppManager.activity rather than this, so it depends on
        // that field pointing at a live activity at this point.
        recycleview.setLayoutManager(new LinearLayoutManager(AppManager.activity));
        recycleview.setAdapter(new Adapter());


    }

    /**
     * Holds one title and content pair; only the constructor and getters are used here.
     */
    private class Version {
        private Version(String title, String content) {
            this.content = content;
            this.title = title;
        }

        private String title;
        private String content;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * Raw-typed adapter over the activity's list; position i maps straight to list index i.
     */
    private class Adapter extends RecyclerView.Adapter {
        @Override
        @NonNull
        public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_about_version, parent, false);
            return new Viewholder(view);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Viewholder extends RecyclerView.ViewHolder {
            TextView titleText;
            TextView contentText;

            private Viewholder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.tvMyTitle);
                contentText = itemView.findViewById(R.id.text);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // The framework callback passes a base ViewHolder, and the cast to Viewholder holds
            // because onCreateViewHolder only ever returns that type.
            onBindViewHolder((Viewholder) viewHolder, i);
        }

        public void onBindViewHolder(@NonNull Viewholder viewHolder, final int i) {
            viewHolder.titleText.setText(((Version) list.get(i)).getTitle());
            viewHolder.contentText.setText(((Version) list.get(i)).getContent());
        }
    }
}
