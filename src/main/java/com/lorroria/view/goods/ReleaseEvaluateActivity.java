/*
 * Lets the user rate and review one order line. onCreate fills in the name and picture from the
 * launching intent. The submit button sends the text and the star rating through
 * PublishRatingPresenter, which answers through getData, error, start and stop. On success the
 * activity returns RESULT_OK with the same id extra it was launched with, so the caller can tell
 * which line was reviewed.
 */
package com.lorroria.view.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.internet.iview.PublishRatingView;
import com.lorroria.internet.presenter.PublishRatingPresenter;

import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * Review of one order line (extras articleid, spname, imageurl, orderNo, id): stars and text.
 * A posted review returns data, which marks the line as reviewed.
 */
public class ReleaseEvaluateActivity extends BaseActivity implements PublishRatingView {

    private EditText etContent;
    private RatingBar rbStar;
    private PublishRatingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_evaluate);
        setToolBar("发表评价");
        // Kept final so the click listener can read the ids from the intent at submit time.
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.tvName)).setText(intent.getStringExtra("spname"));
        GlideUtils.setImage(intent.getStringExtra("imageurl"), findViewById(R.id.ivImage));
        etContent = findViewById(R.id.etContent);
        rbStar = findViewById(R.id.rbStar);
        presenter = new PublishRatingPresenter(this);
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input of only spaces counts as empty and is
                // rejected.
                String content = etContent.getText().toString().trim();
                if (content.isEmpty()) {
                    ShowUtils.showToast("请填写评价内容");
                    return;
                }
                // The rating is the float from the bar as it stands, for example 3.5 when half
                // stars are set; the last two arguments are fixed at 0.
                presenter.getData(intent.getStringExtra("articleid"), intent.getStringExtra("id"),
                        intent.getStringExtra("orderNo"), content, rbStar.getRating(), 0, 0);
            }
        });
    }

    @Override
    public void getData(JSONObject object) {
        // The server's message is shown when present; otherwise a default success text is shown.
        ShowUtils.showToast(object.optString("message", "评价成功"));
        setResult(RESULT_OK, new Intent().putExtra("id", getIntent().getStringExtra("id")));
        finish();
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
