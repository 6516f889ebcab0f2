/*
 * Offers a two-button choice: the current value from extra mSex is preselected, and the first
 * change returns the tapped button's label as extra sex with RESULT_OK and closes the screen.
 */
package com.lorroria.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;

/**
 * Picks the sex; the current one (extra "mSex") is checked and the choice goes back as "sex".
 */
public class SelectSexActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sex);
        setToolBar("性别");
        RadioGroup rgSex = findViewById(R.id.rgSex);
        String sex = getIntent().getStringExtra("mSex");
        // Any value other than 男 or 女, null included, leaves nothing checked.
        if ("男".equals(sex)) {
            rgSex.check(R.id.rbMan);
        } else if ("女".equals(sex)) {
            rgSex.check(R.id.rbWoman);
        }
        // The listener is attached after the preselection, so check() above doesn't return a
        // result and finish at once; tapping the already checked button fires no change and keeps
        // the screen open.
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The returned value is the button's text, so it follows the labels in the layout.
                String value = ((RadioButton) findViewById(checkedId)).getText().toString();
                setResult(RESULT_OK, new Intent().putExtra("sex", value));
                finish();
            }
        });
    }
}
